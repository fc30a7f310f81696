/*
 * Gson target for the messages array, built on RetrofitError and made parcelable. Only that array
 * is written to and read from the Parcel.
 */
package com.lanmenia.app.ui.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lanmenia.app.network.api.model.RetrofitError

class GetMessagesResponse : RetrofitError(), Parcelable {

    @SerializedName("messages")
    @Expose
    var messages: Array<Message> = arrayOf()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeArray stores each Message through its own Parcelable support, which is why the
        // reading side passes Message's class loader.
        dest.writeArray(messages)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetMessagesResponse> = object : Parcelable.Creator<GetMessagesResponse> {

            override fun createFromParcel(`in`: Parcel): GetMessagesResponse {
                val instance = GetMessagesResponse()
                // readArray returns an Object[], so copy its items into a typed array
                val feedMessages = `in`.readArray(Message::class.java.classLoader) as Array<*>
                // Each cast throws if an element is not a Message. An empty parcel array gives an
                // empty typed array.
                instance.messages = Array(feedMessages.size) { feedMessages[it] as Message }
                return instance
            }

            override fun newArray(size: Int): Array<GetMessagesResponse?> = arrayOfNulls(size)
        }
    }
}
