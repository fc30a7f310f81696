/*
 * Shows one behaviour event. It waits on two independent callbacks: the map becoming ready and the
 * events response. Both end in show, which fills the texts once the event is known and adds the
 * marker only when the map is there too. Either order of arrival ends with the same screen.
 */
package com.lanmenia.app.ui.behavior.behavior_event

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model.BehaviorEvent
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model.BehaviorEventsResponse
import com.lanmenia.app.utils.DateUtil
import com.sipli.R
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.CarApiService
import unnamed.Logger

/** One driving-behaviour event (asked from the server by its car and time): what, when, who, and where on a map. */
class BehaviorEventActivity : BaseActivity() {
    /**
     * Stays null until the response arrives and holds an event with the requested id.
     */
    private var event: BehaviorEvent? = null
    private var map: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_behavior_event)
        findViewById<Toolbar>(R.id.toolbar).apply {
            title = intent.getStringExtra(EXTRA_TITLE)
            setNavigationOnClickListener { onNavigateBack() }
        }
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync {
            // Kept for show in case the event came first.
            map = it
            show()
        }
        // Starts only after the map was requested; the two then race.
        load()
    }

    private fun load() {
        // A missing start becomes 0, and a missing end equals start, giving a zero-length window.
        val start = intent.getLongExtra(EXTRA_START, 0)
        val end = intent.getLongExtra(EXTRA_END, start)
        // Asks for all of the car's events in the window; the wanted one is then picked by its
        // event id.
        apiClient.create(CarApiService::class.java).getBehaviorEvents(loginManager.getApiKey(), intent.getStringExtra(EXTRA_ID).orEmpty(),
            DateUtil.formatForApi(Date(start)), DateUtil.formatForApi(Date(end)), loginManager.getLanguage())
            .enqueue(object : Callback<BehaviorEventsResponse> {
                override fun onResponse(call: Call<BehaviorEventsResponse>, response: Response<BehaviorEventsResponse>) {
                    // Null when there is no body or no event with that id; show then leaves the
                    // screen empty.
                    event = response.body()?.events?.firstOrNull { it.id == intent.getStringExtra(EXTRA_EVENT_ID) }
                    show()
                }

                // A failure is only logged, and the screen stays empty.
                override fun onFailure(call: Call<BehaviorEventsResponse>, t: Throwable) = Logger.warn(t, "behaviour event not loaded")
            })
    }

    private fun show() {
        val event = event ?: return
        findViewById<TextView>(R.id.type_text).text = event.title
        findViewById<TextView>(R.id.time_text).text = DateUtil.formatDateRange(this, event.start.toInt(), event.end.toInt(), loginManager.getTimeZone())
        findViewById<TextView>(R.id.vehicle_text).text = event.carName.orEmpty()
        findViewById<TextView>(R.id.driver_text).text = event.driverName.orEmpty()
        findViewById<TextView>(R.id.value_text).text = event.value.orEmpty()
        // The texts are filled even before the map is ready; the map part waits for the other
        // callback.
        val map = map ?: return
        val position = LatLng(event.lat, event.lng)
        // Cleared, because show runs once per callback and would otherwise add the marker twice.
        map.clear()
        map.addMarker(MarkerOptions().position(position).title(event.title))
        // Zoom level 16 centres closely on the event.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16f))
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_ID = "id"
        private const val EXTRA_EVENT_ID = "event_id"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_START = "start"
        private const val EXTRA_END = "end"

        /** [id]: the event's car; [startMillis]..[endMillis]: when it happened. */
        fun start(context: Context, title: String, id: String, eventId: String, type: String, startMillis: Long, endMillis: Long) {
            context.startActivity(Intent(context, BehaviorEventActivity::class.java).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_EVENT_ID, eventId).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_START, startMillis).putExtra(EXTRA_END, endMillis))
        }
    }
}
