/*
 * Hosts the maintenance tab, filling its login manager and bookmark helper from the app's object
 * graph on attach, and on the view's first creation putting a ServicesFragment into the
 * maintenance container as a child.
 */
package com.lanmenia.app.ui.maintenance.maintenance_container

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.ServicesFragment
import com.sipli.R
import javax.inject.Inject
import unnamed.BookmarkHelper

/** The maintenance tab, as the object graph injects it: the services list. */
class MaintenanceFragment : Fragment(R.layout.fragment_maintenance) {
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var bookmarkHelper: BookmarkHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.getInstance().baseComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs only without saved state, because after recreation the child fragment manager
        // restores the services list itself and adding it again would stack a second copy.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().add(R.id.maintenance_container, ServicesFragment()).commit()
    }
}
