package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import android.os.Parcel
import android.os.Parcelable

/** A camera of a vehicle, as its live stream screen needs it. */
class CameraMapped(
    val id: Int,
    val name: String?,
    /** Seconds a stream runs before it stops by itself. */
    val liveStreamLength: Int?,
    val changeQuality: Boolean?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeValue(liveStreamLength)
        dest.writeValue(changeQuality)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraMapped> {
            override fun createFromParcel(source: Parcel) = CameraMapped(
                source.readInt(), source.readString(),
                source.readValue(Int::class.java.classLoader) as Int?, source.readValue(Boolean::class.java.classLoader) as Boolean?
            )

            override fun newArray(size: Int) = arrayOfNulls<CameraMapped>(size)
        }
    }
}
