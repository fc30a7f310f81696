/*
 * A tab of a maintenance record's detail, with its layout set through the Fragment constructor;
 * when attached, it has the app's object graph fill its API client, app updater and login manager.
 */
package com.lanmenia.app.ui.maintenance.maintenance_detail.fragments.car

import android.content.Context
import androidx.fragment.app.Fragment
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.utils.AppUpdater
import com.sipli.R
import javax.inject.Inject
import unnamed.ApiClient

/** The car tab of a maintenance record, as the object graph injects it. */
class MDetailCarFragment : Fragment(R.layout.fragment_mdetail_car) {
    @Inject lateinit var apiClient: ApiClient
    @Inject lateinit var appUpdater: AppUpdater
    @Inject lateinit var loginManager: LoginManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.getInstance().baseComponent.inject(this)
    }
}
