/*
 * Holds the latest car list for observers and fetches it through the injected GetAllCarsUseCase
 * each time onConnected is called. Injection goes through App's baseComponent during construction,
 * so App.initDependencies must already have run. loadingData turns true only when there is no data
 * yet or the LiveData became active since the last fetch. It turns false when a fetch ends or is
 * cancelled.
 */
package com.lanmenia.app.app

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CarDataWrapper
import javax.inject.Inject
import kotlinx.coroutines.Job
import unnamed.CarDataUpdate
import unnamed.EventSubject
import unnamed.GetAllCarsUseCase
import unnamed.Logger
import unnamed.StringResources

class CarDataUpdaterLiveData(private val context: Context) : MutableLiveData<CarDataWrapper?>() {

    val loadingData = EventSubject<Boolean>()
    /**
     * Exposes the same object as loadingData under a MutableLiveData type.
     */
    val liveData: MutableLiveData<Boolean> = loadingData

    private var fetchJob: Job? = null
    private var isFetching = false
    private var needsRefresh = false

      private var pendingUpdate: CarDataUpdate? = null
      @Inject lateinit var getAllCars: GetAllCarsUseCase

    init {
        (context.applicationContext as App).baseComponent.inject(this)
    }

    override fun onActive() {
        super.onActive()
        Logger.log("onActive")
        needsRefresh = true
    }

    override fun onInactive() {
        super.onInactive()
        Logger.log("onInactive")
        cancelFetch()
    }

    fun reset() {
        value = null
        cancelFetch()
    }

    fun onConnected() {
        if (!App.getInstance().loginManager.isLoggedIn()) {
            cancelFetch()
            return
        }

        // Only one fetch runs at a time; a call made during a fetch is ignored and relies on the
        // running result.
        if (isFetching) return

        if ((value == null) || needsRefresh) {
            loadingData.setValue(true)
            needsRefresh = false
        }

        Log.d("FETCHING", "STAT")

        isFetching = true
        fetchJob = getAllCars.invoke(
                onSuccess = { it.fold(::onSuccess, ::onError)
                })
    }

    private fun onSuccess(data: List<Any>) {
        isFetching = false
        value = CarDataWrapper(data, null)
        loadingData.setValue(false)
    }

    private fun onError(error: String) {
        isFetching = false
        // The previous list stays in place with a generic HTTP error attached; if nothing was ever
        // loaded, no error is recorded.
        value?.setThrowable(Throwable(StringResources.getString(com.sipli.R.string.error_http)))
        loadingData.setValue(false)
    }

    fun cancelFetch() {
        // Only an active job is cancelled, so calling this after the job has finished changes
        // nothing.
        fetchJob?.takeIf { it.isActive }?.let {
            it.cancel()
            fetchJob?.cancel(null)
            fetchJob = null
            loadingData.setValue(false)
            isFetching = false
            Log.d("FETCHING", "STOP")
        }
    }

}
