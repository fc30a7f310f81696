package unnamed

import android.widget.RelativeLayout
import com.google.gson.annotations.SerializedName
import com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.List as RouteAlert
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CarDataWrapper
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.HttpException

interface NotificationsView : ActiveStateView {
    fun setPresenter(presenter: NotificationsContract)
    fun showAlertDetails(alert: RouteAlert, description: String, container: RelativeLayout)
    fun showLoading(show: Boolean)
    fun showItems(items: List<BaseListItem>, lastPage: Boolean)
}

interface NotificationsContract {
    val carDataConsumer: Consumer<CarDataWrapper>
    val refreshCallback: RefreshCallback
    val alertIdListener: ItemIdClickListener
    fun start()
}

/** A page of the alerts feed, or the unread count (data.list empty). */
class GroupSettingResponse {
    @SerializedName("data") var data: Data = Data()

    class Data {
        @SerializedName("list") var list: MutableList<RouteAlert> = ArrayList()
        @SerializedName("unread") var unread: Int = 0
    }
}

/** A server call's body, or an HttpException for an error status. */
fun <T> Call<T>.body(): T = execute().let { if (it.isSuccessful && it.body() != null) it.body()!! else throw HttpException(it) }

/** One page of the alerts feed, older than [Params.lastId] (-1: the newest). */
class AlertsRequest(private val userService: UserService) : RequestExecutor<AlertsRequest.Params, GroupSettingResponse>() {
    class Params(val apiKey: String, val pageSize: Int, val lastId: Int, val language: String) : RequestValues

    override fun execute(values: Params) =
        userService.getAlerts(values.apiKey, values.pageSize, values.lastId, values.language).body()
}

/** Marks the feed read on the server and tells the unread count. */
class UnreadCountRequest(private val userService: UserService) : RequestExecutor<UnreadCountRequest.Params, GroupSettingResponse>() {
    class Params(val apiKey: String, val carId: String? = null) : RequestValues

    override fun execute(values: Params) = userService.getUnreadCount(values.apiKey, values.carId).body()
}
