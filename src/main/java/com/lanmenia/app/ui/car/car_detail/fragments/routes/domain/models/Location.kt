/*
 * Holds a geographic point with an optional address. Gson fills it from lat, lng and address, and
 * it crosses Parcels both alone and nested inside List, which writes it with writeValue. The write
 * and read methods below must keep the same field order.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Location() : Parcelable {

    @SerializedName("lat")
    @Expose
    var lat: Double = 0.0

    @SerializedName("lng")
    @Expose
    var lng: Double = 0.0

    @SerializedName("address")
    @Expose
    var address: String? = ""

    override fun describeContents(): Int = 0

    /**
     * The order lat, lng, address must match createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(lat)
        writeValue(lng)
        writeValue(address)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location = Location().apply {
                lat = parcel.readValue(Double::class.java.classLoader) as Double
                lng = parcel.readValue(Double::class.java.classLoader) as Double
                // lat and lng are cast to non-null Double, while address is cast to String?, so
                // only the address may be null when it comes back.
                address = parcel.readValue(String::class.java.classLoader) as String?
            }

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }
}
