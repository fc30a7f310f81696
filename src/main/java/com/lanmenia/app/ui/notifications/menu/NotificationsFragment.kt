/*
 * Shows the alerts feed through NotificationsPresenter. The fragment builds the list and the
 * presenter and forwards car data updates and load-more requests to the presenter. As the
 * NotificationsView, it updates the screen through showLoading, showItems and showAlertDetails.
 * showItems replaces the list on its first call and appends on later calls, after dropping the
 * loading row.
 */
package com.lanmenia.app.ui.notifications.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmenia.app.app.App
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.List as RouteAlert
import com.sipli.R
import javax.inject.Inject
import unnamed.ApiClient
import unnamed.ApiErrorHandler
import unnamed.AttachmentsAdapter
import unnamed.BaseListItem
import unnamed.LoadMoreRecyclerView
import unnamed.LoadingItem
import unnamed.NotificationsContract
import unnamed.NotificationsPresenter
import unnamed.NotificationsView
import unnamed.UserService

/** The alerts feed: pages of the user's alerts under day headers, more loaded at the end. */
class NotificationsFragment : Fragment(), NotificationsView {
    @Inject lateinit var apiClient: ApiClient
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var carDataUpdaterLiveData: CarDataUpdaterLiveData
    private lateinit var presenter: NotificationsContract
    private lateinit var adapter: AttachmentsAdapter
    private lateinit var list: LoadMoreRecyclerView
    /**
     * True until the first showItems call, and decides between replacing the list and appending to
     * it.
     */
    private var firstPage = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.getInstance().baseComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter field is set only in setPresenter, so this constructor must call
        // setPresenter before the next line reads presenter.
        NotificationsPresenter(this, apiClient.create(UserService::class.java), loginManager, ApiErrorHandler(context, this, this))
        adapter = AttachmentsAdapter(requireContext(), presenter.alertIdListener)
        list = view.findViewById(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.setLifecycle(viewLifecycleOwner.lifecycle)
        list.setOnLoadMoreListener(presenter.refreshCallback)
        // Observing with the view's lifecycle stops updates when the view goes, and null values
        // are skipped.
        carDataUpdaterLiveData.observe(viewLifecycleOwner) { it?.let { data -> presenter.carDataConsumer.accept(data) } }
        // Started last, so the adapter and listeners exist before the presenter can deliver
        // anything.
        presenter.start()
    }

    override fun setPresenter(presenter: NotificationsContract) {
        this.presenter = presenter
    }

    override fun isActive() = isAdded

    override fun showAlertDetails(alert: RouteAlert, description: String, container: RelativeLayout) {
        AlertDialog.Builder(requireContext()).setTitle(alert.typename).setMessage(listOf(alert.text, description).joinToString("\n")).show()
    }

    override fun showLoading(show: Boolean) {
        // requireView throws when there is no view, so this must only be called between
        // onViewCreated and onDestroyView.
        requireView().findViewById<View>(R.id.progress_bar).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showItems(items: List<BaseListItem>, lastPage: Boolean) {
        if (firstPage) adapter.setItems(items) else {
            // On later pages the loading row, found by a fresh LoadingItem's id, is removed before
            // the new items are appended.
            adapter.removeItem(LoadingItem().getItemId())
            adapter.addItems(items)
        }
        // Set after any call, so even an empty first page makes the following pages append.
        firstPage = false
        list.setLoading(lastPage)
    }
}
