/*
 * Gson-mapped description of one form field from the server: its kind, texts, choice options,
 * nested child fields and the values that control when it is shown. Children use the same class,
 * so fields form a tree. A few properties without Gson annotations hold state set locally.
 */
package com.lanmenia.app.ui.maintenance.maintenance_add.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MaintenanceField : Serializable {

    @SerializedName("key")
    @Expose
    var key: String = ""

    @SerializedName("type")
    @Expose
    var type: String = ""

    @SerializedName("placeholder")
    @Expose
    var placeholder: String = ""

    /**
     * Nested fields of this same class, so one field can carry a whole subtree.
     */
    @SerializedName("children")
    @Expose
    var children: List<MaintenanceField> = emptyList()

    @SerializedName("showWhen")
    @Expose
    var showWhen: List<String> = emptyList()

    @SerializedName("options")
    @Expose
    var options: List<Option> = emptyList()

    @SerializedName("text")
    @Expose
    var text: String = ""

    @SerializedName("label")
    @Expose
    var label: String = ""

    @SerializedName("icon")
    @Expose
    var icon: String = ""

    @SerializedName("subtitle")
    @Expose
    var subtitle: String = ""

    @SerializedName("initiallyHidden")
    @Expose
    var initiallyHidden: Boolean = false

    var isChecked = false

    /**
     * Read from max_clones; stays 0 when the server sends no value.
     */
    @SerializedName("max_clones")
    @Expose
    var maxClones: Int = 0

    //custom prop
    var isDone: Boolean = false

    var action: String = ""

    @SerializedName("clone_key")
    @Expose
    var cloneKey: String = ""

    /**
     * These strings match both type values and field keys; for example, startDate and
     * calcFromServiceDate also appear among the date keys that MaintenanceData reformats.
     */
    companion object {
        val TYPE_DONE = "done_button"
        val TYPE_DELETE = "delete_button"
        val TYPE_MILEAGE = "doAddMileageReminder"
        val TYPE_ENGINE_HOURS = "doAddEngineHoursReminder"
        val TYPE_SERVICE_DATE = "calcFromServiceDate"
        val TYPE_SERVICE_DATE_CHECKBOX = "doCalcFromService"
        val TYPE_VEHICLE = "vehicle"
        val TYPE_GPS_OR_CAN = "gpsOrCan"
        val TYPE_FILE = "file"
        val TYPE_ATTACHMENT = "attachment"
        val TYPE_TITLE = "title"
        val TYPE_DATE_START = "startDate"
        val TYPE_DATE_END = "endDate"
        val TYPE_COST = "cost"
        val TYPE_LIC_COST = "licenceCost"
    }
}
