package com.lanmenia.app.ui.search.search_container.domain.model

import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail

/** The cars of a search and the totals of each status tab. */
class FilterSortModel(val detailList: List<Detail>, val listOfTotals: List<Int>)
