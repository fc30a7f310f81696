package com.lanmenia.app.ui.settings.settings_groups

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.signIn
import com.lanmenia.app.waitUntil
import com.sipli.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsCarGroupsActivityTest {
    @get:Rule val fleet = FleetServerRule()

    private fun row(screen: SettingsCarGroupsActivity, name: String): View? {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvGroupName).text == name }
    }

    /** The server's "active" setting of group [id] (a group or a subgroup). */
    private fun active(id: Int): Boolean = fleet.server.data.getAsJsonArray("carGroups").map { it.asJsonObject }
        .flatMap { listOf(it) + it.getAsJsonArray("groups").map { g -> g.asJsonObject } }.single { it.get("id").asInt == id }.get("active").asBoolean

    /**
     * The groups from the server; switching a group off switches its subgroups off too, switching a subgroup on
     * switches its group on; each switch is sent to the server.
     */
    @Test
    fun switchingGroupsCascadesAndIsSentToTheServer() {
        signIn()
        val screen = Robolectric.buildActivity(SettingsCarGroupsActivity::class.java).setup().get()
        waitUntil { row(screen, "Riga") != null && row(screen, "Trucks") != null }
        assertEquals("1 vehicle", row(screen, "Trucks")!!.findViewById<TextView>(R.id.tvGroupCars).text)

        row(screen, "Riga")!!.findViewById<SwitchCompat>(R.id.toggleSwitch).performClick()
        waitUntil { !active(1) && !active(11) }
        assertFalse(active(11))

        row(screen, "Riga")!!.findViewById<View>(R.id.ivToogleButton).performClick()
        waitUntil { row(screen, "Riga centre") != null }
        val child = row(screen, "Riga centre")!!.findViewById<SwitchCompat>(R.id.toggleSwitch)
        assertFalse(child.isChecked)
        child.performClick()
        waitUntil { active(1) && active(11) }
    }

    /** A row drawn with its group's state switches nothing: a shown subgroup that is on leaves its group off. */
    @Test
    fun drawingARowChangesNoGroup() {
        fleet.server.data.getAsJsonArray("carGroups")[0].asJsonObject.addProperty("active", false)
        signIn()
        val screen = Robolectric.buildActivity(SettingsCarGroupsActivity::class.java).setup().get()
        waitUntil { row(screen, "Riga") != null }
        row(screen, "Riga")!!.findViewById<View>(R.id.ivToogleButton).performClick()
        waitUntil { row(screen, "Riga centre") != null }
        assertFalse(screen.adapter.isGroupActive("1"))
    }
}
