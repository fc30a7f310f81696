/*
 * Holds a parsed alert-listing reply, a status string plus the alert entries, and carries it
 * through a Parcel. writeToParcel and CREATOR must stay in step: status first, then the entry
 * list.
 */
package com.lanmenia.app.ui.notifications.added_notifications.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.lanmenia.app.network.api.model.RetrofitError
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class AlertListingResponse : RetrofitError(), Parcelable {

    @SerializedName("status")
    @Expose
    var status: String = ""

    /**
     * List here resolves to the same-package alert entry class, not Kotlin's List, because package
     * members outrank default imports.
     */
    @SerializedName("list")
    @Expose
    var list: MutableList<List> = ArrayList()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(status)
        dest.writeList(list)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertListingResponse> =
            object : Parcelable.Creator<AlertListingResponse> {
                override fun createFromParcel(parcel: Parcel): AlertListingResponse {
                    val alertListingResponse = AlertListingResponse()
                    alertListingResponse.status = parcel.readValue(String::class.java.classLoader) as String
                    // readList appends into the fresh empty ArrayList, and the entry class's
                    // loader lets each element find its own CREATOR.
                    parcel.readList(alertListingResponse.list, List::class.java.classLoader)
                    return alertListingResponse
                }

                override fun newArray(size: Int) = arrayOfNulls<AlertListingResponse>(size)
            }
    }
}
