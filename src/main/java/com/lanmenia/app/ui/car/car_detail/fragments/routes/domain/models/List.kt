/*
 * Models one alert entry whose fields Gson fills from the named JSON keys. position() turns the
 * nested Location into a map LatLng. writeToParcel and CREATOR form a pair that must read fields
 * in exactly the same order, starting with carId and not datetime. Each value goes through
 * writeValue and readValue, so every value carries its own type tag.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class List() : Parcelable {

    @SerializedName("datetime")
    @Expose
    var datetime: Long = 0

    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("car_id")
    @Expose
    var carId: String = ""

    @SerializedName("type")
    @Expose
    var type: String = ""

    @SerializedName("typename")
    @Expose
    var typename: String = ""

    @SerializedName("text")
    @Expose
    var text: String = ""

    @SerializedName("groupname")
    @Expose
    var groupname: String? = ""

    @SerializedName("type_id")
    @Expose
    var typeId: String = ""

    @SerializedName("full_name")
    @Expose
    var driverName: String = ""

    @SerializedName("location")
    @Expose
    var location: Location = Location()


    override fun describeContents(): Int = 0

    /**
     * Builds a new LatLng from location on each call, so a default Location yields (0.0, 0.0).
     */
    fun position() :LatLng {
        return LatLng(location.lat, location.lng)
    }

    /**
     * Changing this order without changing createFromParcel the same way would give values to the
     * wrong fields or make the casts fail.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(carId)
        writeValue(datetime)
        writeValue(id)
        writeValue(type)
        writeValue(typename)
        writeValue(text)
        writeValue(groupname)
        writeValue(typeId)
        writeValue(driverName)
        writeValue(location)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<List> = object : Parcelable.Creator<List> {

            override fun createFromParcel(`in`: Parcel): List = List().apply {
                // The cast is to non-null String, so a parcelled null here would throw; only
                // groupname below is read as nullable.
                carId = `in`.readValue(String::class.java.classLoader) as String
                // writeValue wrote datetime as a boxed Long, so readValue returns it boxed and the
                // cast unboxes it.
                datetime = `in`.readValue(Long::class.java.classLoader) as Long
                id = `in`.readValue(String::class.java.classLoader) as String
                type = `in`.readValue(String::class.java.classLoader) as String
                typename = `in`.readValue(String::class.java.classLoader) as String
                text = `in`.readValue(String::class.java.classLoader) as String
                // The cast is to String?, so a null groupname survives the round trip.
                groupname = `in`.readValue(Any::class.java.classLoader) as String?
                typeId = `in`.readValue(String::class.java.classLoader) as String
                driverName = `in`.readValue(String::class.java.classLoader) as String
                // writeValue wrote location as a Parcelable, so readValue rebuilds it through
                // Location.CREATOR using the given class loader.
                location = `in`.readValue(Location::class.java.classLoader) as Location
            }

            override fun newArray(size: Int): Array<List?> = arrayOfNulls(size)
        }
    }
}
