package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import com.lanmenia.app.network.api.model.RetrofitError

import java.io.Serializable

import unnamed.LA0
import unnamed.jG

/**
 * Class to keep API response data
 */

class BehaviorDetailResponse : RetrofitError(), Serializable {

    @LA0("fullname")
    @jG
    var fullname: String? = null
    @LA0("phone")
    @jG
    var phone: String? = null
    @LA0("photo")
    @jG
    var photo: String? = null
    @LA0("car")
    @jG
    var car: String? = null
    @LA0("driver")
    @jG
    var driver: String? = null
    /**
     * Holds the period, grade history and overall results. It is null until set, like every field
     * here.
     */
    @LA0("behavior")
    @jG
    var behavior: Behavior? = null

}
