/*
 * Gson model wrapping a single data object read from the JSON key "data", which stays null when
 * the key is absent.
 */
package com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Group : Serializable {
    @SerializedName("data")
    @Expose
    var data: Data? = null
}
