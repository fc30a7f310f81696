/*
 * Holds a driving-times reply that Gson decodes from the "status" and "result" keys, and lets it
 * be passed through an Android Parcel. writeToParcel and CREATOR must agree on order: status
 * first, then result.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lanmenia.app.network.api.model.RetrofitError
import kotlin.jvm.JvmField

class DrivingTimesResponse : RetrofitError(), Parcelable {
    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("result")
    @Expose
    var result: Result = Result()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Result goes through writeValue as a Parcelable, so the parcel stores its class name followed
     * by what Result.writeToParcel writes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(status)
        dest.writeValue(result)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DrivingTimesResponse> = object : Parcelable.Creator<DrivingTimesResponse> {
            override fun createFromParcel(source: Parcel): DrivingTimesResponse {
                val instance = DrivingTimesResponse()
                // Reads must follow the write order above; swapping them would cast a Result to
                // String and throw.
                instance.status = source.readValue(String::class.java.classLoader) as String
                instance.result = source.readValue(Result::class.java.classLoader) as Result
                return instance
            }

            override fun newArray(size: Int): Array<DrivingTimesResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
