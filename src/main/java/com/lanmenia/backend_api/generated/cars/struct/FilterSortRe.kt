package com.lanmenia.backend_api.generated.cars.struct

import com.lanmenia.backend_api.generated.*
import com.lanmenia.backend_api.generated.g.struct.Car
import org.json.JSONObject

/**
 * One page of a filtered, sorted car list and the count of all cars the filter matches.
 */
class FilterSortRe(json: JSONObject = JSONObject()) {
    val items: List<Car>? = json.list("items", ::Car)
    val total: Int = json.int("total") ?: 0
}
