/*
 * Represents one chat message parsed by Gson, with nested Fields and a list of File attachments,
 * and makes it both parcelable and sortable by creation time. The created string is converted to
 * milliseconds through DateUtil whenever createdMillis is read, and compareTo orders by that
 * value. writeToParcel and CREATOR walk the fields in one shared order that differs from the
 * declaration order, with senderId after mailbox. The nested Fields goes through writeValue, while
 * files goes through writeList.
 */
package com.lanmenia.app.ui.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lanmenia.app.utils.DateUtil

class Message : Parcelable, Comparable<Message> {

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("sender_id")
    @Expose
    var senderId: Int = 0

    @SerializedName("medium")
    @Expose
    var medium: String = ""

    @SerializedName("mailbox")
    @Expose
    var mailbox: String = ""

    @SerializedName("message")
    @Expose
    var message: String = ""

    @SerializedName("fields")
    @Expose
    var fields: Fields = Fields()

    @SerializedName("files")
    @Expose
    var files: List<File> = mutableListOf()

    @SerializedName("read")
    @Expose
    var read: Int = 0

    @SerializedName("delivered")
    @Expose
    var delivered: Int = 0

    @SerializedName("created")
    @Expose
    var created: String = ""

    @SerializedName("sender_fullname")
    @Expose
    var senderFullname: String = ""

    /**
     * Recomputed from created on every access; nothing is cached.
     */
    val createdMillis: Long
        get() = DateUtil.dateToMilliSeconds(created)

    override fun compareTo(other: Message): Int {
        // Copied into locals so that each side's date is converted once per comparison rather than
        // once per test below.
        val createdMillis = createdMillis
        val otherCreatedMillis = other.createdMillis

        // Ascending by time: a message created at 1000 ms compared with one at 2000 ms gives -1,
        // so sorting puts older messages first.
        return if (createdMillis < otherCreatedMillis) -1 else if (createdMillis == otherCreatedMillis) 0 else 1
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeValue(medium)
        dest.writeValue(mailbox)
        dest.writeValue(senderId)
        dest.writeValue(message)
        // fields is written as a Parcelable value, which records its class so that readValue can
        // rebuild it through Fields.CREATOR.
        dest.writeValue(fields)
        dest.writeList(files)
        dest.writeValue(read)
        dest.writeValue(delivered)
        dest.writeValue(created)
        dest.writeValue(senderFullname)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {

            override fun createFromParcel(`in`: Parcel): Message {
                val instance = Message()
                instance.id = `in`.readValue(Int::class.java.classLoader) as Int
                instance.medium = `in`.readValue(String::class.java.classLoader) as String
                instance.mailbox = `in`.readValue(String::class.java.classLoader) as String
                instance.senderId = `in`.readValue(Int::class.java.classLoader) as Int
                instance.message = `in`.readValue(String::class.java.classLoader) as String
                instance.fields = `in`.readValue(Fields::class.java.classLoader) as Fields
                // readList appends into the empty list that a new Message starts with.
                `in`.readList(instance.files, File::class.java.classLoader)
                instance.read = `in`.readValue(Int::class.java.classLoader) as Int
                instance.delivered = `in`.readValue(Int::class.java.classLoader) as Int
                instance.created = `in`.readValue(String::class.java.classLoader) as String
                instance.senderFullname = `in`.readValue(String::class.java.classLoader) as String
                return instance
            }

            override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
        }

        val TYPE_TEXT = "com.siplimessage.type_text"
        val TYPE_IMAGE = "com.siplimessage.type_image"
        val TYPE_FIELD = "com.siplimessage.type_field"
    }
}
