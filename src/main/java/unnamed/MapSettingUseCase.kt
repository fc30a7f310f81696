package unnamed

/** Reports a live-map setting of the user to the server; the setting is already applied on the device. */
class MapSettingUseCase(private val userService: UserService) :
    RequestExecutor<MapSettingUseCase.MapSettingParams, AlertsResponseWrapper.GroupSettingResponse>() {
    class MapSettingParams(val token: String, val option: String, val value: String) : RequestExecutor.RequestValues

    override fun execute(values: MapSettingParams): AlertsResponseWrapper.GroupSettingResponse {
        val response = userService.setMapSetting(values.token, values.option, values.value).execute()
        return response.body() ?: throw retrofit2.HttpException(response)
    }
}
