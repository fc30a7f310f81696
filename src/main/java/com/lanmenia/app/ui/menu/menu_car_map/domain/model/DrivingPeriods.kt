package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/** A driver's driving and rest time of today, in seconds. */
class Today(@SerializedName("driving") var driving: Long = 0, @SerializedName("rest") var rest: Long = 0) : Serializable

/** A driver's driving and rest time of this week, in seconds. */
class Week(@SerializedName("driving") var driving: Long = 0, @SerializedName("rest") var rest: Long = 0) : Serializable
