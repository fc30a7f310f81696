/*
 * Gson model of one scoreboard entry: every field, score and value included, is read as a nullable
 * String and left null when its key is missing.
 */
package com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class ScoreBoard : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("subtitle")
    @Expose
    var subtitle: String? = null

    @SerializedName("score")
    @Expose
    var score: String? = null

    @SerializedName("value")
    @Expose
    var value: String? = null
}
