/*
 * Models one configured alert from the listing reply, as Gson maps it from the JSON keys. It
 * covers target cars and car groups, days and hours, phone and email flags with their targets, and
 * message fields. The same object is flattened into a Parcel by writeToParcel and rebuilt by
 * CREATOR, which reads the 26 values back strictly in the order they were written. Scalars go
 * through writeValue and readValue, and the five string lists through writeList and readList. The
 * nested Hours goes through its own Parcelable code.
 */
package com.lanmenia.app.ui.notifications.added_notifications.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class List : Parcelable {

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("type_id")
    @Expose
    var typeId: String = ""

    @SerializedName("groupname")
    @Expose
    var groupname: String = ""

    @SerializedName("alert_type")
    @Expose
    var alertType: String = ""

    /**
     * Nullable, unlike the other strings. writeValue records a null tag for it, readValue returns
     * null, and the String? cast keeps that null.
     */
    @SerializedName("modified")
    @Expose
    var modified: String? = ""

    @SerializedName("days")
    @Expose
    var days: MutableList<String> = ArrayList()

    @SerializedName("phone")
    @Expose
    var phone: Boolean = false

    @SerializedName("phone_to")
    @Expose
    var phoneTo: String = ""

    @SerializedName("email")
    @Expose
    var email: Boolean = false

    @SerializedName("email_to")
    @Expose
    var emailTo: String = ""

    @SerializedName("additional_emails")
    @Expose
    var additionalEmails: MutableList<String> = ArrayList()

    @SerializedName("additional_phones")
    @Expose
    var additionalPhones: MutableList<String> = ArrayList()

    @SerializedName("all_cars")
    @Expose
    var allCars: Boolean = false

    @SerializedName("private")
    @Expose
    var `private`: Boolean = false

    @SerializedName("msg")
    @Expose
    var msg: String = ""

    @SerializedName("speed")
    @Expose
    var speed: String = ""

    /**
     * Nullable like modified, so a null duration round-trips through the Parcel as null rather
     * than becoming 0.
     */
    @SerializedName("duration")
    @Expose
    var duration: Int? = 0

    @SerializedName("hours")
    @Expose
    var hours: Hours = Hours()

    @SerializedName("cars")
    @Expose
    var cars: MutableList<String> = ArrayList()

    @SerializedName("cars_groups")
    @Expose
    var carsGroups: MutableList<String> = ArrayList()

    @SerializedName("groupname_translated")
    @Expose
    var groupnameTranslated: String = ""

    @SerializedName("event_type")
    @Expose
    var eventType: String = ""

    @SerializedName("object")
    @Expose
    var `object`: String = ""

    @SerializedName("object_visit")
    @Expose
    var objectVisit: Boolean = false

    @SerializedName("object_leave")
    @Expose
    var objectLeave: Boolean = false

    /**
     * The property name differs from its JSON key show_popup_mobile, and Gson reads the key given
     * in SerializedName.
     */
    @SerializedName("show_popup_mobile")
    @Expose
    var showPopup: Boolean = false

    override fun describeContents() = 0

    /**
     * Each write has a matching read at the same position in createFromParcel. A new field needs
     * both inserted at the same index, or every later read receives another field's value and its
     * cast throws ClassCastException.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeValue(typeId)
        dest.writeValue(groupname)
        dest.writeValue(alertType)
        dest.writeValue(modified)
        dest.writeList(days)
        dest.writeValue(phone)
        dest.writeValue(phoneTo)
        dest.writeValue(email)
        dest.writeValue(emailTo)
        dest.writeList(additionalEmails)
        dest.writeList(additionalPhones)
        dest.writeValue(allCars)
        dest.writeValue(`private`)
        dest.writeValue(msg)
        dest.writeValue(speed)
        dest.writeValue(duration)
        // Hours is Parcelable, so writeValue stores its class name and then calls
        // Hours.writeToParcel for its four strings.
        dest.writeValue(hours)
        dest.writeList(cars)
        dest.writeList(carsGroups)
        dest.writeValue(groupnameTranslated)
        dest.writeValue(eventType)
        dest.writeValue(`object`)
        dest.writeValue(objectVisit)
        dest.writeValue(objectLeave)
        dest.writeValue(showPopup)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<List> = object : Parcelable.Creator<List> {
            override fun createFromParcel(parcel: Parcel): List {
                // Starts from the no-argument constructor, so every list field is already an empty
                // ArrayList ready for readList.
                val listObject = List()
                // readValue returns the boxed value written at this position, and the cast unboxes
                // it into the Int property.
                listObject.id = parcel.readValue(Int::class.java.classLoader) as Int
                listObject.typeId = parcel.readValue(String::class.java.classLoader) as String
                listObject.groupname = parcel.readValue(String::class.java.classLoader) as String
                listObject.alertType = parcel.readValue(String::class.java.classLoader) as String
                listObject.modified = parcel.readValue(String::class.java.classLoader) as String?
                parcel.readList(listObject.days, String::class.java.classLoader)
                listObject.phone = parcel.readValue(Boolean::class.java.classLoader) as Boolean
                listObject.phoneTo = parcel.readValue(String::class.java.classLoader) as String
                listObject.email = parcel.readValue(Boolean::class.java.classLoader) as Boolean
                listObject.emailTo = parcel.readValue(String::class.java.classLoader) as String
                parcel.readList(listObject.additionalEmails, String::class.java.classLoader)
                parcel.readList(listObject.additionalPhones, String::class.java.classLoader)
                listObject.allCars = parcel.readValue(Boolean::class.java.classLoader) as Boolean
                listObject.`private` = parcel.readValue(Boolean::class.java.classLoader) as Boolean
                listObject.msg = parcel.readValue(String::class.java.classLoader) as String
                listObject.speed = parcel.readValue(String::class.java.classLoader) as String
                listObject.duration = parcel.readValue(Int::class.java.classLoader) as Int?
                listObject.hours = parcel.readValue(Hours::class.java.classLoader) as Hours
                parcel.readList(listObject.cars, String::class.java.classLoader)
                parcel.readList(listObject.carsGroups, String::class.java.classLoader)
                listObject.groupnameTranslated = parcel.readValue(String::class.java.classLoader) as String
                listObject.eventType = parcel.readValue(String::class.java.classLoader) as String
                listObject.`object` = parcel.readValue(String::class.java.classLoader) as String
                listObject.objectVisit = parcel.readValue(Boolean::class.java.classLoader) as Boolean
                listObject.objectLeave = parcel.readValue(Boolean::class.java.classLoader) as Boolean
                listObject.showPopup = parcel.readValue(Boolean::class.java.classLoader) as Boolean
                return listObject
            }

            override fun newArray(size: Int) = arrayOfNulls<List>(size)
        }
    }
}
