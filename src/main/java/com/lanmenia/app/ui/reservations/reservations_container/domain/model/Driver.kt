/*
 * Gson fills id and name from the "id" and "name" keys, and either stays null when its key is
 * absent.
 */
package com.lanmenia.app.ui.reservations.reservations_container.domain.model

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The driver a reservation is made for. */
class Driver : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null
}
