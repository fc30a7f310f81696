package com.lanmenia.app.ui.menu.menu_car_map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.drawnOf
import com.google.android.gms.maps.mapOf
import com.google.android.gms.maps.markerAt
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.shows
import com.google.android.gms.maps.tap
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.app.App
import com.lanmenia.app.clickRow
import com.lanmenia.app.rows
import com.lanmenia.app.signIn
import com.lanmenia.app.texts
import com.lanmenia.app.ui.car.car_detail.CarDetailActivity
import com.lanmenia.app.ui.car.car_group_dialog.CarGroupDialogActivity
import com.lanmenia.app.ui.map_beacon.MapBeaconDetailFragment
import com.lanmenia.app.ui.map_nearby_vehicle_list.MapNearbyVehicleListFragment
import com.lanmenia.app.ui.map_settings.MapSettingsDialogFragment
import com.lanmenia.app.ui.map_vehicle_info.MapVehicleInfoFragment
import com.lanmenia.app.ui.menu.menu_car_map.objectdetails.ObjectDetailsBottomDialogFragment
import com.lanmenia.app.ui.menu.menu_container.MenuFragmentActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CarMapTest {
    @get:Rule val fleet = FleetServerRule()
    private lateinit var menu: MenuFragmentActivity
    private lateinit var carMap: CarMapFragment
    private lateinit var map: GoogleMap

    private val van = LatLng(56.9496, 24.1052)
    private val truck = LatLng(56.9302, 24.1580)
    private val car = LatLng(56.9680, 23.7704)
    private val pallet = LatLng(56.9305, 24.1585)

    /** The main screen on its map tab, once the vehicles are drawn. */
    private fun openMap() {
        signIn()
        menu = Robolectric.buildActivity(MenuFragmentActivity::class.java).setup().get()
        carMap = menu.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments.single() as CarMapFragment
        map = mapOf(carMap.childFragmentManager.findFragmentById(R.id.map)!!)
        waitUntil { map.drawnOf(Marker::class.java).size >= 2 }
    }

    private inline fun <reified T : Fragment> sheet(): T? = carMap.parentFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    private fun sheetTexts(sheet: Fragment?) = sheet?.view?.let { texts(it) } ?: emptyList()

    private fun zoomTo(at: LatLng, zoom: Float) = map.moveCamera(CameraUpdateFactory.newLatLngZoom(at, zoom))

    private fun tapAt(at: LatLng) = map.tap(map.markerAt(at.latitude, at.longitude)!!)

    private fun car(id: Int) = fleet.server.data.getAsJsonArray("cars").map { it.asJsonObject }.first { it.get("id").asInt == id }

    /** The user's vehicles and beacons come from the server as markers, grouped when close at the zoom; the loader shows while loading. */
    @Test
    fun vehiclesAndBeaconsAreShownAsClusteredMarkers() {
        signIn()
        menu = Robolectric.buildActivity(MenuFragmentActivity::class.java).setup().get()
        val loader = menu.findViewById<View>(R.id.loader_layout)
        assertEquals(View.VISIBLE, loader.visibility)
        openMapFragment()
        waitUntil { loader.visibility == View.GONE && map.drawnOf(Marker::class.java).isNotEmpty() }
        // Far out, the three vehicles are one marker and the two beacons another; close in, each has its own.
        zoomTo(van, 7f)
        assertEquals(2, map.drawnOf(Marker::class.java).size)
        zoomTo(van, 13f)
        assertEquals(5, map.drawnOf(Marker::class.java).size)
        assertTrue(listOf(van, truck, car, pallet).all { map.markerAt(it.latitude, it.longitude) != null })
        // Refreshed: a vehicle that moved on the server moves on the map.
        car(103).getAsJsonObject("position").getAsJsonObject("coords").apply { addProperty("lat", 56.94); addProperty("lng", 24.13) }
        carMap.refreshCarData()
        waitUntil { map.markerAt(56.94, 24.13) != null }
    }

    private fun openMapFragment() {
        carMap = menu.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments.single() as CarMapFragment
        map = mapOf(carMap.childFragmentManager.findFragmentById(R.id.map)!!)
    }

    /** The server can't be reached: the loader goes away and nothing is drawn. */
    @Test
    fun unreachableServerHidesTheLoader() {
        signIn()
        fleet.server.close()
        menu = Robolectric.buildActivity(MenuFragmentActivity::class.java).setup().get()
        openMapFragment()
        waitUntil { menu.findViewById<View>(R.id.loader_layout).visibility == View.GONE }
        assertTrue(map.drawnOf(Marker::class.java).isEmpty())
    }

    /** A tapped vehicle is followed and its sheet shows its state; the sheet's button opens the car's detail. */
    @Test
    fun tappedVehicleIsFollowedAndItsSheetOpensTheCarDetail() {
        openMap()
        zoomTo(van, 15f)
        tapAt(van)
        waitUntil { "Anna Ozola" in sheetTexts(sheet<MapVehicleInfoFragment>()) }
        val shown = sheetTexts(sheet<MapVehicleInfoFragment>())
        listOf("LV-1001", "54 km/h", "Brivibas iela 1, Riga", "64%", "154211", "TR-17").forEach { assertTrue("$it in $shown", it in shown) }
        // Followed: its live positions come over the socket and the camera moves with its marker.
        waitUntil { fleet.server.calls("socket.status").any { it.str("_") == "101" } }
        waitUntil { map.cameraPosition.target.let { it.latitude - van.latitude > 1e-3 && map.markerAt(it.latitude, it.longitude) != null } }
        sheet<MapVehicleInfoFragment>()!!.requireView().findViewById<View>(R.id.open_car_detail_button).performClick()
        val started = shadowOf(menu).nextStartedActivity
        assertEquals(CarDetailActivity::class.java.name, started.component!!.className)
    }

    /** A vehicle tapped at full zoom with another within 30 m opens the nearby list; the picked one gets the sheet. */
    @Test
    fun overlappingVehiclesOpenTheNearbyListToPickOne() {
        car(102).getAsJsonObject("position").getAsJsonObject("coords").apply { addProperty("lat", 56.9497); addProperty("lng", 24.1053) }
        openMap()
        zoomTo(van, 21f)
        tapAt(van)
        waitUntil { sheet<MapNearbyVehicleListFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 2 }
        val nearby = sheet<MapNearbyVehicleListFragment>()!!
        clickRow(nearby.requireView().findViewById(R.id.recycler_view), "LV-1002")
        waitUntil { "Janis Berzins" in sheetTexts(sheet<MapVehicleInfoFragment>()) }
        assertFalse(nearby.isAdded)
    }

    /** A tapped beacon gets its area drawn and its detail sheet: scanned by, address, battery, temperature, humidity. */
    @Test
    fun tappedBeaconShowsItsDetails() {
        openMap()
        zoomTo(pallet, 17f)
        tapAt(pallet)
        waitUntil { "Pallet 12" in sheetTexts(sheet<MapBeaconDetailFragment>()) }
        val shown = sheetTexts(sheet<MapBeaconDetailFragment>()).joinToString("|")
        listOf("LV-1002 Truck 2", "Krasta iela 50, Riga", "3.01", "4.5 °C", "62.0%").forEach { assertTrue("$it in $shown", shown.contains(it)) }
        assertEquals(1, map.drawnOf(Circle::class.java).size)
    }

    /** A vehicle picked while the route of another is drawn: that route goes, and none is drawn for one without a route. */
    @Test
    fun anotherPickedVehicleDropsTheRouteOfTheFirst() {
        openMap()
        zoomTo(van, 13f)
        openAndCloseSheetOf("LV-1001", "Anna Ozola")
        waitUntil { map.drawnOf(Polyline::class.java).isNotEmpty() }
        openAndCloseSheetOf("LV-1003", "LV-1003")
        assertTrue(map.drawnOf(Polyline::class.java).isEmpty())
    }

    /** A beacon the server no longer has: its sheet gets no details and the app goes on, e.g. to a vehicle's sheet. */
    @Test
    fun beaconGoneFromTheServerDoesNotStopTheApp() {
        openMap()
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            fleet.server.data.getAsJsonArray("beacons").removeAll { it.asJsonObject.get("name").asString == "Pallet 12" }
            zoomTo(pallet, 17f)
            tapAt(pallet)
            waitUntil { fleet.server.calls("bletags.getArray").isNotEmpty() }
            openAndCloseSheetOf("LV-1002", "Janis Berzins")
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            main.uncaughtExceptionHandler = handler
        }
    }

    /** Map settings are applied to the map, kept in the settings and reported to the server. */
    @Test
    fun mapSettingsAreAppliedKeptAndReported() {
        openMap()
        menu.findViewById<View>(R.id.fab_map_settings).performClick()
        waitUntil { sheet<MapSettingsDialogFragment>()?.view != null }
        val settings = sheet<MapSettingsDialogFragment>()!!.requireView()
        fun switch(id: Int) = settings.findViewById<CompoundButton>(id)
        settings.findViewById<View>(R.id.terrain_option).performClick()
        switch(R.id.satellite_switch).isChecked = true
        switch(R.id.traffic_switch).isChecked = false
        switch(R.id.compass_switch).isChecked = false
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)
        assertTrue(map.isTrafficEnabled)
        zoomTo(van, 7f)
        // No grouping and no beacons: the three vehicles, each on its own.
        assertEquals(3, map.drawnOf(Marker::class.java).size)
        val changed = mapOf("type" to "satellite", "traffic" to "1", "cluster" to "0")
        fun calls() = fleet.server.calls("api/app/user/map_setting.json").map { it.str("option") to it.str("value") }
        // The start reports its own traffic, territories and clustering first: wait for the calls that carry the changes.
        waitUntil { calls().containsAll(changed.toList()) }
        assertEquals(changed, calls().toMap().filterKeys { it != "territories" })
        // Kept: the map opened again starts with them.
        val again = Robolectric.buildActivity(MenuFragmentActivity::class.java).setup().get()
        menu = again
        openMapFragment()
        waitUntil { map.drawnOf(Marker::class.java).isNotEmpty() }
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)
        assertTrue(map.isTrafficEnabled)
        zoomTo(van, 7f)
        assertEquals(3, map.drawnOf(Marker::class.java).size)
    }

    /** The car-group dialog's choice switches the groups on the server and the map shows only the chosen groups' vehicles. */
    @Test
    fun carGroupFilterSwitchesGroupsOnTheServer() {
        openMap()
        menu.findViewById<View>(R.id.fabCarGroups).performClick()
        val started = shadowOf(menu).nextStartedActivityForResult
        assertEquals(CarGroupDialogActivity::class.java.name, started.intent.component!!.className)
        val dialog = Robolectric.buildActivity(CarGroupDialogActivity::class.java, started.intent).setup().get()
        val groups = dialog.findViewById<android.view.ViewGroup>(R.id.group_list)
        waitUntil { groups.childCount == 3 }
        (0 until groups.childCount).map { groups.getChildAt(it) as CompoundButton }.single { it.text == "Trucks" }.isChecked = false
        dialog.findViewById<View>(R.id.ok_button).performClick()
        shadowOf(menu).receiveResult(started.intent, shadowOf(dialog).resultCode, shadowOf(dialog).resultIntent)
        waitUntil { fleet.server.calls("api/app/cars/groupsetting.json").size == 3 }
        val sent = fleet.server.calls("api/app/cars/groupsetting.json").associate { it.str("group_id") to it.str("setting") + "=" + it.str("value") }
        assertEquals(mapOf("1" to "enabled=1", "11" to "enabled=1", "2" to "enabled=0"), sent)
        zoomTo(truck, 16f)
        waitUntil { map.markerAt(truck.latitude, truck.longitude) == null }
    }

    /**
     * Territories are drawn when switched on; a tapped one opens its details with its text and date columns.
     * After sheets, territories and a beacon picked in beacon search, each vehicle has one marker, and a tap opens its sheet.
     */
    @Test
    fun territoriesAreDrawnAndOpenTheirDetails() {
        openMap()
        zoomTo(van, 13f)
        openAndCloseSheetOf("LV-1002", "Janis Berzins")
        openAndCloseSheetOf("LV-1003", "LV-1003")
        menu.findViewById<View>(R.id.fab_map_settings).performClick()
        waitUntil { sheet<MapSettingsDialogFragment>()?.view != null }
        sheet<MapSettingsDialogFragment>()!!.requireView().findViewById<CompoundButton>(R.id.labels_switch).isChecked = true
        waitUntil { map.drawnOf(Polygon::class.java).size == 2 }
        sheet<MapSettingsDialogFragment>()!!.dismiss()
        map.tap(map.drawnOf(Polygon::class.java).first { (it.tag as com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory).name == "Riga depot" })
        waitUntil { sheet<ObjectDetailsBottomDialogFragment>()?.view?.findViewById<RecyclerView>(R.id.details_list)?.adapter?.itemCount == 2 }
        val details = sheet<ObjectDetailsBottomDialogFragment>()!!.requireView()
        assertTrue("Riga depot" in texts(details))
        val columns = rows(details.findViewById(R.id.details_list)).flatten()
        assertTrue(columns.toString(), "Contact" in columns && "Ilze, +371 2000 0000" in columns && "Contract until" in columns && "Gates" !in columns)
        sheet<ObjectDetailsBottomDialogFragment>()!!.dismiss()

        menu.findViewById<View>(R.id.fab_map_beacons).performClick()
        val host = carMap.parentFragmentManager
        waitUntil { host.fragments.singleOrNull() is com.lanmenia.app.ui.beacons_search.BeaconsSearchFragment }
        val search = host.fragments.single().requireView()
        search.findViewById<android.widget.EditText>(R.id.search_input).setText("Cooler")
        val beacons = search.findViewById<RecyclerView>(R.id.beacon_recycler_view)
        waitUntil { rows(beacons).map { it.first() } == listOf("Cooler box") }
        clickRow(beacons, "Cooler box")
        waitUntil { sheet<MapBeaconDetailFragment>()?.view?.let { "Cooler box" in texts(it) } == true }
        sheet<MapBeaconDetailFragment>()!!.dismiss()
        map = mapOf(carMap.childFragmentManager.findFragmentById(R.id.map)!!)
        zoomTo(van, 13f)
        waitUntil { map.drawnOf(Polygon::class.java).size == 2 && map.drawnOf(Marker::class.java).count { it.title != null } == 3 }
        openAndCloseSheetOf("LV-1001", "Anna Ozola")
        openAndCloseSheetOf("LV-1002", "Janis Berzins")
        openAndCloseSheetOf("LV-1003", "LV-1003")
    }

    /** Taps the one marker of vehicle [number], waits for its sheet to show [shown], and closes the sheet. */
    private fun openAndCloseSheetOf(number: String, shown: String) {
        map.tap(map.drawnOf(Marker::class.java).single { it.title == number })
        waitUntil { shown in sheetTexts(sheet<MapVehicleInfoFragment>()) }
        sheet<MapVehicleInfoFragment>()!!.dismiss()
    }

    /** The zoom-out button fits every vehicle; the my-location layer follows the location permission. */
    @Test
    fun zoomOutFitsAllVehiclesAndMyLocationFollowsThePermission() {
        openMap()
        zoomTo(van, 16f)
        assertFalse(map.shows(car))
        menu.findViewById<View>(R.id.b_all_cars).performClick()
        assertTrue(listOf(van, truck, car).all { map.shows(it) })
        assertFalse(map.isMyLocationEnabled)
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        carMap.onRequestPermissionsResult(1220, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(map.isMyLocationEnabled)
    }
}
