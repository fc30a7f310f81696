package com.lanmenia.app.ui.settings.settings_territories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.add_teritory.AddTerritoryActivity
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory
import com.sipli.R
import io.realm.Realm
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AttachmentsAdapter
import unnamed.DeviceRealm
import unnamed.ItemIdClickListener
import unnamed.Logger
import unnamed.MapApi
import unnamed.StringResources
import unnamed.TerritoriesResponse
import unnamed.TwoLineItem

/** The user's territories (objects) from the server, each with its group's name; a tap edits one, the add button adds one. */
class TerritoriesActivity : BaseActivity(), ItemIdClickListener {
    private lateinit var adapter: AttachmentsAdapter
    private var territories: List<Territory> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_territories)
        findViewById<Toolbar>(R.id.toolbar).apply {
            title = StringResources.getString(R.string.objects)
            setNavigationOnClickListener { onNavigateBack() }
        }
        adapter = AttachmentsAdapter(this, this)
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        findViewById<View>(R.id.add_button).setOnClickListener { AddTerritoryActivity.start(this) }
    }

    /** The territories as the server holds them, again each time the list is shown (after one is added or edited too). */
    override fun onResume() {
        super.onResume()
        apiClient.create(MapApi::class.java).getTerritories(loginManager.getApiKey()).enqueue(object : Callback<TerritoriesResponse> {
            override fun onResponse(call: Call<TerritoriesResponse>, response: Response<TerritoriesResponse>) {
                val territories = response.body()?.items ?: return
                this@TerritoriesActivity.territories = territories
                val realm = Realm.getDefaultInstance()
                adapter.setItems(territories.sortedBy { it.name }.map { territory ->
                    TwoLineItem(territory.id, territory.name, realm.where(DeviceRealm::class.java).equalTo("id", territory.groupId.orEmpty()).findFirst()?.groupName.orEmpty())
                })
                realm.close()
            }

            override fun onFailure(call: Call<TerritoriesResponse>, t: Throwable) = Logger.warn(t, "territories not loaded")
        })
    }

    override fun onItemClick(id: String) = AddTerritoryActivity.start(this, territories.first { it.id == id })

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, TerritoriesActivity::class.java))
    }
}
