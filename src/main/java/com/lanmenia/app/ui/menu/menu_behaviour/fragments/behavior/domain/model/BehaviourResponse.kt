/*
 * Top-level result of the behavior request: best, worst and company summaries, plus car and driver
 * lists that share the BehaviorData shape; as a RetrofitError subclass it can be passed where one
 * is expected.
 */
package com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.domain.model

import com.lanmenia.app.network.api.model.RetrofitError

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class BehaviourResponse : RetrofitError(), Serializable {
    @SerializedName("best")
    @Expose
    var best: Best? = null

    /**
     * Filled from the JSON key "cars".
     */
    @SerializedName("cars")
    @Expose
    var carData: List<BehaviorData>? = null

    @SerializedName("company")
    @Expose
    var company: Company? = null

    @SerializedName("drivers")
    @Expose
    var driversData: List<BehaviorData>? = null

    @SerializedName("worst")
    @Expose
    var worst: Worst? = null
}
