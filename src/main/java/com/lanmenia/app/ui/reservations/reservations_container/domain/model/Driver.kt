package com.lanmenia.app.ui.reservations.reservations_container.domain.model

import java.io.Serializable
import unnamed.Expose
import unnamed.SerializedName

/** The driver a reservation is made for. */
class Driver : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null
}
