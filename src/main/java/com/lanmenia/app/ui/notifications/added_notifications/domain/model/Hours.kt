package com.lanmenia.app.ui.notifications.added_notifications.domain.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.LA0
import unnamed.jG

class Hours : Parcelable {

    @LA0("hour_from")
    @jG
    var hourFrom: String = ""

    @LA0("minute_from")
    @jG
    var minuteFrom: String = ""

    @LA0("hour_to")
    @jG
    var hourTo: String = ""

    @LA0("minute_to")
    @jG
    var minuteTo: String = ""

    override fun describeContents() = 0

    /**
     * Each value is written with a type tag but no name, so createFromParcel must read them back
     * in this same from/to order.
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
