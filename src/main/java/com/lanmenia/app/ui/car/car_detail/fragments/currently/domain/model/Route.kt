/*
 * Describes one trip as Gson parses it, with start and end as Long values and the two distances as
 * Double. It is Serializable rather than Parcelable, and it feeds SortableItem's getters from its
 * own fields.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose
import unnamed.SortableItem

class Route : SortableItem(), Serializable {

    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("start")
    @Expose
    var start: Long = 0

    @SerializedName("end")
    @Expose
    var end: Long = 0

    @SerializedName("can_distance")
    @Expose
    var distance_can: Double = 0.toDouble()

    @SerializedName("gps_distance")
    @Expose
    var distance_gps: Double = 0.0

    @SerializedName("idle_time")
    @Expose
    var idleTime: Double = 0.toDouble()

    @SerializedName("private")
    @Expose
    var `private`: Boolean = false

    @SerializedName("gpoints")
    @Expose
    var gpoints: String = ""

    @SerializedName("distance")
    @Expose
    var distance: String = ""

    /**
     * isActiveRoute and gpointsList lack the SerializedName and Expose annotations the JSON fields
     * carry. gpointsList starts with one empty-string element, not as an empty list.
     */
    var isActiveRoute: Boolean = false

    var gpointsList: MutableList<String> = mutableListOf("")

    override fun getStartDate(): Long {
        return start
    }

    override fun getEndDate(): Long {
        return end
    }

    override fun getItemId(): String {
        // Concatenates the string id with start, so id "12" and start 1600 give "121600". The same
        // id at different starts yields different keys.
        return id + start
    }

    override fun getSortValue(): Long {
        return start
    }
}
