package unnamed

import com.google.gson.annotations.SerializedName
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.car.car_group_dialog.domain.model.CarGroupParent
import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.cars.struct.GetGroupArrayGroupedRe
import com.lanmenia.backend_api.generated.g.struct.CarGroup
import io.realm.Realm
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/** The server's request for the user's vehicle groups. */
class GroupArrayGroupedRequest : FilterItem() {
    override val method get() = "cars.getGroupArrayGrouped"
    override fun parse(json: JSONObject): Any? = GetGroupArrayGroupedRe(json)
}

/** Fetches the vehicle groups; the result comes on the main thread. */
open class GetCarGroupsUseCase(private val carService: CarService) {
    fun execute(onResult: (ApiResult<GetGroupArrayGroupedRe>) -> Unit) =
        GlobalScope.launch(Dispatchers.Main) { onResult(carService.getGroupArrayGrouped()) }
}

/** The name the injection gives the vehicle groups fetch. */
class CarGroupsRepository(carService: CarService) : GetCarGroupsUseCase(carService)

/** Turns the server's vehicle groups into list parents, and keeps them (with whether shown) in Realm. */
object GroupConverter {
    fun resolve(loginManager: LoginManager): List<Int>? {
        val realm = Realm.getDefaultInstance()
        val groups = realm.where(CarGroupModel::class.java).findAll().toList()
        realm.close()
        return if (groups.isEmpty() || !loginManager.isLoggedIn()) null else groups.filter { it.enabled }.mapNotNull { it.id?.toIntOrNull() }
    }

    fun convert(response: GetGroupArrayGroupedRe): List<CarGroupParent> {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        response.items.forEach { parent ->
            realm.copyToRealmOrUpdate(model(parent.id.toString(), parent.name, parent.active, 1, null, parent.carCount).apply { enabled = parent.enabled })
            parent.groups.forEach { realm.copyToRealmOrUpdate(model(it.id.toString(), it.name, it.active, 2, parent.id.toString(), it.carCount).apply { enabled = it.enabled }) }
        }
        realm.commitTransaction()
        realm.close()
        return response.items.map { p -> CarGroupParent(p.id.toString(), p.name, p.carCount, p.groups.map { CarGroup(it.json) }) }
    }

    private fun model(id: String, name: String?, active: Boolean, level: Int, parentId: String?, carCount: Int) = CarGroupModel().also {
        it.id = id
        it.name = name
        it.active = active
        it.level = level
        it.parentId = parentId
        it.carCount = carCount
    }
}

/** Switches a setting of a vehicle group (e.g. "active": shown or not) on the server. */
class ChangeCarGroupSettingUseCase(private val userService: UserService) :
    RequestExecutor<ChangeCarGroupSettingUseCase.ChangeCarGroupSettingParams, AlertsResponseWrapper.GroupSettingResponse>() {
    class ChangeCarGroupSettingParams(val token: String, val groupId: Int, val key: String, val value: Int) : RequestValues

    override fun execute(values: ChangeCarGroupSettingParams) =
        userService.changeCarGroupSetting(values.token, values.groupId, values.key, values.value).body()
}

/** Answers of the group setting calls. */
class AlertsResponseWrapper {
    class GroupSettingResponse {
        @SerializedName("status") var status: String? = null
    }
}
