package com.lanmenia.app.utils

import android.os.Handler
import android.os.Looper
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.car.car_detail.domain.model.AppUpdaterResult
import com.lanmenia.app.ui.car.car_detail.domain.model.AppUpdaterUnreadMaintenanceResult
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import unnamed.ApiClient
import unnamed.AppUpdaterListener
import unnamed.Logger
import retrofit2.http.GET
import retrofit2.Call
import retrofit2.http.Query

/** The app's periodic server updaters; the unread-maintenance one feeds the main screen's maintenance badge. */
class AppUpdater {
    private val unreadMaintenance = Updater(60) {
        val app = App.getInstance()
        if (!app.loginManager.isLoggedIn()) null
        else app.retrofit.create(MaintenanceUpdatesService::class.java).getUnreadMaintenance(app.loginManager.getApiKey()).execute().body()
    }

    fun initialize() = Unit

    fun onAppStart() = unreadMaintenance.refresh()

    fun checkForUpdates(apiClient: ApiClient, loginManager: LoginManager) = unreadMaintenance.refresh()

    fun unreadMaintenance(): Updater = unreadMaintenance

    /**
     * Asks the server every [periodSeconds] while it has listeners, and hands each result to them on the main
     * thread; the first listener starts it, the last one removed stops it.
     */
    class Updater(private val periodSeconds: Long, private val fetch: () -> AppUpdaterResult?) {
        private val listeners = LinkedHashSet<AppUpdaterListener>()
        private val main = Handler(Looper.getMainLooper())
        private var task: ScheduledFuture<*>? = null

        fun addListener(listener: AppUpdaterListener) {
            if (!listeners.add(listener) || task != null) return
            task = worker.scheduleWithFixedDelay(::update, 0, periodSeconds, TimeUnit.SECONDS)
        }

        fun removeListener(listener: AppUpdaterListener) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                task?.cancel(false)
                task = null
            }
        }

        /** Asks at once, when anyone listens. */
        fun refresh() {
            if (listeners.isNotEmpty()) worker.execute(::update)
        }

        private fun update() {
            val result = try {
                fetch()
            } catch (e: Exception) {
                Logger.warn(e, "updater failed")
                null
            } ?: return
            main.post { listeners.toList().forEach { it.onResult(result) } }
        }

        private companion object {
            val worker = Executors.newSingleThreadScheduledExecutor()
        }
    }

    private interface MaintenanceUpdatesService {
        @GET("api/app/maintenance/unread.json")
        fun getUnreadMaintenance(@Query("key") key: String): Call<AppUpdaterUnreadMaintenanceResult>
    }
}
