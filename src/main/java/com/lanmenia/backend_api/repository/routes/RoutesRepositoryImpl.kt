/*
 * Wraps the route endpoints of ApiBase. findRoute sends an origin and destination request and
 * hands back ApiBase's result as it is. getRoutesSummary builds a range summary request, checks
 * the first reply entry's type and rewraps it as ApiSuccess, so callers get the typed
 * GetSummaryRe.
 */
package com.lanmenia.backend_api.repository.routes

import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.g.struct.Point
import com.lanmenia.backend_api.generated.routes.struct.GetSummaryRe
import unnamed.Logger
import unnamed.RouteRequest
import unnamed.RouteSummaryRequest
import unnamed.RoutesRepository

class RoutesRepositoryImpl(private val apiBase: ApiBase) : RoutesRepository {
    override suspend fun findRoute(start: Point, end: Point): ApiResult<*> {
        val payload = RouteRequest().apply {
            origin = start
            destination = end
            // flag is sent as false on every call from this method.
            flag = false
        }

        return apiBase.request(payload)
    }


    /**
     * An unexpected first entry is logged, and callers get ApiError, so they can tell it from a
     * real empty summary.
     */
    suspend fun getRoutesSummary(from: String, to: String, type: Int): ApiResult<*> {
        val summaryRequest = RouteSummaryRequest().apply {
            rangeFrom = from
            rangeTo = to
            summaryType = type
        }
        val res = apiBase.request(summaryRequest)
        return when (res) {
            is ApiResult.ApiSuccess -> {
                // The is check confirms the runtime type, so the cast on the next line cannot
                // fail. Only data[0] is checked; any later entries are not looked at.
                if (res.data[0] is GetSummaryRe) {
                    val resp = res.data[0] as GetSummaryRe
                    ApiResult.ApiSuccess(resp)
                } else {
                    Logger.log("Error when casting ${res.data[0]}")
                    ApiResult.ApiError("Error when casting ${res.data[0]}")
                }
            }

            is ApiResult.ApiError -> {
                // The error is rebuilt with the same message, so callers see one ApiResult shape
                // from either branch.
                ApiResult.ApiError(res.message)
            }
        }
    }
}
