/*
 * Pair of DrivingTimeInfo values for driver1 and driver2, decoded by Gson and carried in a Parcel
 * inside DrivingTimesResponse. Both default to fresh DrivingTimeInfo objects, so neither is null
 * after construction.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class Result : Parcelable {
    @SerializedName("driver1")
    @Expose
    var driver1: DrivingTimeInfo = DrivingTimeInfo()

    @SerializedName("driver2")
    @Expose
    var driver2: DrivingTimeInfo = DrivingTimeInfo()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeValue needs each DrivingTimeInfo to be a type Parcel can write; otherwise it throws at
     * runtime.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(driver1)
        dest.writeValue(driver2)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Result> = object : Parcelable.Creator<Result> {
            override fun createFromParcel(source: Parcel): Result {
                val instance = Result()
                // driver1 is read before driver2, matching the write order.
                instance.driver1 = source.readValue(DrivingTimeInfo::class.java.classLoader) as DrivingTimeInfo
                instance.driver2 = source.readValue(DrivingTimeInfo::class.java.classLoader) as DrivingTimeInfo
                return instance
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }
    }
}
