/*
 * Carries one driver's driving and rest time figures, including today and week sub-records, parsed
 * by Gson and made Parcelable so they can pass through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel form a pair. The writer puts the eleven fields in one fixed order that
 * differs from the constructor order, and the reader must take them back in exactly that order
 * because a Parcel carries no field names. The reader starts from a default instance and
 * overwrites every field.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class DrivingTimeInfo (
        @SerializedName("next_daily_rest")
        @Expose
        var nextDailyRest: Int = 0,
        @SerializedName("next_daily_rest_remaining")
        @Expose
        var nextDailyRestRemaining: Int = 0,
        @SerializedName("next_weekly_rest")
        @Expose
        var nextWeeklyRest: Long = 0,
        @SerializedName("current_state")
        @Expose
        var currentState: String = "",
        @SerializedName("source")
        @Expose
        var source: String = "",
        @SerializedName("driver_id")
        @Expose
        var driverId: String = "",
        @SerializedName("driver_name")
        @Expose
        var driverName: String = "",
        @SerializedName("driving_now")
        @Expose
        var drivingNow: String = "",
        @SerializedName("until_rest")
        @Expose
        var untilRest: String = "",
        @SerializedName("today")
        @Expose
        var today: Today = Today(),
        @SerializedName("week")
        @Expose
        var week: Week = Week()

) : Parcelable {

    /**
     * Returns 0, declaring that the flattened form holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each writeValue stores a type tag ahead of the value, and readValue uses that tag to
        // rebuild it; the three numbers go last, after the strings and sub-records.
        dest.writeValue(currentState)
        dest.writeValue(source)
        dest.writeValue(driverId)
        dest.writeValue(driverName)
        dest.writeValue(drivingNow)
        dest.writeValue(untilRest)
        dest.writeValue(today)
        dest.writeValue(week)
        dest.writeValue(nextDailyRest)
        dest.writeValue(nextDailyRestRemaining)
        dest.writeValue(nextWeeklyRest)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DrivingTimeInfo> =
            object : Parcelable.Creator<DrivingTimeInfo> {
                // Reads back in writeToParcel order. Any change to one method's order or field set
                // must be made in the other as well, or values land in the wrong fields and the
                // casts throw ClassCastException.
                override fun createFromParcel(`in`: Parcel): DrivingTimeInfo {
                    val instance = DrivingTimeInfo()
                    instance.currentState = `in`.readValue(String::class.java.classLoader) as String
                    instance.source = `in`.readValue(String::class.java.classLoader) as String
                    instance.driverId = `in`.readValue(String::class.java.classLoader) as String
                    instance.driverName = `in`.readValue(String::class.java.classLoader) as String
                    instance.drivingNow = `in`.readValue(String::class.java.classLoader) as String
                    instance.untilRest = `in`.readValue(String::class.java.classLoader) as String
                    instance.today = `in`.readValue(Today::class.java.classLoader) as Today
                    instance.week = `in`.readValue(Week::class.java.classLoader) as Week
                    // readValue hands back a boxed Integer or Long, and the casts unbox it into
                    // the Int and Long fields.
                    instance.nextDailyRest = `in`.readValue(Int::class.java.classLoader) as Int
                    instance.nextDailyRestRemaining = `in`.readValue(Int::class.java.classLoader) as Int
                    instance.nextWeeklyRest = `in`.readValue(Long::class.java.classLoader) as Long
                    return instance
                }

                override fun newArray(size: Int): Array<DrivingTimeInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
