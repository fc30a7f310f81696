package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.fleet

import android.content.Context
import androidx.fragment.app.Fragment
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.sipli.R
import javax.inject.Inject
import unnamed.ApiClient

/** The maintenance tab of the fleet's maintenance overview, as the object graph injects it. */
class FleetFragment : Fragment(R.layout.fragment_maintenance_fleet) {
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var apiClient: ApiClient

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.getInstance().baseComponent.inject(this)
    }
}
