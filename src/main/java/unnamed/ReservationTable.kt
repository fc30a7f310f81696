package unnamed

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
    @cO("api/app/reservations/calendar.json")
    fun getCalendar(@qk0("key") key: String, @qk0("start") start: String, @qk0("end") end: String): eg<com.lanmenia.app.ui.reservations.reservations_container.domain.model.CalendarResponse>
}
