/*
 * Loads maintenance services through LoadServicesUseCase, caches the reply in response and pushes
 * it into responseSubject. The pipeline set up in init orders the entries by status with
 * groupResponse, turns them into list items filtered by searchPhrase with mapServices, and
 * publishes the items to resultsSubject on the main thread. search replays the cached reply, so
 * filtering needs no new request. loadingSubject reports request progress, click handling looks
 * ids up in the cached reply, and onCleared ends the pipeline.
 */
package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.viewmodel

import android.text.TextUtils
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model.Service
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model.ServicesResponse
import com.sipli.R
import unnamed.BaseViewModel
import unnamed.DateHeaderItem
import unnamed.EmptyStateItem
import unnamed.ItemIdClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.LoadServicesUseCase
import unnamed.MaintenanceService
import unnamed.MaintenanceView
import unnamed.MarginItem
import io.reactivex.schedulers.Schedulers
import unnamed.ResponseWrapper
import unnamed.SchedulerProvider
import unnamed.SearchText
import unnamed.ServiceItem
import unnamed.RequestExecutor
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

class ServicesViewModel(
    private val maintenanceService: MaintenanceService,
    private val loginManager: LoginManager,
    val filter: String?,
    val view: MaintenanceView
) : BaseViewModel() {

    /**
     * Last successful reply, read by search and by the click listener; it stays null until the
     * first load succeeds, so a search made before then only stores the phrase.
     */
    private var response: ServicesResponse? = null
    private val disposables = CompositeDisposable()
    private val responseSubject = BehaviorSubject.create<ServicesResponse>()
    private val resultsSubject = BehaviorSubject.create<List<Any>>()
    private val loadingSubject = BehaviorSubject.create<Boolean>()
    /**
     * mapServices uses this to choose between the no-entries illustration and the no-results
     * header; each successful load overwrites any value set through setNoEntries.
     */
    private var noEntries = true
    private var searchPhrase = ""

    init {
        // Each reply emitted on responseSubject is grouped, then mapped to items, and the result
        // is forwarded to resultsSubject; BehaviorSubject replays the latest list to late
        // subscribers.
        disposables.add(
            responseSubject
                .subscribeOn(Schedulers.computation())
                .map(::groupResponse)
                .map(::mapServices)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resultsSubject.onNext(it) }
        )
    }

    val serviceClickListener = object : ItemIdClickListener {

        override fun onItemClick(id: String) {
            // Ids arrive as strings, so each entry's id is compared as text, and a null id becomes
            // "-1"; when no entry matches or nothing has loaded yet, the click is ignored.
            val service = response?.data?.firstOrNull { (it.id ?: -1).toString() == id }
            service?.let {
                // The second argument tells the view whether the service is finished, meaning
                // isDone == 1.
                view.onServiceSelected(id, it.isDone == 1)
            }
        }
    }

    private val useCaseRunner = SchedulerProvider.getInstance()

    fun getLoadingState(): Observable<Boolean> {
        return loadingSubject
    }

    fun getResults(): Observable<List<Any>> {
        return resultsSubject
    }

    fun refresh(showLoading: Boolean) {
        loadServices(showLoading)
    }

    /**
     * Stores the phrase and re-emits the cached reply so the pipeline filters again; before the
     * first load nothing is emitted, and the phrase takes effect once data arrives.
     */
    fun search(phrase: String) {
        searchPhrase = phrase
        response?.let {
            responseSubject.onNext(it)
        }
    }

    fun setNoEntries(noEntries: Boolean) {
        this.noEntries = noEntries
    }

    /**
     * Loads with the spinner only when no result list has been produced yet; otherwise the list
     * already held by resultsSubject is reused.
     */
    fun loadIfNeeded() {
        if (!resultsSubject.hasValue()) {
            loadServices(true)
        }
    }

    /**
     * With showLoading false, true is never emitted, but false still follows on success or error,
     * so observers can receive false without a preceding true.
     */
    private fun loadServices(showLoading: Boolean) {
        if (showLoading) {
            loadingSubject.onNext(true)
        }

        val useCase = LoadServicesUseCase(maintenanceService)
        val requestValues = LoadServicesUseCase.RequestValues(
            loginManager.getApiKey(),
            filter,
            loginManager.getUserId()
        )

        useCaseRunner.execute(
            useCase, requestValues, object : RequestExecutor.RequestCallback<ResponseWrapper.Success> {
                override fun onSuccess(t: ResponseWrapper.Success) {
                    response = t.result() as ServicesResponse
                    val services = response?.data

                    // Set before emitting, so mapServices sees whether this reply had any data.
                    noEntries = services == null || services.isEmpty()

                    response?.let {
                        responseSubject.onNext(it)
                    }

                    loadingSubject.onNext(false)
                }

                override fun onError(throwable: Throwable) {
                    loadingSubject.onNext(false)
                }
            })
    }

    /**
     * Puts unfinished entries in status order 2, 1, 0, then finished ones (isDone 1 or status 3).
     * Status is compared as text, so a null status ("null") or any other value is dropped unless
     * isDone is 1. Example: statuses [0,2,3,1] with isDone 0 give [2,1,0,3].
     */
    private fun groupResponse(response: ServicesResponse): MutableList<Service> {
        val newList: MutableList<Service> = mutableListOf()

        val arrayPlanned = (response.data ?: emptyList()).filter {
            it.isDone != 1 && it.status.toString() == "2"
        }
        newList.addAll(arrayPlanned)

        val arrayActive = (response.data ?: emptyList()).filter {
            it.isDone != 1 && it.status.toString() == "1"
        }
        newList.addAll(arrayActive)

        val arrayOutOfStock = (response.data ?: emptyList()).filter {
            it.isDone != 1 && it.status.toString() == "0"
        }
        newList.addAll(arrayOutOfStock)

        val arrayCompleted = (response.data ?: emptyList()).filter {
            it.isDone == 1 || it.status.toString() == "3"
        }
        newList.addAll(arrayCompleted)
        return newList
    }

    /**
     * Open entries come first without a header. Completed ones follow after a 16dp margin and a
     * Completed header, but margin and header appear only when there is no search phrase, so a
     * search shows a flat list of matches.
     */
    private fun mapServices(services: MutableList<Service>): MutableList<Any> {
        val items = mutableListOf<Any>()

        val isSearchEmpty = TextUtils.isEmpty(searchPhrase)

        // 1) Open services (no header)
        val plannedGroup = services.filter { service ->
            service.isDone != 1 && service.status.toString() != "3"
        }

        plannedGroup.forEach {
            if (isSearchEmpty || SearchText.matches(it.searchStrings, searchPhrase)) {
                items += ServiceItem(it, searchPhrase)
            }
        }

        // 2) Completed (header + items)
        val completedGroup = services.filter {
            it.isDone == 1 || it.status.toString() == "3"
        }

        if (completedGroup.isNotEmpty()) {
            if (isSearchEmpty) items += MarginItem("margin1", view.getDimension(R.dimen.dp_16), null)
            if (isSearchEmpty) items += DateHeaderItem(R.string.completed)

            completedGroup.forEach {
                if (isSearchEmpty || SearchText.matches(it.searchStrings, searchPhrase)) {
                    items += ServiceItem(it, searchPhrase)
                }
            }
        }

        // 3) Empty state
        if (items.isEmpty()) {
            // The data had entries but none survived grouping or the search, so a no-results
            // header is shown in place of the empty-state illustration.
            if (!noEntries) {
                items += DateHeaderItem(R.string.no_results)
            } else {
                items += EmptyStateItem(R.string.no_entries, null, R.drawable.img_messages_empty, true)
            }
        }

        return items
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the init subscription, so replies emitted later no longer reach resultsSubject.
        disposables.dispose()
    }
}
