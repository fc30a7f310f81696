package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/** A territory (map object): its area as "lat,lng" corners joined by '|'. */
class Territory(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("group_id") val groupId: String? = null,
    @SerializedName("points") val points: String = "",
) : Serializable
