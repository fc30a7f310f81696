/*
 * Shows a list of notification type identifiers and forwards the one the user taps to the host
 * AddNotificationActivity. When the view is created, the presenter is built and attached through
 * setPresenter. The list and its adapter are then set up, and only after that is the presenter
 * started, so any items it pushes through showItems reach an adapter that already exists. Taps go
 * from the adapter to the listener field, which logs the id and calls onTypeChosen on the
 * activity.
 */
package com.lanmenia.app.ui.notifications.add_notification.fragments.choose_type_specific

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmenia.app.ui.BaseFragment
import com.lanmenia.app.ui.notifications.add_notification.AddNotificationActivity
import com.sipli.R
import unnamed.AttachmentsAdapter
import unnamed.ChooseNotifTypePresenter
import unnamed.ChooseNotifTypePresenterImpl
import unnamed.ChooseNotifTypeSpecificBinding
import unnamed.ChooseNotifTypeView
import unnamed.ItemIdClickListener
import unnamed.Logger
import unnamed.StringResources
import unnamed.TextItem

class ChooseNotifTypeSpecificFragment : BaseFragment<ChooseNotifTypeSpecificBinding>(), ChooseNotifTypeView {

    private lateinit var presenter: ChooseNotifTypePresenter
    private lateinit var adapter: AttachmentsAdapter

    companion object;

    override fun showItems(items: MutableList<String>) {
        // Each string becomes one TextItem row. This relies on initList having created the adapter
        // beforehand.
        adapter.setItems(items.map { TextItem(it) })
    }

    private val listener = object : ItemIdClickListener {
        override fun onItemClick(id: String) {
            Logger.log("chosen $id");
            activity?.let {
                // The cast assumes the fragment is hosted by AddNotificationActivity; any other
                // host throws ClassCastException.
                val activity = it as AddNotificationActivity
                activity.onTypeChosen(id)
            }
        }
    }

    private fun initList() {
        context?.run {
            // The adapter is only created when the fragment has a context; without one the
            // lateinit field stays uninitialized.
            adapter = AttachmentsAdapter(this,listener)
            binding.recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@ChooseNotifTypeSpecificFragment.getContext())
                // Qualified this is needed here, because inside apply a plain adapter would refer
                // to the RecyclerView's own property.
                adapter = this@ChooseNotifTypeSpecificFragment.adapter
            }
        }
    }

    override fun inflateBinding(): ChooseNotifTypeSpecificBinding {
        return ChooseNotifTypeSpecificBinding.inflate(layoutInflater);
    }

    override fun setPresenter(presenter: ChooseNotifTypePresenter) {
        this.presenter = presenter
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            val activity = it as AddNotificationActivity;
            // The title is set on every resume, so it is back in place whenever this step becomes
            // visible again.
            activity.setToolbarTitle(StringResources.getString(R.string.choose_type))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter hands itself to this view through setPresenter
        ChooseNotifTypePresenterImpl(this)
        initList()
        presenter.start()
    }
}
