/*
 * Builds a reservation table for the next DAYS days in the user's time zone. It fetches the
 * calendar from the first day's start to the last day's end and turns the answer into TableData,
 * with a row header per car, a column header per day and a cell per car and day. The table is then
 * drawn as TableRows of TextViews, with coloured cells where a car is reserved.
 */
package com.lanmenia.app.ui.reservations.reservations_container

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.reservations.reservations_container.domain.model.CalendarResponse
import com.lanmenia.app.ui.reservations.reservations_container.domain.model.TableData
import com.lanmenia.app.utils.DateUtil
import com.sipli.R
import java.util.Calendar
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiClient
import unnamed.BadgeHelper
import unnamed.Cell
import androidx.core.content.ContextCompat
import unnamed.ColumnHeader
import unnamed.FragmentReservationsBinding
import unnamed.ReservationsService
import unnamed.RowHeader

/** The reservation calendar of the next [DAYS] days: a row per vehicle (active ones first), a column per day. */
class ReservationsFragment : Fragment() {
    companion object {
        const val DAYS = 7
    }

    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var apiClient: ApiClient
    private lateinit var binding: FragmentReservationsBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.getInstance().baseComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentReservationsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first column's day, taken from the current time in the user's time zone.
        val first = BadgeHelper.startOfDay(Calendar.getInstance(loginManager.getTimeZone()))
        // Each day is a clone shifted by its index, 0 to 6. Calendar is mutable, so adding to
        // first itself would shift every column.
        val days = (0 until DAYS).map { (first.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, it) } }
        apiClient.create(ReservationsService::class.java)
            .getCalendar(loginManager.getApiKey(), DateUtil.formatForApi(first.time), DateUtil.formatForApi(BadgeHelper.endOfDay(days.last()).time))
            .enqueue(object : Callback<CalendarResponse> {
                override fun onResponse(call: Call<CalendarResponse>, response: Response<CalendarResponse>) {
                    if (view == null) return
                    binding.progressBar.visibility = View.GONE
                    // A response without a body hides the spinner and leaves the table empty.
                    response.body()?.let { show(table(it, days)) }
                }

                // A failure only hides the spinner, and no message is shown.
                override fun onFailure(call: Call<CalendarResponse>, t: Throwable) {
                    if (view != null) binding.progressBar.visibility = View.GONE
                }
            })
    }

    private fun table(response: CalendarResponse, days: List<Calendar>): TableData {
        // Null lists count as empty, and active cars are listed first.
        val cars = response.data?.active.orEmpty() + response.data?.inactive.orEmpty()
        return TableData(
            cars.map { RowHeader(listOfNotNull(it.car?.carNumber, it.car?.carLabel).joinToString(" ")) },
            days.map { ColumnHeader(DateUtil.formatDay(it.timeInMillis, loginManager.getTimeZone())) },
            cars.map { car ->
                days.map { day ->
                    val from = day.timeInMillis
                    val to = BadgeHelper.endOfDay(day).timeInMillis
                    // The overlap test is inclusive at both ends: a reservation from 22:00 on one
                    // day to 02:00 the next shows in both days' cells.
                    val reservations = car.reservations.orEmpty().filter {
                        DateUtil.dateToMilliSeconds(it.from.orEmpty()) <= to && DateUtil.dateToMilliSeconds(it.to.orEmpty()) >= from
                    }
                    // One driver name per line; the cell is marked reserved whenever any
                    // reservation overlaps, even one without a driver name.
                    Cell(reservations.joinToString("\n") { it.driver?.name.orEmpty() }, reservations.isNotEmpty())
                }
            })
    }

    private fun show(data: TableData) {
        binding.table.removeAllViews()
        // The header row is an empty corner cell followed by the day titles.
        binding.table.addView(row(listOf("") + data.columnHeaders.map { it.title }, null))
        // cells[i] belongs to rowHeaders[i], because table built both from the same car list in
        // the same order.
        data.rowHeaders.forEachIndexed { i, header -> binding.table.addView(row(listOf(header.title) + data.cells[i].map { it.text }, data.cells[i])) }
    }

    private fun row(texts: List<String>, cells: List<Cell>?) = TableRow(requireContext()).apply {
        texts.forEachIndexed { i, text ->
            addView(TextView(context).apply {
                this.text = text
                setPadding(12, 12, 12, 12)
                minWidth = resources.getDimensionPixelSize(R.dimen.reservation_cell_width)
                // Text index i sits over cell i - 1, since index 0 is the row header.
                // getOrNull(-1) is null, so header cells are never coloured, and neither is the
                // header row, which passes null.
                if (cells?.getOrNull(i - 1)?.reserved == true) {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.snack_green))
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            })
        }
    }
}
