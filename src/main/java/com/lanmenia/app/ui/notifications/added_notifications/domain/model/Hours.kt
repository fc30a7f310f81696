/*
 * Holds an alert's time window as four strings: start hour and minute, then end hour and minute.
 * It carries them through a Parcel. Alert entries embed it with writeValue and rebuild it through
 * this CREATOR, so the write and read sequences below must match field for field.
 */
package com.lanmenia.app.ui.notifications.added_notifications.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Hours : Parcelable {

    @SerializedName("hour_from")
    @Expose
    var hourFrom: String = ""

    @SerializedName("minute_from")
    @Expose
    var minuteFrom: String = ""

    @SerializedName("hour_to")
    @Expose
    var hourTo: String = ""

    @SerializedName("minute_to")
    @Expose
    var minuteTo: String = ""

    override fun describeContents() = 0

    /**
     * Order is positional: if 08, 30, 17, 00 are written here and minuteFrom and hourTo swap
     * places, createFromParcel puts 17 into minuteFrom.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(hourFrom)
        dest.writeValue(minuteFrom)
        dest.writeValue(hourTo)
        dest.writeValue(minuteTo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hours> = object : Parcelable.Creator<Hours> {
            override fun createFromParcel(parcel: Parcel): Hours {
                val hours = Hours()
                hours.hourFrom = parcel.readValue(String::class.java.classLoader) as String
                hours.minuteFrom = parcel.readValue(String::class.java.classLoader) as String
                hours.hourTo = parcel.readValue(String::class.java.classLoader) as String
                hours.minuteTo = parcel.readValue(String::class.java.classLoader) as String
                return hours
            }

            override fun newArray(size: Int) = arrayOfNulls<Hours>(size)
        }
    }
}
