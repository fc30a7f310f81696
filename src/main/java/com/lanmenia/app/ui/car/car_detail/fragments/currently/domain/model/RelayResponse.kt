/*
 * Wraps the list of relays returned under the relays key, extends RetrofitError, and parcels only
 * that list.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.lanmenia.app.network.api.model.RetrofitError
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

@Suppress("unused")
class RelayResponse : RetrofitError(), Parcelable {

    // Mutable so that createFromParcel can read into it
    @SerializedName("relays")
    @Expose
    var relays: List<Relay> = arrayListOf()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeList writes each Relay through its own Parcelable writer, and readList below needs
        // Relay's class loader to find Relay.CREATOR.
        dest.writeList(relays)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelayResponse> = object : Parcelable.Creator<RelayResponse> {
            override fun createFromParcel(source: Parcel): RelayResponse {
                val item = RelayResponse()
                // readList appends into the empty list made by the constructor, so the result
                // holds just the parcelled relays, and an empty list round-trips as empty.
                source.readList(item.relays, Relay::class.java.classLoader)
                return item
            }

            override fun newArray(size: Int): Array<RelayResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
