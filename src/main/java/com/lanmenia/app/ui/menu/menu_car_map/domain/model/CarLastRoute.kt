/*
 * Route response model that Gson fills from the details field and that can cross a Parcel.
 * writeToParcel writes only the details list, and CREATOR rebuilds an instance by reading that
 * list back, so both sides must stay matched.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.lanmenia.app.network.api.model.RetrofitError
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CarLastRoute : RetrofitError(), Parcelable {

    @SerializedName("details")
    @Expose
    var details: MutableList<Detail> = mutableListOf()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(details)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarLastRoute> {
            override fun createFromParcel(parcel: Parcel): CarLastRoute {
                return CarLastRoute().apply {
                    // readList appends into the existing list, which is still empty on this fresh
                    // instance.
                    parcel.readList(details, Detail::class.java.classLoader)
                }
            }

            override fun newArray(size: Int): Array<CarLastRoute?> {
                return arrayOfNulls(size)
            }
        }
    }
}
