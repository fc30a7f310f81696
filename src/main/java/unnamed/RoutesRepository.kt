/*
 * Declares a suspending lookup of the road route between two points.
 */
package unnamed

import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.g.struct.Point

/** Road routes between points. */
interface RoutesRepository {
    suspend fun findRoute(start: Point, end: Point): ApiResult<*>
}
