/*
 * Decodes one tag from the tags object: its name, its address, the car that last scanned it, its
 * area and its last sensor readings. Each nested object is read through obj by its own class, so a
 * missing or null nested object leaves that field null instead of failing.
 */
package com.lanmenia.backend_api.generated.bletags.struct

import com.lanmenia.backend_api.generated.*
import com.lanmenia.backend_api.generated.g.struct.Point
import org.json.JSONObject

class Tag(json: JSONObject = JSONObject()) {
    val name: String? = json.str("name")
    val address: String? = json.str("address")
    val lastScannedBy: Tag__LastScannedBy? = json.obj("lastScannedBy", ::Tag__LastScannedBy)
    val location: Tag__Location? = json.obj("location", ::Tag__Location)
    val lastScanData: Tag__LastScanData? = json.obj("lastScanData", ::Tag__LastScanData)
}

class Tag__LastScannedBy(json: JSONObject = JSONObject()) {
    val carNumber: String? = json.str("carNumber")
    val carLabel: String? = json.str("carLabel")
}

/**
 * The tag's area: its centre and the corners around it. datetimeFrom is when it got there.
 */
class Tag__Location(json: JSONObject = JSONObject()) {
    val datetimeFrom: String? = json.str("datetimeFrom")
    /**
     * A missing center falls back to Point(), which is lat 0.0 and lng 0.0, so center is never
     * null.
     */
    val center: Point = json.obj("center", ::Point) ?: Point()
    /**
     * With no bounds array, the corners are an empty list.
     */
    val bounds: List<Point> = json.list("bounds", ::Point) ?: emptyList()
}

class Tag__LastScanData(json: JSONObject = JSONObject()) {
    val batteryVoltage: Float? = json.float("batteryVoltage")
    val temperature: Float? = json.float("temperature")
    val humidity: Float? = json.float("humidity")
}
