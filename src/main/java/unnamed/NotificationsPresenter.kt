/*
 * Loads alert notifications page by page and turns them into list rows with day headers for a
 * NotificationsView. start or a refresh calls loadAlerts, which runs AlertsRequest through the
 * scheduler with lastId as the cursor. On success, showAlerts either picks the empty state or
 * passes rows from buildItems to the view, and only then does the cursor move to the page's last
 * id. alerts holds the previous page's last alert so that buildItems does not repeat a day header
 * across pages. carDataWrapper, pushed in through carDataConsumer, supplies car numbers for the
 * row text.
 */
package unnamed

import android.text.TextUtils
import android.widget.RelativeLayout
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.List as RouteAlert
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CarDataWrapper
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.notifications.menu.domain.holder.NotificationItem
import com.lanmenia.app.utils.DateUtil
import com.sipli.R
import io.reactivex.functions.Consumer
import io.realm.Realm
import java.util.Calendar

class NotificationsPresenter(
  val view: NotificationsView,
  private val userService: UserService,
  private val loginManager: LoginManager,
  val apiErrorHandler: ApiErrorHandler
) : NotificationsContract {

  private val scheduler: SchedulerProvider = SchedulerProvider.getInstance()
  /**
   * -1 means no page has been loaded yet. It decides the loading spinner, the unread-count call
   * and the empty state.
   */
  var lastId = -1
  private var carDataWrapper: CarDataWrapper? = null
  private var pageSize = 20
  private var alerts: MutableList<RouteAlert> = mutableListOf() //only first element will be used
  private var cachedItems: List<NotificationRealm> = ArrayList()

  init {
    val realm: Realm = Realm.getDefaultInstance()
    cachedItems = realm.where(NotificationRealm::class.java).findAll()
    realm.close()
    view.setPresenter(this)
  }

  /**
   * Each access returns a new Consumer. Each one overwrites carDataWrapper, so only rows built
   * after a push use the new car data.
   */
  override val carDataConsumer: Consumer<CarDataWrapper>
    get() = Consumer { t -> carDataWrapper = t }


  override val refreshCallback: RefreshCallback
    get() = object : RefreshCallback {
      override fun onRefresh() {
        loadAlerts()
      }
    }

  val itemListener = object : ItemClickListener<RouteAlert, RelativeLayout> {
    override fun onItemClick(item: RouteAlert, container: RelativeLayout) {
      if (view.isActive()) {
        view.showAlertDetails(item, describeAlert(item), container)
      }
    }
  }

  override val alertIdListener: ItemIdClickListener
    get() = AlertIdListener()

  /**
   * The return inside run exits describeAlert itself. A car whose id matches alert.carId gives
   * "<nr> <driverName>". With no wrapper or no match, the result is the driver name, or "" if that
   * is empty.
   */
  private fun describeAlert(alert: RouteAlert): String {
    carDataWrapper?.run {
      val carList: List<Detail> = dataList.filter { car -> car.id == alert.carId }
      carList.firstOrNull()?.let {
        return "${it.nr} ${alert.driverName}"
      }
    }

    if (!TextUtils.isEmpty(alert.driverName)) return alert.driverName

    return ""
  }

  /**
   * Only the header label depends on today or yesterday. Other days are formatted in the login
   * time zone.
   */
  private fun dateHeader(calendar: Calendar): BaseListItem {
    return when {
      DateUtil.isToday(calendar) -> DateHeaderItem(R.string.today)
      DateUtil.isYesterday(calendar) -> DateHeaderItem(R.string.yesterday)
      else -> DateHeaderItem(null, DateUtil.formatDate(calendar, loginManager.getTimeZone()))
    }
  }

  /**
   * Returns rows for one page: a DateHeaderItem before each alert that starts a new day, a
   * NotificationItem for every alert, and a trailing LoadingItem when more pages may follow.
   */
  private fun buildItems(list: MutableList<RouteAlert>, lastPage: Boolean): MutableList<BaseListItem> {
    val items = mutableListOf<BaseListItem>()
    // an empty page has no event to start a date header from
    if (list.isEmpty()) return items
    // Both calendars use the login time zone, so day boundaries follow that zone and not the
    // device default.
    val fromDateCalendar = Calendar.getInstance().apply {
      timeZone = loginManager.getTimeZone()
    }
    val toDateCalendar = Calendar.getInstance().apply {
      timeZone = loginManager.getTimeZone()
    }

    // alerts is empty on the first page, so the first alert always gets a header. On later pages
    // it holds the previous page's last alert, and a header is added only if the new first alert
    // falls on another day.
    val lastDate = if (alerts.isNotEmpty()) alerts.first() else null
    if (lastDate == null) {
      // datetime is in seconds and is scaled to milliseconds: 1000 becomes 1,000,000.
      fromDateCalendar.timeInMillis = (list[0].datetime.toLong() * 1000)
      items.add(dateHeader(fromDateCalendar))
      toDateCalendar.timeInMillis = fromDateCalendar.timeInMillis
    } else {
      toDateCalendar.timeInMillis = (lastDate.datetime.toLong() * 1000) // used as header date
      fromDateCalendar.timeInMillis = (list[0].datetime.toLong() * 1000) // used as the date of the event

      if (!DateUtil.isSameDay(toDateCalendar, fromDateCalendar)) {
        items.add(dateHeader(fromDateCalendar))
        toDateCalendar.timeInMillis = fromDateCalendar.timeInMillis
      }
    }
    // toDateCalendar tracks the day of the last header. For a page on days D, D, D-1, only the
    // third alert adds a header, and the first alert adds none here because the step above already
    // matched it.
    list.forEach {
      fromDateCalendar.timeInMillis = (it.datetime.toLong() * 1000) // event date
      if (!DateUtil.isSameDay(toDateCalendar, fromDateCalendar)) {
        items.add(dateHeader(fromDateCalendar))
        toDateCalendar.timeInMillis = fromDateCalendar.timeInMillis
      }
      items.add(NotificationItem(it, loginManager.getTimeZone(), describeAlert(it), itemListener))
    }
    // Keeps only this page's last alert as the day reference for the next page.
    alerts = mutableListOf(list.last())
    if (!lastPage) {
      items.add(LoadingItem())
    }

    return items
  }

  private fun loadAlerts() {
    // The full-screen spinner is used only for the first page.
    if (lastId == -1) view.showLoading(true)

    val request = AlertsRequest(userService)
    // lastId is sent as the paging cursor; it is -1 on the first request.
    val params = AlertsRequest.Params(loginManager.getApiKey(), pageSize, lastId, loginManager.getLanguage())

    scheduler.execute(request, params, object : RequestExecutor.RequestCallback<GroupSettingResponse> {
      override fun onSuccess(response: GroupSettingResponse) {
        // An inactive view drops the response entirely: the cursor, the rows and the loading state
        // all stay untouched.
        if (view.isActive()) {
          // The unread count is requested only with the first page.
          if (lastId == -1) loadUnreadCount()
          showAlerts(response.data.list)
          if (response.data.list.isNotEmpty()) {
            // The cursor is set only after showAlerts, so showAlerts still sees -1 on the first
            // page and can pick the empty state. The last element's id becomes the cursor for the
            // next request.
            lastId = BadgeHelper.parseId(response.data.list.last().id)
          }
          view.showLoading(false)
        }
      }

      override fun onError(e: Throwable) {
        if (view.isActive()) {
          apiErrorHandler.handleError(e)
          view.showLoading(false)
        }
      }

    }
    )

  }

  /**
   * A page shorter than pageSize is treated as the last one. With pageSize 20, a page of 7 gets no
   * LoadingItem, while a page of 20 keeps one for the next load.
   */
  private fun showAlerts(list: MutableList<RouteAlert>) {
    if (list.isNotEmpty()) {
      view.showItems(
        buildItems(list, list.size != pageSize),
        list.size != pageSize
      )
    } else {
      // An empty first page shows the empty state. An empty later page goes through buildItems,
      // which returns no rows, and is flagged as the last page because 0 differs from pageSize.
      if (lastId == -1) {
        view.showItems(listOf(EmptyStateItem(R.string.no_notifications_to_show, null, R.drawable.img_notifications_empty_2, true)), true)
      } else
        view.showItems(
          buildItems(list, list.size != pageSize),
          list.size != pageSize
        ) // load next page
    }
  }

  /**
   * DefaultResponseCallback discards both the success and the error of this request.
   */
  private fun loadUnreadCount() {
    val request = UnreadCountRequest(userService)
    val params = UnreadCountRequest.Params(loginManager.getApiKey(), null)
    scheduler.execute(request, params, DefaultResponseCallback())
  }

  override fun start() {
    loadAlerts()
  }

  private class DefaultResponseCallback : RequestExecutor.RequestCallback<GroupSettingResponse> {
    override fun onSuccess(response: GroupSettingResponse) {
      //ignore
    }

    override fun onError(e: Throwable) {
      //ignore
    }
  }

  private class AlertIdListener : ItemIdClickListener {
    override fun onItemClick(id: String) {
    }
  }
}
