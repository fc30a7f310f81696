/*
 * Shows a reports menu as a one-entry list and opens the route reports screen when that entry is
 * tapped. onViewCreated injects dependencies, then sets up the toolbar, creates the adapter and
 * fills it, in that order, because populateItems writes into the adapter that setupRecyclerView
 * creates. The toolbar set-up depends on which activity hosts the fragment, and a home press
 * closes that activity.
 */
package com.lanmenia.app.ui.menu.menu_reports

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.BaseFragment
import com.lanmenia.app.ui.menu.menu_container.MenuFragmentActivity
import com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity
import com.lanmenia.app.ui.reports.reports_routes.RoutesReportsActivity
import com.sipli.R
import javax.inject.Inject
import unnamed.ApiClient
import unnamed.AttachmentsAdapter
import unnamed.BaseListItem
import androidx.core.content.ContextCompat
import unnamed.ItemIdClickListener
import unnamed.MarginItem
import unnamed.ReportItem
import unnamed.FragmentReportsBinding
import unnamed.StringResources

class ReportsFragment : BaseFragment<FragmentReportsBinding>() {

    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var retrofit: ApiClient
    /**
     * Created only in setupRecyclerView. Calling populateItems before that throws
     * UninitializedPropertyAccessException on this lateinit property.
     */
    private lateinit var adapter: AttachmentsAdapter

    override fun inflateBinding() = FragmentReportsBinding.inflate(layoutInflater)

    /**
     * Compares the clicked id with the localized route report string, which is also the title
     * given to the report entry in populateItems. Any other id is ignored.
     */
    private val routeListener = object : ItemIdClickListener {
        override fun onItemClick(id: String) {
            if (id == StringResources.getString(R.string.route_report)) {
                openRoutesActivity()
            }
        }
    }

    fun openRoutesActivity() {
        context?.let { RoutesReportsActivity.start(it) }
    }

    fun populateItems() {
        // When the fragment is detached, nothing is built and the adapter keeps its previous
        // items.
        context?.let { context ->
            val items = ArrayList<BaseListItem>()
            // A spacer comes first, so the report entry sits 16dp below the toolbar; the dimension
            // is already converted to pixels.
            items.add(MarginItem(
                "margin1",
                context.resources.getDimensionPixelSize(R.dimen.dp_16),
                R.color.white_maintenance
            ))
            items.add(ReportItem(
                R.drawable.ic_report_route,
                StringResources.getString(R.string.route_report),
                StringResources.getString(R.string.reports_routes_subtitle)
            ))
            // Replaces the whole list each time, so calling this again does not add duplicates.
            adapter.setItems(items)
        }
    }

    private fun setupRecyclerView() {
        context?.let { context ->
            adapter = AttachmentsAdapter(context, routeListener)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = adapter
        }
    }

    private fun setupToolbar() {
        // Hosts other than these two activities leave the toolbar unset as an action bar.
        when (val activity = activity) {
            is MenuFragmentActivity -> activity.setSupportActionBar(binding.toolbar)
            is MenuHolderActivity -> {
                activity.setSupportActionBar(binding.toolbar)
                // Only under MenuHolderActivity is the title hidden and a white back arrow shown;
                // that arrow is what sends android.R.id.home to onOptionsItemSelected.
                activity.supportActionBar?.setDisplayShowTitleEnabled(false)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                context?.let { context ->
                    activity.supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(context, R.drawable.ic_action_back_white_png))
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow finishes the whole host activity rather than popping this fragment.
        return if (item.itemId == android.R.id.home) {
            activity?.finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (context?.applicationContext as App).baseComponent.inject(this)

        // Without this call the fragment never receives onOptionsItemSelected, so the back arrow
        // would do nothing.
        setHasOptionsMenu(true)
        setupToolbar()
        setupRecyclerView()
        populateItems()

        context?.let { (it.applicationContext as App).logEvent("Reports", "open") }
    }

    companion object {

        fun newInstance(): Fragment = ReportsFragment()
    }
}
