/*
 * Calls RoutesRepositoryImpl over a default ApiBase against the FleetServerRule server. Each test
 * checks both the unwrapped result and the parameters the server recorded. Each test signs in
 * first. Results come back as ApiResult: the data inside an ApiSuccess is cast to the expected
 * shape, and a closed server must yield an ApiError.
 */
package com.lanmenia.backend_api.repository.routes

import com.google.maps.android.PolyUtil
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.signIn
import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.g.struct.Point
import com.lanmenia.backend_api.generated.routes.struct.GetSummaryRe
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoutesRepositoryImplTest {
    @get:Rule val fleet = FleetServerRule()

    /**
     * One repository per test instance, over a default ApiBase.
     */
    private val repository = RoutesRepositoryImpl(ApiBase())

    /**
     * Point is built from JSON with lat and lng keys, the same keys the recorded destination is
     * read by below.
     */
    private fun point(lat: Double, lng: Double) = Point(JSONObject().put("lat", lat).put("lng", lng))

    /** The server's route between two points, with its distance, time and path from one to the other. */
    @Test
    fun findsTheRouteBetweenTwoPoints() = runBlocking {
        signIn()
        val route = repository.findRoute(point(56.9496, 24.1052), point(56.9302, 24.158))
        // A success holds a list whose first element is the route as raw JSON.
        val json = ((route as ApiResult.ApiSuccess<*>).data as List<*>)[0] as JSONObject
        // Only a range is checked: between 3 and 6 km for these two points.
        assertTrue(json.getInt("distance") in 3000..6000)
        assertTrue(json.getInt("duration") > 0)
        // The encoded polyline decodes to the path. Its first point must match the origin's
        // latitude and its last point the destination's longitude, each within 1e-5 degrees.
        val path = PolyUtil.decode(json.getString("polyline"))
        assertEquals(56.9496, path.first().latitude, 1e-5)
        assertEquals(24.158, path.last().longitude, 1e-5)
        // Exactly one findRoute call was made, and it sent the destination latitude unchanged.
        val sent = fleet.server.calls("routes.findRoute").single().params
        assertEquals(56.9302, sent.getJSONObject("destination").getDouble("lat"), 1e-9)
    }

    /** A car's route summary over a period comes back as its summary (km, seconds). */
    @Test
    fun routesSummaryOfACarsPeriod() = runBlocking {
        signIn()
        val result = repository.getRoutesSummary("2000-01-01 00:00:00", "2100-01-01 00:00:00", 102)
        val summary = (result as ApiResult.ApiSuccess<*>).data as GetSummaryRe
        assertEquals(1, summary.totalRoutes)
        assertEquals(88.0, summary.drivenDistance!!, 1e-6)
        // The car id 102 travels as the string parameter summaryType.
        assertEquals("102", fleet.server.calls("routes.getSummary").single().str("summaryType"))
    }

    /** No server: the summary's error is handed on, not an empty summary. */
    @Test
    fun noServerGivesTheError() = runBlocking {
        signIn()
        // With the server closed, the request fails to connect.
        fleet.server.close()
        val result = repository.getRoutesSummary("2000-01-01 00:00:00", "2100-01-01 00:00:00", 101)
        assertTrue(result is ApiResult.ApiError)
    }
}
