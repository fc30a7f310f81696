/*
 * Holds the routes and stops of one period response and parcels both lists in a fixed order,
 * routes first and then stops. createFromParcel reads them back in that same order.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.lanmenia.app.network.api.model.RetrofitError
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

@Suppress("unused")
class RoutePeriodResponse : RetrofitError(), Parcelable {

    @SerializedName("routes")
    @Expose
    var routes: MutableList<Route> = arrayListOf()

    // Mutable so that createFromParcel can read into it
    @SerializedName("stops")
    @Expose
    var stops: List<Stop> = arrayListOf()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Route is Serializable, not Parcelable, so writeList stores each route through Java
        // serialization, while each Stop uses its own writeToParcel.
        dest.writeList(routes)
        dest.writeList(stops)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoutePeriodResponse> = object : Parcelable.Creator<RoutePeriodResponse> {
            override fun createFromParcel(source: Parcel): RoutePeriodResponse {
                val item = RoutePeriodResponse()
                // readList appends into the freshly built empty lists. Swapping these two reads
                // would feed stop data to the route reader.
                source.readList(item.routes, Route::class.java.classLoader)
                source.readList(item.stops, Stop::class.java.classLoader)
                return item
            }

            override fun newArray(size: Int): Array<RoutePeriodResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
