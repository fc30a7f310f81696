/*
 * Wraps the Gp list Gson reads from the key gps and carries it through a Parcel. writeToParcel
 * writes the whole list, and CREATOR reads it back into the empty list that each new instance
 * starts with.
 */
package com.lanmenia.app.ui.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Fields : Parcelable {

    @SerializedName("gps")
    @Expose
    var gps: List<Gp> = mutableListOf()

    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(gps)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Fields> = object : Parcelable.Creator<Fields> {

            override fun createFromParcel(`in`: Parcel): Fields {
                val instance = Fields()
                `in`.readList(instance.gps, Gp::class.java.classLoader)
                return instance
            }

            override fun newArray(size: Int): Array<Fields?> = arrayOfNulls(size)
        }
    }
}
