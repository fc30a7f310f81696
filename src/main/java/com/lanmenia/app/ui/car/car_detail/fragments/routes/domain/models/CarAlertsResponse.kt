/*
 * Holds a deserialized alerts response, with Gson filling the "list" key into entries of type
 * List, and lets it travel across a Parcel. writeToParcel writes only the list, and CREATOR reads
 * it back into a fresh instance, so nothing inherited from RetrofitError is written.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.lanmenia.app.network.api.model.RetrofitError
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Class for response data deserialization
 */
class CarAlertsResponse() : RetrofitError(), Parcelable {

    @SerializedName("list")
    @Expose
    var list: MutableList<List> = ArrayList()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeList(list)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarAlertsResponse> = object : Parcelable.Creator<CarAlertsResponse> {
            override fun createFromParcel(`in`: Parcel): CarAlertsResponse = CarAlertsResponse().apply {
                // readList appends into the empty ArrayList created with the instance and uses
                // List's class loader to rebuild each parcelled entry.
                `in`.readList(list, List::class.java.classLoader)
            }

            override fun newArray(size: Int): Array<CarAlertsResponse?> = arrayOfNulls(size)
        }
    }
}
