package com.lanmenia.app.ui.temperature

import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.temperature.custom.views.Temperature2Graph.Companion.NO_DATA
import com.lanmenia.app.ui.temperature.domain.model.CarrierTemperatureResponse
import com.lanmenia.app.ui.temperature.domain.model.TemperatureResponse
import com.lanmenia.app.utils.DateUtil
import java.util.Calendar
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.BadgeHelper
import unnamed.CarApiService
import unnamed.TemperaturePresenter
import unnamed.TemperatureView

/**
 * A car's temperature readings of one day (a carrier's by compartment: left is the first, right the second),
 * in the user's unit: measures_temperature "F" shows Fahrenheit, "CF" Celsius with Fahrenheit beside it.
 */
class TemperaturePresenterImpl(
    private val view: TemperatureView,
    private val loginManager: LoginManager,
    private val carService: CarApiService,
    private val carId: String,
    private val carrier: Boolean
) : TemperaturePresenter {
    private val timeZone = loginManager.getTimeZone()
    private val day: Calendar = BadgeHelper.startOfDay(Calendar.getInstance(timeZone))
    private val unit = loginManager.getUserSettings()?.userdata?.measuresTemperature.orEmpty().uppercase()
    private var response: TemperatureResponse? = null
    private var right = false
    private var request: Call<*>? = null

    init {
        view.bindPresenter(this)
    }

    override fun getType(): String = if (carrier) "carrier" else "car"

    override fun start() = load()

    override fun previous() = moveDay(-1)

    override fun next() {
        if (!DateUtil.isToday(day)) moveDay(1)
    }

    override fun dateClicked() = view.showDatePicker(day.clone() as Calendar, Calendar.getInstance(timeZone))

    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        day.set(year, month, dayOfMonth)
        load()
    }

    override fun leftSelected() = select(false)

    override fun rightSelected() = select(true)

    override fun formatTemperature(showBothMeasurements: Boolean, values: DoubleArray, index: Int, tempUnit: String): String =
        if (showBothMeasurements) String.format(Locale.getDefault(), " (%.1f°F)", values[index] * 9 / 5 + 32) else ""

    private fun moveDay(days: Int) {
        day.add(Calendar.DAY_OF_MONTH, days)
        load()
    }

    private fun select(right: Boolean) {
        this.right = right
        show(true)
    }

    private fun load() {
        view.setDateText(DateUtil.formatDate(day, timeZone))
        view.setNextArrowEnabled(!DateUtil.isToday(day))
        view.showLoadingState()
        view.setProgressVisible(true)
        val start = DateUtil.formatForApi(day.time)
        val end = DateUtil.formatForApi(BadgeHelper.endOfDay(day).time)
        val key = loginManager.getApiKey()
        val lang = loginManager.getLanguage()
        @Suppress("UNCHECKED_CAST")
        val call = (if (carrier) carService.getCarrierTemperature(key, carId, start, end, lang)
            else carService.getTemperature(key, carId, start, end, lang)) as Call<TemperatureResponse>
        request?.cancel()
        request = call
        call.enqueue(object : Callback<TemperatureResponse> {
            override fun onResponse(call: Call<TemperatureResponse>, result: Response<TemperatureResponse>) = loaded(call, result.body())

            override fun onFailure(call: Call<TemperatureResponse>, t: Throwable) = loaded(call, null)
        })
    }

    private fun loaded(call: Call<*>, body: TemperatureResponse?) {
        if (call.isCanceled || !view.isActive()) return
        view.setProgressVisible(false)
        response = body ?: TemperatureResponse()
        (body as? CarrierTemperatureResponse)?.let { view.setCompartments(it.compartments) }
        show(false)
    }

    private fun show(toggling: Boolean) {
        val all = response ?: return
        val data = (all as? CarrierTemperatureResponse)?.compartments?.getOrNull(if (right) 1 else 0) ?: all
        val fahrenheit = unit == "F"
        val latest = data.readings.lastOrNull()?.values ?: DoubleArray(data.labels.size) { NO_DATA }
        view.setChartVisible(data.readings.isNotEmpty())
        view.showTemperatures(data.readings.map { TemperatureGraphData(it.time, it.values) }, DateUtil.isToday(day), fahrenheit, unit == "CF", timeZone, toggling)
        view.showTemperatureLabels(data.labels, DoubleArray(latest.size) { i -> latest[i].let { if (fahrenheit && it != NO_DATA) Math.round((it * 9 / 5 + 32) * 10) / 10.0 else it } },
            unit == "CF", if (fahrenheit) "°F" else "°C", data.tanks)
    }
}
