/*
 * Holds the latest map markers as LiveData and fetches them only while the LiveData is observed
 * and the network observer allows it. On becoming active it subscribes to network status.
 * refreshMarkers starts a fetch through GetAllMarkersUseCase, and the result lands in
 * onMarkersLoaded or onLoadFailed, while loadingLiveData reports progress. The job field is the
 * shared state: while it is set, refreshMarkers does nothing, and only cancelJob clears it.
 */
package com.lanmenia.app.ui.menu.menu_car_map

import android.content.Context
import androidx.lifecycle.LiveData
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.MapMarkersWrapper
import com.sipli.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import unnamed.EventSubject
import unnamed.GetAllMarkersUseCase
import unnamed.GroupConverter
import unnamed.Logger
import unnamed.NetworkStatus
import unnamed.NetworkStatusHelper
import unnamed.NetworkStatusObserver
import unnamed.StringResources

class MapMarkersLiveData(private val ctx: Context,
                         private val loginManager: LoginManager) : LiveData<MapMarkersWrapper>() {

    @Inject
    lateinit var getAllMarkers: GetAllMarkersUseCase

    @Inject
    lateinit var networkStatusHelper: NetworkStatusHelper

    val loadingLiveData: LiveData<Boolean> get() = loading

    private val repeatDelayMillis = 30000

    private var job: Job? = null
    private var active = false

    private val loading = EventSubject<Boolean>()

    /**
     * Injection has to run before onActive, which uses networkStatusHelper.
     */
    init {
        (ctx.applicationContext as App).baseComponent.inject(this)
    }

    private val networkObserver = NetworkStatusObserver<NetworkStatus> {
        it.handle({ refreshMarkers() }, { cancelJob() })
    }

    override fun onActive() {
        super.onActive()
        Logger.info("onActive")

        // Makes the next refreshMarkers fetch at once and show loading.
        active = true
        networkStatusHelper.addObserver(networkObserver)
    }


    override fun onInactive() {
        super.onInactive()
        Logger.info("onInactive")

        cancelJob()
        networkStatusHelper.removeObserver(networkObserver)
    }

    /**
     * With value and job cleared, the next refreshMarkers passes its guard and fetches with no
     * delay.
     */
    fun reset() {
        value = null
        cancelJob()
    }

    private fun refreshMarkers() {
        if (job != null) return // already loading

        // For example, with markers already loaded and not just activated, the fetch waits 30000
        // ms; after a failed load it runs at once.
        var delay: Long = this.repeatDelayMillis.toLong()
        if (this.value == null || this.value?.throwable != null || this.active) {
            this.loading.value = true
            this.active = false
            delay = 0
        }

        fetchMarkers(delay)
    }

    /**
     * Skips the job guard and the loading flag, and fetchMarkers cancels any running job first.
     */
    fun refreshNow() {
        fetchMarkers(0)
    }

    fun onMarkersLoaded(data: MapMarkersWrapper) {
        value = data
        loading.value = false
    }


    /**
     * The err text is not used, and the throwable set here makes the next refreshMarkers fetch
     * without delay.
     */
    fun onLoadFailed(err: String) {
        // The failure reaches the observers on the markers shown, or on none while none have loaded.
        value = (value ?: MapMarkersWrapper(emptyList(), emptyList(), null)).copy(throwable = Throwable(StringResources.getString(R.string.error_http)))
        loading.value = false
    }

    fun fetchMarkers(delay: Long) {
        // Group and company are read from loginManager on each call, so every fetch uses the
        // current login.
        val params = GetAllMarkersUseCase.Params(GroupConverter.resolve(loginManager), loginManager.getCompanyId())

        job?.cancel()
        job = getAllMarkers(repeatDelayMillis, delay, params) {
            it.fold({ onMarkersLoaded(it) }, { onLoadFailed(it) })
        }
    }

    private fun cancelJob() {
        job?.cancel()
        job = null
        loading.value = false
    }
}
