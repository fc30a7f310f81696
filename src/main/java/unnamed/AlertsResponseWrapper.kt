package unnamed

/** The server's answers to the settings calls. */
class AlertsResponseWrapper {
    /** The answer to a group or map setting change: {"success": true} when it was saved. */
    class GroupSettingResponse(@SerializedName("success") val success: Boolean = false)
}
