/*
 * Describes one stop with its times, optional coordinates, address and duration, parsed by Gson
 * and passed between components as a Parcelable. writeToParcel writes eight boxed values and
 * CREATOR reads them back in the same order, so the two sequences must stay aligned. Like Route,
 * it reports start as both the start date and the sort value for SortableItem.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose
import unnamed.SortableItem

class Stop : SortableItem(), Parcelable {

    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("start")
    @Expose
    var start: Long = 0

    @SerializedName("end")
    @Expose
    var end: Long = 0

    /**
     * lat, lng, address and duration are nullable and default to null. writeValue and readValue
     * carry a null through the parcel, and the nullable casts on read keep it.
     */
    @SerializedName("lat")
    @Expose
    var lat: String? = null

    @SerializedName("lng")
    @Expose
    var lng: String? = null

    @SerializedName("address")
    @Expose
    var address: String? = null

    @SerializedName("duration")
    @Expose
    var duration: Int? = null

    @SerializedName("private")
    @Expose
    var `private`: Boolean = false

    override fun getStartDate(): Long {
        return start
    }

    override fun getEndDate(): Long {
        return end
    }

    override fun getItemId(): String {
        // The key is id followed by start, so "a" and 900 give "a900".
        return id + start
    }

    override fun getSortValue(): Long {
        return start
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeValue(start)
        dest.writeValue(end)
        dest.writeValue(lat)
        dest.writeValue(lng)
        dest.writeValue(address)
        dest.writeValue(duration)
        dest.writeValue(`private`)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stop> = object : Parcelable.Creator<Stop> {
            override fun createFromParcel(source: Parcel): Stop {
                val item = Stop()
                item.id = source.readValue(String::class.java.classLoader) as String
                // start and end were written as Long, so readValue returns a boxed Long and the
                // cast holds. Reading them as Int would throw.
                item.start = source.readValue(Long::class.java.classLoader) as Long
                item.end = source.readValue(Long::class.java.classLoader) as Long
                item.lat = source.readValue(String::class.java.classLoader) as String?
                item.lng = source.readValue(String::class.java.classLoader) as String?
                item.address = source.readValue(String::class.java.classLoader) as String?
                item.duration = source.readValue(Int::class.java.classLoader) as Int?
                item.`private` =  source.readValue(Boolean::class.java.classLoader) as Boolean
                return item
            }

            override fun newArray(size: Int): Array<Stop?> {
                return arrayOfNulls(size)
            }
        }
    }
}
