package com.lanmenia.app.ui.maintenance.maintenance_add.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaintenanceDataTest {
    /** Saved form answers as the server's form fields: dates (an empty or other form as it came), yes/no, numbers, lists and kept attachments. */
    @Test
    fun answersFlattenToTheFormMap() {
        // The server's answers as Gson reads them (untyped: Double, Boolean, String, LinkedTreeMap); on JDK 17 Gson can't
        // reflect into MaintenanceData itself (its SimpleDateFormat helpers sit in a closed JDK module).
        val data = MaintenanceData().apply { data = Gson().fromJson("""[
            {"key": "startDate", "value": "05.03.2026"}, {"key": "title", "value": "05.03.2026"},
            {"key": "endDate", "value": ""}, {"key": "remindDate", "value": "2026-03-05"},
            {"key": "done", "value": true}, {"key": "notify", "value": false},
            {"key": "cost", "value": 3.456}, {"key": "mileage", "value": 12.0},
            {"key": "parts", "values": ["filter", "oil"]}, {"key": "empty", "values": []},
            {"key": "files", "values": [{"id": 12, "title": "a.pdf"}, {"id": 15, "title": "b.jpg"}]},
            {"key": "skipped", "value": {"x": 1}}]""", Array<Data>::class.java).toList() }
        assertEquals(linkedMapOf(
            "startDate" to "2026-03-05 00:00:00", "title" to "05.03.2026", "endDate" to "", "remindDate" to "2026-03-05", "done" to "1", "notify" to "0",
            "cost" to "3.46", "mileage" to "12", "parts[0]" to "filter", "parts[1]" to "oil", "parts_clones" to "2",
            "files_existing_names" to "a.pdf,b.jpg", "files_existing_ids" to "12,15"), data.toMap())
    }
}
