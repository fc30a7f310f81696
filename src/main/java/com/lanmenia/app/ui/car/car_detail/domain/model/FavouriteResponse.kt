package com.lanmenia.app.ui.car.car_detail.domain.model

import com.lanmenia.app.network.api.model.RetrofitError

/** The server's answer to marking a car as a favourite. */
class FavouriteResponse : RetrofitError()
