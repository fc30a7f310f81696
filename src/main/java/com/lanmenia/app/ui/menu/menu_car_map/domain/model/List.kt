/*
 * Small id, name and color record that Gson decodes and Android components can pass as a
 * Parcelable. Its name shadows kotlin.collections.List within this package, so other files here
 * must qualify the standard List.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class List : Parcelable {
    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("color")
    @Expose
    var color: String = ""

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes three strings with writeValue; createFromParcel reads them back in the same id, name,
     * color order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeValue(name)
        dest.writeValue(color)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<List> = object : Parcelable.Creator<List> {
            override fun createFromParcel(source: Parcel): List {
                val instance = List()
                instance.id = source.readValue(String::class.java.classLoader) as String
                instance.name = source.readValue(String::class.java.classLoader) as String
                instance.color = source.readValue(String::class.java.classLoader) as String
                return instance
            }

            // Returns an array of the given size filled with nulls, as Parcel array reading
            // requires.
            override fun newArray(size: Int): Array<List?> {
                return arrayOfNulls(size)
            }
        }
    }
}
