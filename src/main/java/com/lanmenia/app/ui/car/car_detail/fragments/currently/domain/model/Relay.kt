/*
 * Holds one relay record that Gson fills from the JSON keys named in the SerializedName
 * annotations, and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel work as a pair: the writer emits six boxed values and the reader pulls
 * them back in the same order. Any field added to one must therefore be added at the same position
 * in the other.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

@Suppress("unused")
class Relay : Parcelable {

    companion object {
        /**
         * Plain string constants kept in the companion; nothing in this class reads them.
         */
        val TYPE_BASIC = "basic"
        val TYPE_ENGINE = "engine_block"

        @JvmField
        val CREATOR: Parcelable.Creator<Relay> = object : Parcelable.Creator<Relay> {
            override fun createFromParcel(source: Parcel): Relay {
                val item = Relay()

                // Each cast is non-null because writeToParcel only writes non-null fields. A
                // reordered read would fail the cast, for example by reading the type string as an
                // Int.
                item.id = source.readValue(Int::class.java.classLoader) as Int
                item.type = source.readValue(String::class.java.classLoader) as String
                item.title = source.readValue(String::class.java.classLoader) as String
                item.state = source.readValue(Boolean::class.java.classLoader) as Boolean
                item.isInverted = source.readValue(Boolean::class.java.classLoader) as Boolean
                item.isControlWhileMoving = source.readValue(Boolean::class.java.classLoader) as Boolean

                return item
            }

            override fun newArray(size: Int): Array<Relay?> {
                return arrayOfNulls(size)
            }
        }


    }

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("type")
    @Expose
    var type: String = ""

    @SerializedName("title")
    @Expose
    var title: String = ""

    @SerializedName("state")
    @Expose
    var state: Boolean = false

    @SerializedName("is_inverted")
    @Expose
    var isInverted: Boolean = false

    @SerializedName("is_control_while_moving")
    @Expose
    var isControlWhileMoving: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeValue(type)
        dest.writeValue(title)
        dest.writeValue(state)
        dest.writeValue(isInverted)
        dest.writeValue(isControlWhileMoving)
    }
}
