package com.lanmenia.app.ui.menu.menu_more

import android.content.Context
import androidx.fragment.app.Fragment
import com.lanmenia.app.app.App
import com.sipli.R
import javax.inject.Inject
import unnamed.MoreAnalytics

/** The "more" tab, as the object graph injects it. */
class MoreFragment : Fragment(R.layout.fragment_menu_more) {
    @Inject lateinit var moreAnalytics: MoreAnalytics

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.getInstance().baseComponent.inject(this)
    }
}
