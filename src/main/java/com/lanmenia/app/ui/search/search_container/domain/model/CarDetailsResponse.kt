/*
 * Gson-mapped response holding Detail entries under the "details" key, next to the error fields
 * inherited from RetrofitError; the list starts empty.
 */
package com.lanmenia.app.ui.search.search_container.domain.model

import com.lanmenia.app.network.api.model.RetrofitError
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class CarDetailsResponse : RetrofitError() {

    @SerializedName("details")
    @Expose
    var details: List<Detail> = arrayListOf()

}
