package com.lanmenia.app.ui.car.car_detail.domain.model

import com.google.gson.annotations.SerializedName

/** What one of the app's periodic updaters (AppUpdater) brought. */
open class AppUpdaterResult

/** The fleet's overdue maintenance: driving licences and service reminders past due. */
class AppUpdaterUnreadMaintenanceResult(@SerializedName("overdue") val overdue: Overdue? = null) : AppUpdaterResult() {
    class Overdue(
        @SerializedName("licences") val licences: Int? = null,
        @SerializedName("serviceReminders") val serviceReminders: Int? = null,
    )
}
