package com.lanmenia.app.ui.menu.menu_behaviour

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.BehaviorMapFragment
import com.sipli.R

/** The driving-behaviour tab: its toolbar (the header, hidden while the map is full screen) over the events map. */
class MenuBehaviorFragment : Fragment(R.layout.fragment_menu_behavior) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.behavior_container, BehaviorMapFragment.newInstance()).commit()
        }
    }

    fun setHeaderVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.toolbar)?.isVisible = visible
    }
}
