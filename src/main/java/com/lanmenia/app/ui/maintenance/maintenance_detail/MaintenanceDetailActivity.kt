package com.lanmenia.app.ui.maintenance.maintenance_detail

import android.os.Bundle
import com.lanmenia.app.base.BaseActivity
import com.sipli.R
import javax.inject.Inject
import unnamed.BookmarkHelper

/** A maintenance record's detail, as the object graph injects it (BaseActivity injects it when created). */
class MaintenanceDetailActivity : BaseActivity() {
    @Inject lateinit var bookmarkHelper: BookmarkHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_detail)
    }
}
