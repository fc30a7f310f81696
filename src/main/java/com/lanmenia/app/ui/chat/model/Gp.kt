/*
 * Holds one geographic point as latitude, longitude and a name, each kept as the string Gson reads
 * from lat, lng and name. The three strings go into a Parcel in a fixed order, and CREATOR reads
 * them back in that same order. Reordering either side swaps the values with no error, since all
 * three are strings.
 */
package com.lanmenia.app.ui.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Gp : Parcelable {

    @SerializedName("lat")
    @Expose
    var lat: String = ""

    @SerializedName("lng")
    @Expose
    var lng: String = ""

    @SerializedName("name")
    @Expose
    var name: String = ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(lat)
        dest.writeValue(lng)
        dest.writeValue(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gp> = object : Parcelable.Creator<Gp> {

            override fun createFromParcel(`in`: Parcel): Gp {
                val instance = Gp()
                instance.lat = `in`.readValue(String::class.java.classLoader) as String
                instance.lng = `in`.readValue(String::class.java.classLoader) as String
                instance.name = `in`.readValue(String::class.java.classLoader) as String
                return instance
            }

            override fun newArray(size: Int): Array<Gp?> = arrayOfNulls(size)
        }
    }
}
