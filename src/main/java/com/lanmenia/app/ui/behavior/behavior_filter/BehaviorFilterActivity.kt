/*
 * Lists cars or drivers for a filter, depending on the "type" extra, with a first row whose id ""
 * stands for all. The car list comes from carData, and refresh is called only when it has no value
 * yet. The driver list is read from Realm at once, then replaced by the server's list and shown
 * again. A tap returns the row's id as the activity result. The Realm instance is opened with the
 * activity and closed in onDestroy.
 */
package com.lanmenia.app.ui.behavior.behavior_filter

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model.DriverItem
import com.lanmenia.app.ui.menu.menu_messages.fragments.contacts.domain.models.UpdateDriversResponse
import com.sipli.R
import io.realm.Realm
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AlertRealm
import unnamed.AttachmentsAdapter
import unnamed.CarApiService
import unnamed.TwoLineItem
import unnamed.ItemIdClickListener
import unnamed.Logger
import unnamed.StringResources

/**
 * Picks the car (the fleet's cars) or the driver (the drivers kept on the device, refreshed from the server) whose
 * behaviour events are shown; returns its id, "" for all, as the extra "car_id" or "driver_id".
 */
class BehaviorFilterActivity : BaseActivity(), ItemIdClickListener {
    /**
     * Any type other than DRIVER, including a missing one, means the car filter.
     */
    private val isCarFilter get() = intent.getStringExtra(EXTRA_TYPE) != DRIVER
    /**
     * Opened when the activity object is created; closed in onDestroy.
     */
    private val realm = Realm.getDefaultInstance()
    private lateinit var adapter: AttachmentsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_behavior_filter)
        findViewById<Toolbar>(R.id.toolbar).apply {
            title = StringResources.getString(if (isCarFilter) R.string.behaviour_vehicles else R.string.behaviour_drivers)
            setNavigationOnClickListener { onNavigateBack() }
        }
        adapter = AttachmentsAdapter(this, this)
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        if (isCarFilter) {
            // Each new value rebuilds the list with the "all" row on top; null data leaves only
            // that row.
            carData().observe(this) { data ->
                adapter.setItems(listOf(TwoLineItem("", StringResources.getString(R.string.all_vehicles))) +
                    data?.dataList.orEmpty().map { TwoLineItem(it.id, it.displayName) })
            }
            // Calls refresh only when carData holds no value yet.
            if (carData().value == null) refresh()
        } else {
            // Stored drivers show at once; the server's list replaces them when it arrives.
            showDrivers()
            loadDrivers()
        }
    }

    private fun showDrivers() = adapter.setItems(listOf(TwoLineItem("", StringResources.getString(R.string.all_drivers))) +
        realm.where(AlertRealm::class.java).findAll().sortedBy { it.name }.map { DriverItem(it, "") })

    private fun loadDrivers() = apiClient.create(CarApiService::class.java).getAllDrivers(loginManager.getApiKey())
        .enqueue(object : Callback<UpdateDriversResponse> {
            override fun onResponse(call: Call<UpdateDriversResponse>, response: Response<UpdateDriversResponse>) {
                // Without a body the stored drivers stay as they are.
                val drivers = response.body()?.drivers ?: return
                // The Realm is closed in onDestroy, and Realm rejects writes on a closed instance.
                if (isDestroyed) return
                realm.beginTransaction()
                // Deleting before copying drops drivers the server no longer sends; both steps are
                // in one transaction.
                realm.delete(AlertRealm::class.java)
                drivers.forEach { realm.copyToRealmOrUpdate(it) }
                realm.commitTransaction()
                showDrivers()
            }

            override fun onFailure(call: Call<UpdateDriversResponse>, t: Throwable) = Logger.warn(t, "drivers not loaded")
        })

    override fun onItemClick(id: String) {
        // The key depends on the mode; id "" means all.
        setResult(RESULT_OK, Intent().putExtra(if (isCarFilter) "car_id" else "driver_id", id))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with getDefaultInstance in the field initializer.
        realm.close()
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val CAR = "car"
        private const val DRIVER = "driver"

        /**
         * These are the values callers pass as type to startForResult.
         */
        fun carFilterType() = CAR

        fun driverFilterType() = DRIVER

        fun startForResult(fragment: Fragment, type: String, requestCode: Int) =
            fragment.startActivityForResult(Intent(fragment.requireContext(), BehaviorFilterActivity::class.java).putExtra(EXTRA_TYPE, type), requestCode)
    }
}
