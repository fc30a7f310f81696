/*
 * Describes one attachment, filled by Gson from the keys id, name, url, mime, size and thumb, and
 * carries it through a Parcel. writeToParcel writes every field with writeValue, and CREATOR reads
 * them back in the same order, because a Parcel keeps no field names.
 */
package com.lanmenia.app.ui.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class File : Parcelable {

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("url")
    @Expose
    var url: String = ""

    @SerializedName("mime")
    @Expose
    var mime: String = ""

    @SerializedName("size")
    @Expose
    var size: Int = 0

    @SerializedName("thumb")
    @Expose
    var thumb: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeValue(name)
        dest.writeValue(url)
        dest.writeValue(mime)
        dest.writeValue(size)
        // thumb is the only nullable field, and a null written here comes back as null through the
        // String? cast below.
        dest.writeValue(thumb)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<File> = object : Parcelable.Creator<File> {

            override fun createFromParcel(`in`: Parcel): File {
                val instance = File()
                // Each non-nullable cast throws if the slot holds null or another type, so a
                // change in the write order fails here.
                instance.id = `in`.readValue(Int::class.java.classLoader) as Int
                instance.name = `in`.readValue(String::class.java.classLoader) as String
                instance.url = `in`.readValue(String::class.java.classLoader) as String
                instance.mime = `in`.readValue(String::class.java.classLoader) as String
                instance.size = `in`.readValue(Int::class.java.classLoader) as Int
                instance.thumb = `in`.readValue(String::class.java.classLoader) as String?
                return instance
            }

            override fun newArray(size: Int): Array<File?> = arrayOfNulls(size)
        }
    }
}
