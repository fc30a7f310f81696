package com.lanmenia.app.ui.menu.menu_car_map.domain.model

/** The fleet's cars as last fetched, and the error of the last fetch that failed, if any. */
class CarDataWrapper(list: kotlin.collections.List<Any>, throwable: Throwable?) {
    val dataList: kotlin.collections.List<Detail> = list.filterIsInstance<Detail>()

    private var error: Throwable? = throwable
    val throwable: Throwable? get() = error

    fun setThrowable(throwable: Throwable) {
        error = throwable
    }
}
