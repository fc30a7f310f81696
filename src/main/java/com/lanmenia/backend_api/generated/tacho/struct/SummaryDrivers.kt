package com.lanmenia.backend_api.generated.tacho.struct

import com.lanmenia.backend_api.generated.*
import java.io.Serializable
import org.json.JSONObject

/**
 * Driving-time summaries of the driver and codriver on card, and of the driver known only from
 * the route.
 */
class SummaryDrivers(json: JSONObject = JSONObject()) : Serializable {
    val driver: SummaryDriver? = json.obj("driver", ::SummaryDriver)
    val codriver: SummaryDriver? = json.obj("codriver", ::SummaryDriver)
    val route: SummaryDriver? = json.obj("route", ::SummaryDriver)
}
