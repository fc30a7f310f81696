/*
 * Shows one fuel stop on a map. startForFuelStop packs its position and a description into the
 * intent. onCreate puts the description in the info view and asks for the map, and onMapReady
 * drops a titled marker and centres on it. The intent extras are the only state, and they are read
 * again each time the position is needed.
 */
package com.lanmenia.app.ui.event_map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.lanmenia.app.app.App
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.fuel.fragments.stops.domain.models.FuelStopData
import com.lanmenia.app.utils.AppUpdater
import com.lanmenia.app.utils.DateUtil
import com.sipli.R
import javax.inject.Inject

/** A car event's place on a map: a fuel stop, with its fuel change and time. */
class EventMapActivity : BaseActivity(), OnMapReadyCallback {
    @Inject lateinit var appUpdater: AppUpdater

    /**
     * Read as Float because they are put from FuelStopData's Float lat and lng; a missing extra
     * reads as 0.
     */
    private val position get() = LatLng(intent.getFloatExtra(EXTRA_LAT, 0f).toDouble(), intent.getFloatExtra(EXTRA_LNG, 0f).toDouble())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_map)
        findViewById<TextView>(R.id.info).text = intent.getStringExtra(EXTRA_INFO)
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        // The marker, if one is added, is titled with the same text as the info view.
        map.addMarker(MarkerOptions().position(position))?.title = intent.getStringExtra(EXTRA_INFO)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
    }

    companion object {
        private const val EXTRA_LAT = "lat"
        private const val EXTRA_LNG = "lng"
        private const val EXTRA_INFO = "info"

        /** Shows the fuel stop; its change is told in [volumeMetric]. [container] is the row it was picked from. */
        fun startForFuelStop(activity: Activity, fuelStopData: FuelStopData, container: RelativeLayout, volumeMetric: String) {
            // Only a positive change gets a sign; a negative Int already prints its minus, and 0
            // prints bare.
            val sign = if (fuelStopData.fuelChange > 0) "+" else ""
            // With change 35, before 10 and unit "L", this gives "+35 L (10 L), " followed by the
            // time in the user's time zone, then the address on its own line when there is one.
            val info = "$sign${fuelStopData.fuelChange} $volumeMetric (${fuelStopData.fuelBefore} $volumeMetric), " +
                DateUtil.formatDateTime(fuelStopData.startDate, activity, App.getInstance().loginManager.getTimeZone()) +
                (fuelStopData.address?.let { "\n$it" } ?: "")
            activity.startActivity(
                Intent(activity, EventMapActivity::class.java).putExtra(EXTRA_LAT, fuelStopData.lat).putExtra(EXTRA_LNG, fuelStopData.lng).putExtra(EXTRA_INFO, info)
            )
        }
    }
}
