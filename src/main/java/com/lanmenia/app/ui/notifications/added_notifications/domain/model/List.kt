package com.lanmenia.app.ui.notifications.added_notifications.domain.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.LA0
import unnamed.jG

/**
 * Declarations in the same package take precedence over default imports. So inside this package,
 * List means this model, not kotlin.collections.List, and AlertListingResponse's MutableList<List>
 * depends on that.
 */
class List : Parcelable {

    @LA0("id")
    @jG
    var id: Int = 0

    @LA0("type_id")
    @jG
    var typeId: String = ""

    @LA0("groupname")
    @jG
    var groupname: String = ""

    @LA0("alert_type")
    @jG
    var alertType: String = ""

    @LA0("modified")
    @jG
    var modified: String? = ""

    @LA0("days")
    @jG
    var days: MutableList<String> = ArrayList()

    @LA0("phone")
    @jG
    var phone: Boolean = false

    @LA0("phone_to")
    @jG
    var phoneTo: String = ""

    @LA0("email")
    @jG
    var email: Boolean = false

    @LA0("email_to")
    @jG
    var emailTo: String = ""

    @LA0("additional_emails")
    @jG
    var additionalEmails: MutableList<String> = ArrayList()

    @LA0("additional_phones")
    @jG
    var additionalPhones: MutableList<String> = ArrayList()

    @LA0("all_cars")
    @jG
    var allCars: Boolean = false

    @LA0("private")
    @jG
    var `private`: Boolean = false

    @LA0("msg")
    @jG
    var msg: String = ""

    @LA0("speed")
    @jG
    var speed: String = ""

    @LA0("duration")
    @jG
    var duration: Int? = 0

    @LA0("hours")
    @jG
    var hours: Hours = Hours()

    @LA0("cars")
    @jG
    var cars: MutableList<String> = ArrayList()

    @LA0("cars_groups")
    @jG
    var carsGroups: MutableList<String> = ArrayList()

    @LA0("groupname_translated")
    @jG
    var groupnameTranslated: String = ""

    @LA0("event_type")
    @jG
    var eventType: String = ""

    @LA0("object")
    @jG
    var `object`: String = ""

    @LA0("object_visit")
    @jG
    var objectVisit: Boolean = false

    @LA0("object_leave")
    @jG
    var objectLeave: Boolean = false

    @LA0("show_popup_mobile")
    @jG
    var showPopup: Boolean = false

    override fun describeContents() = 0

    /**
     * The 26 fields are written by position only. createFromParcel reads them in exactly this
     * order, so a new field must go at the same position in both methods.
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
        // writeValue stores a Parcelable as its class name followed by its own writeToParcel
        // output, so Hours is nested inline at this position.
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
                val listObject = List()
                // writeValue boxes Int and Boolean with a type tag, and readValue returns them as
                // Any, hence the casts.
                listObject.id = parcel.readValue(Int::class.java.classLoader) as Int
                listObject.typeId = parcel.readValue(String::class.java.classLoader) as String
                listObject.groupname = parcel.readValue(String::class.java.classLoader) as String
                listObject.alertType = parcel.readValue(String::class.java.classLoader) as String
                // The nullable cast lets a null modified value, which writeValue records as a null
                // tag, come back as null.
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
                // The Hours class loader lets readValue resolve the class name written by
                // writeValue and build the instance through Hours.CREATOR.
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
