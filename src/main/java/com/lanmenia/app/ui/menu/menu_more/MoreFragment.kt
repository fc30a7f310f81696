/*
 * Lists the main screen's extra sections from the host's menu items helper, each row with its
 * icon, title and badge, and opens a tapped section in MenuHolderActivity. A subscription to the
 * helper's counts then updates the badges until the view is destroyed.
 */
package com.lanmenia.app.ui.menu.menu_more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lanmenia.app.app.App
import com.lanmenia.app.ui.menu.menu_container.MenuFragmentActivity
import com.sipli.R
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import unnamed.FragmentMenuMoreBinding
import unnamed.MoreAnalytics
import unnamed.RowMenuMoreBinding
import unnamed.translated

/**
 * The "more" tab: the main screen's sections that are not bottom tabs, a row each with its icon, title and badge
 * count; a tap opens the section in MenuHolderActivity, with the arguments "more" was given.
 */
class MoreFragment : Fragment(R.layout.fragment_menu_more) {
    @Inject lateinit var moreAnalytics: MoreAnalytics
    private var counts: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.getInstance().baseComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must be a MenuFragmentActivity, or this cast throws.
        val helper = (requireActivity() as MenuFragmentActivity).menuItemsHelper
        val items = DataBindingUtil.bind<FragmentMenuMoreBinding>(view)!!.items
        // Maps each section id to its row's badge view, inflating and attaching the rows in the
        // order the helper gives the ids.
        val badges = helper.moreItemIds().associateWith { id ->
            val row = RowMenuMoreBinding.inflate(layoutInflater, items, true)
            row.icon.setImageResource(helper.iconRes(id))
            row.title.text = helper.titleRes(id).translated()
            row.root.setOnClickListener { open(id) }
            row.badge
        }
        counts = helper.counts().subscribe { map ->
            badges.forEach { (id, badge) ->
                val count = map[id] ?: 0
                badge.text = count.toString()
                badge.isVisible = count > 0
            }
        }
    }

    private fun open(id: Int) {
        moreAnalytics.trackClick(resources.getResourceEntryName(id))
        // The "id" extra is put after the fragment's arguments, so it wins over any "id" those
        // carry.
        startActivity(Intent(requireContext(), MenuHolderActivity::class.java).putExtras(arguments ?: Bundle()).putExtra("id", id))
    }

    override fun onStart() {
        super.onStart()
        moreAnalytics.startScreen()
    }

    override fun onDestroyView() {
        // The badges belong to this view, so the subscription ends with it.
        counts?.dispose()
        super.onDestroyView()
    }
}
