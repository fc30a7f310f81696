/*
 * Lays out the driving-behaviour tab: on the first view creation it places the summary fragment
 * and the events map as children. When hosted by MenuHolderActivity it adds a back button. The map
 * side can hide or show the toolbar and summary through setHeaderVisible.
 */
package com.lanmenia.app.ui.menu.menu_behaviour

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.BehaviorFragment
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.BehaviorMapFragment
import com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity
import com.sipli.R

/** The driving-behaviour tab: its toolbar and the period's summary (the header, hidden while the map is full screen) over the events map. */
class MenuBehaviorFragment : Fragment(R.layout.fragment_menu_behavior) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this check, recreation would add both children again over the ones the child
        // fragment manager restores.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.summary_container, BehaviorFragment())
                .replace(R.id.behavior_container, BehaviorMapFragment.newInstance()).commit()
        }
        // Only inside MenuHolderActivity does the toolbar get a back icon, and that icon finishes
        // the whole activity.
        if (activity is MenuHolderActivity) view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_action_back_white_png)
            setNavigationOnClickListener { activity?.finish() }
        }
    }

    fun setHeaderVisible(visible: Boolean) {
        // With no view (before creation or after destruction) the safe calls make both lines do
        // nothing.
        view?.findViewById<View>(R.id.toolbar)?.isVisible = visible
        view?.findViewById<View>(R.id.summary_container)?.isVisible = visible
    }
}
