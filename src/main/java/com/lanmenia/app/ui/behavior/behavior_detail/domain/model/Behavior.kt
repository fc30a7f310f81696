/*
 * Gson-mapped behavior block of the detail response: period summary, grade history and overall
 * ranking, each left null when the JSON omits it.
 */
package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

/**
 * Class to keep API response data
 */


class Behavior : Serializable {

    @SerializedName("period")
    @Expose
    var period: Period? = null
    @SerializedName("grade_history")
    @Expose
    var gradeHistory: List<GradeHistory>? = null
    @SerializedName("overall")
    @Expose
    var overall: Overall? = null

}
