package unnamed

/** Switches one setting of the user's car group [ChangeCarGroupSettingParams.sort] on the server ("enabled" on the map, "active" in the app). */
class ChangeCarGroupSettingUseCase(private val userService: UserService) :
    RequestExecutor<ChangeCarGroupSettingUseCase.ChangeCarGroupSettingParams, AlertsResponseWrapper.GroupSettingResponse>() {
    class ChangeCarGroupSettingParams(val token: String, val sort: Int, val key: String, val value: Int) : RequestExecutor.RequestValues

    override fun execute(values: ChangeCarGroupSettingParams): AlertsResponseWrapper.GroupSettingResponse {
        val response = userService.changeGroupSetting(values.token, values.sort, values.key, values.value).execute()
        return response.body() ?: throw retrofit2.HttpException(response)
    }
}
