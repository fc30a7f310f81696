package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import java.io.Serializable

import unnamed.LA0
import unnamed.jG

/**
 * Class to keep API response data
 */


class Behavior : Serializable {

    /**
     * All three default to null, so callers must handle their absence.
     */
    @LA0("period")
    @jG
    var period: Period? = null
    @LA0("grade_history")
    @jG
    var gradeHistory: List<GradeHistory>? = null
    @LA0("overall")
    @jG
    var overall: Overall? = null

}
