/*
 * Flattens the keyed Data entries of a Gson response into an ordered string map of form fields.
 * toMap walks each entry: scalar values become strings, with four date keys reformatted, booleans
 * written as 1 or 0 and numbers cut to two decimals. String lists become indexed keys plus a
 * count, and lists of objects become comma-joined attachment names and ids. A new map is built on
 * each call.
 */
package com.lanmenia.app.ui.maintenance.maintenance_add.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import com.lanmenia.app.network.api.model.RetrofitError
import java.io.Serializable
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.Logger

class MaintenanceData : RetrofitError(), Serializable {

    @SerializedName("data")
    @Expose
    var data: List<Data> = emptyList()

    /**
     * Only these keys go through reformatDate; other strings are stored as they are.
     */
    private val dateKeys: List<String> = listOf(
        "startDate", "endDate", "remindDate", "calcFromServiceDate"
    )

    private val apiFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    private val appFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Example: key "parts" with ["a","b"] gives parts[0]=a, parts[1]=b and parts_clones=2; an
     * empty list writes nothing.
     */
    private fun addArray(key: String, map: LinkedHashMap<String, String>, data: List<String>) {
        if (data.isNotEmpty()) {
            data.forEachIndexed { i, value -> map["$key[$i]"] = value }
            map["${key}_clones"] = data.size.toString()
        }
    }

    private fun addAttachments(
        key: String,
        map: LinkedHashMap<String, String>,
        data: List<LinkedTreeMap<*, *>>
    ) {
        Logger.log("trying adding attachments for key $key")
        // Reads index 0 directly, so the list must be non-empty; toMap checks this before calling.
        val firstAttachment = data[0]
        // Only the first element is checked for id and title; if either is missing, no keys are
        // written for this field.
        if (firstAttachment.containsKey("id") && firstAttachment.containsKey("title")) {
            val newAttachments = data.map {
                // Gson reads JSON numbers inside a LinkedTreeMap as Double, so an id of 12 arrives
                // as 12.0 and becomes "12"; a missing id becomes "0" and a missing title an empty
                // string.
                Attachment(((it["id"] as Double?) ?: 0.0).toInt().toString(), (it["title"] as String?) ?: "")
            }
            if (newAttachments.isNotEmpty()) {
                val attachmentsString = StringBuilder()
                val attachmentsIds = StringBuilder()
                newAttachments.forEach {
                    // Ids are never empty, so a blank title still gets its separator.
                    if (attachmentsIds.isNotEmpty()) attachmentsString.append(",")
                    attachmentsString.append(it.title)
                    if (attachmentsIds.isNotBlank()) attachmentsIds.append(",")
                    attachmentsIds.append(it.id)
                }
                // Two items titled A and B with ids 3 and 5 give key_existing_names=A,B and
                // key_existing_ids=3,5.
                map["${key}_existing_names"] = attachmentsString.toString()
                map["${key}_existing_ids"] = attachmentsIds.toString()
            }
        }
    }

    /**
     * Turns dd.MM.yyyy into yyyy-MM-dd HH:mm:ss with the time part 00:00:00; text it cannot read,
     * such as an empty string, is returned unchanged.
     */
    private fun reformatDate(src: String): String {
        val parsed = try { apiFormat.parse(src).time } catch (e: ParseException) { return src }
        return appFormat.format(parsed)
    }

    /**
     * Entries with a null key are skipped, and a key repeated later in data overwrites the earlier
     * value but keeps its first position.
     */
    fun toMap(): LinkedHashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        // Up to two decimals with no trailing zeros, so 2.0 gives "2" and 3.146 gives "3.15"; the
        // decimal separator follows the default locale.
        val df = DecimalFormat("#.##")
        data.forEach {
            // A scalar value of any type other than String, Boolean or Double writes nothing for
            // its key.
            it.key?.let { key ->
                //data
                it.value?.let { value ->
                    when (value) {
                        is String -> {
                            if (dateKeys.contains(key))
                                map[key] = reformatDate(value)
                            else
                                map[key] = value
                        }
                        is Boolean -> map[key] = if (value) "1" else "0"
                        is Double -> map[key] = df.format(value)
                    }
                }
                //values, like files
                it.values?.let { innerValues ->
                    if (innerValues.isNotEmpty()) {
                        // The first element's type picks the branch, and lists of any other type,
                        // such as numbers, add nothing.
                        when (innerValues[0]) {
                            is String -> addArray(
                                key,
                                map,
                                innerValues.map { value -> value as String })
                            is LinkedTreeMap<*, *> -> addAttachments(
                                key,
                                map,
                                innerValues.map { value -> value as LinkedTreeMap<*, *> })
                        }
                    }
                }
            }
        }
        return map
    }
}
