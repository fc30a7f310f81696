package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import unnamed.LA0
import unnamed.jG

/**
 * Parcelled by hand. The write order and the read order must stay identical, field for field.
 */
class DrivingTimeInfo (
        @LA0("next_daily_rest")
        @jG
        var nextDailyRest: Int = 0,
        @LA0("next_daily_rest_remaining")
        @jG
        var nextDailyRestRemaining: Int = 0,
        @LA0("next_weekly_rest")
        @jG
        var nextWeeklyRest: Long = 0,
        @LA0("current_state")
        @jG
        var currentState: String = "",
        @LA0("source")
        @jG
        var source: String = "",
        @LA0("driver_id")
        @jG
        var driverId: String = "",
        @LA0("driver_name")
        @jG
        var driverName: String = "",
        @LA0("driving_now")
        @jG
        var drivingNow: String = "",
        @LA0("until_rest")
        @jG
        var untilRest: String = "",
        @LA0("today")
        @jG
        var today: Today = Today(),
        @LA0("week")
        @jG
        var week: Week = Week()

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields go out as strings, then today and week, then the numbers. This is not constructor
     * order. Any added field must go in the same slot in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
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
                override fun createFromParcel(`in`: Parcel): DrivingTimeInfo {
                    val instance = DrivingTimeInfo()
                    // These casts assume non-null values, which holds while the properties stay
                    // non-null Strings.
                    instance.currentState = `in`.readValue(String::class.java.classLoader) as String
                    instance.source = `in`.readValue(String::class.java.classLoader) as String
                    instance.driverId = `in`.readValue(String::class.java.classLoader) as String
                    instance.driverName = `in`.readValue(String::class.java.classLoader) as String
                    instance.drivingNow = `in`.readValue(String::class.java.classLoader) as String
                    instance.untilRest = `in`.readValue(String::class.java.classLoader) as String
                    instance.today = `in`.readValue(Today::class.java.classLoader) as Today
                    instance.week = `in`.readValue(Week::class.java.classLoader) as Week
                    // writeValue records the boxed type. nextWeeklyRest must stay a Long and the
                    // others Ints, or these casts fail on read.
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
