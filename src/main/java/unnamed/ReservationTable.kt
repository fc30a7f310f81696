package unnamed

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** A row title of the reservations table (a vehicle). */
class RowHeader(val title: String)

/** A column title of the reservations table (a day). */
class ColumnHeader(val title: String)

/** A cell of the reservations table: its text, and whether the vehicle is reserved then. */
class Cell(val text: String, val reserved: Boolean)

/** The colour of a driving behaviour grade (A best .. E worst); null for an unknown grade. */
object GradeColors {
    fun colorResOf(grade: String): Number? = when (grade.uppercase()) {
        "A" -> com.sipli.R.color.behavior_A
        "B" -> com.sipli.R.color.behavior_B
        "C" -> com.sipli.R.color.behavior_C
        "D" -> com.sipli.R.color.behavior_D
        "E" -> com.sipli.R.color.behavior_E
        else -> null
    }
}

/** The server's vehicle reservation calls. */
interface ReservationsService {
    @GET("api/app/reservations/calendar.json")
    fun getCalendar(@Query("key") key: String, @Query("start") start: String, @Query("end") end: String): Call<com.lanmenia.app.ui.reservations.reservations_container.domain.model.CalendarResponse>
}
