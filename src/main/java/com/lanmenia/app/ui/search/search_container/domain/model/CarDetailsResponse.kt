package com.lanmenia.app.ui.search.search_container.domain.model

import com.lanmenia.app.network.api.model.RetrofitError
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import unnamed.LA0
import unnamed.jG

class CarDetailsResponse : RetrofitError() {

    /**
     * Defaults to an empty list rather than null.
     */
    @LA0("details")
    @jG
    var details: List<Detail> = arrayListOf()

}
