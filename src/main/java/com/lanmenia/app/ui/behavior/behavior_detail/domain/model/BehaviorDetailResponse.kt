/*
 * Gson target for the detail response. It extends RetrofitError, so the same object also carries
 * that class's members next to the name, phone, photo, car and driver fields.
 */
package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import com.lanmenia.app.network.api.model.RetrofitError

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

/**
 * Class to keep API response data
 */

class BehaviorDetailResponse : RetrofitError(), Serializable {

    @SerializedName("fullname")
    @Expose
    var fullname: String? = null
    @SerializedName("phone")
    @Expose
    var phone: String? = null
    @SerializedName("photo")
    @Expose
    var photo: String? = null
    @SerializedName("car")
    @Expose
    var car: String? = null
    @SerializedName("driver")
    @Expose
    var driver: String? = null
    /**
     * Nested period, history and overall data; null when the response has no behavior key.
     */
    @SerializedName("behavior")
    @Expose
    var behavior: Behavior? = null

}
