/*
 * A maintenance tab whose layout is set through the Fragment constructor; when attached, it has
 * the app's object graph fill its login manager, API client and app updater, so these are set
 * before any view callback runs.
 */
package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.repairs

import android.content.Context
import androidx.fragment.app.Fragment
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.utils.AppUpdater
import com.sipli.R
import javax.inject.Inject
import unnamed.ApiClient

/** The maintenance tab of the repairs list, as the object graph injects it. */
class RepairsFragment : Fragment(R.layout.fragment_maintenance_repairs) {
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var apiClient: ApiClient
    @Inject lateinit var appUpdater: AppUpdater

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.getInstance().baseComponent.inject(this)
    }
}
