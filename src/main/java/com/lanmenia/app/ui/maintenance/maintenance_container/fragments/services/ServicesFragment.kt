/*
 * Once the view exists, this builds a ServicesViewModel from the MaintenanceService API, the login
 * manager, an optional "filter" argument and itself as the view. It then binds the model's results
 * to a recycler adapter and its loading state to the progress bar. Search input goes to the model
 * as normalized text, and the model calls back onServiceSelected and getDimension. Subscriptions
 * last only as long as the view, and a new model is built each time the view is created.
 */
package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.viewmodel.ServicesViewModel
import com.lanmenia.app.ui.maintenance.maintenance_detail.MaintenanceDetailActivity
import com.lanmenia.app.utils.AppUpdater
import com.sipli.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import unnamed.ApiClient
import unnamed.AttachmentsAdapter
import unnamed.BadgeHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.MaintenanceService
import unnamed.MaintenanceView
import unnamed.SearchText

/** The maintenance services of the user's cars: open ones by status, then the completed ones; searchable; a tap opens one. */
class ServicesFragment : Fragment(), MaintenanceView {
    @Inject lateinit var apiClient: ApiClient
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var appUpdater: AppUpdater
    lateinit var viewModel: ServicesViewModel
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.getInstance().baseComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_maintenance_services, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter is null when the fragment has no arguments or no "filter" key, and the model
        // receives it as given.
        viewModel = ServicesViewModel(apiClient.create(MaintenanceService::class.java), loginManager, arguments?.getString("filter"), this)
        val adapter = AttachmentsAdapter(requireContext(), viewModel.serviceClickListener)
        view.findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        val progress = view.findViewById<View>(R.id.progress_bar)
        // Both streams switch to the main thread before touching the adapter or the progress bar,
        // since the model may emit on another thread.
        disposables.add(viewModel.getResults().observeOn(AndroidSchedulers.mainThread()).subscribe { adapter.update(it) })
        disposables.add(viewModel.getLoadingState().observeOn(AndroidSchedulers.mainThread()).subscribe { progress.visibility = if (it) View.VISIBLE else View.GONE })
        // Each text change is normalized before it reaches the model, so the model only ever
        // searches normalized text.
        BadgeHelper.afterTextChanged(view.findViewById<EditText>(R.id.search_input)) { viewModel.search(SearchText.normalize(it)) }
        // The model decides itself whether a request is needed; this call just runs after all
        // observers are attached.
        viewModel.loadIfNeeded()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the view's subscriptions but keeps the CompositeDisposable usable, so
        // the next onViewCreated can add new ones to it.
        disposables.clear()
    }

    /**
     * The detail screen receives the service id and whether it is done as the "id" and "isDone"
     * extras.
     */
    override fun onServiceSelected(id: String, isDone: Boolean) {
        startActivity(Intent(requireContext(), MaintenanceDetailActivity::class.java).putExtra("id", id).putExtra("isDone", isDone))
    }

    /**
     * Converts a dimension resource id to whole pixels for the model.
     */
    override fun getDimension(id: Int): Int = resources.getDimensionPixelSize(id)
}
