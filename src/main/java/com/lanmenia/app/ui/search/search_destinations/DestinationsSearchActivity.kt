package com.lanmenia.app.ui.search.search_destinations

import android.os.Bundle
import com.lanmenia.app.base.BaseActivity
import com.sipli.R
import javax.inject.Inject
import unnamed.TaskHelper

/** The destinations search, as the object graph injects it (BaseActivity injects it when created). */
class DestinationsSearchActivity : BaseActivity() {
    @Inject lateinit var taskHelper: TaskHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_destinations)
    }
}
