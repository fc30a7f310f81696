package com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.lanmenia.app.base.BaseFragment
import com.sipli.R
import javax.inject.Inject
import unnamed.BehaviorHelper

/** The driving-behaviour tab's table, as the object graph injects it. */
class BehaviorFragment : BaseFragment() {
    @Inject lateinit var carDataUpdaterLiveData: CarDataUpdaterLiveData
    @Inject lateinit var behaviorHelper: BehaviorHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_behaviour, container, false)
}
