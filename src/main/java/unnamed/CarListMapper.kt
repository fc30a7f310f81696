/*
 * Converts backend Car records into Detail models and builds a FilterSortModel from a list of
 * filter/sort responses read by position. toFilterSortModel takes the cars from the first response
 * and maps each one through toDetailList and toDetail. It passes only the totals of the next five
 * responses to toIntList. Any Car field that is null leaves the matching Detail field at its
 * default.
 */
package unnamed

import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.search.search_container.domain.model.FilterSortModel
import com.lanmenia.backend_api.generated.cars.struct.FilterSortRe
import com.lanmenia.backend_api.generated.g.struct.Car

object CarListMapper {
  fun toDetailList(list: ArrayList<Car>): List<Detail> {
    val details: MutableList<Detail> = ArrayList<Detail>()
    for (car in list) {
      details.add(toDetail(car))
    }
    return details
  }



  /**
   * Expects at least six entries. Slot 0 supplies the car list. Slots 1 to 5 supply only their
   * totals, in this order: favorites, moving, on another page, parking, standing. A slot that is
   * not a FilterSortRe gives an empty car list for slot 0 and a total of 0 for the others.
   */
  fun toFilterSortModel(response: List<Any?>): FilterSortModel {
    val list: FilterSortRe? = response[0] as? FilterSortRe
    val favoritesFilterSort: FilterSortRe? = response[1] as? FilterSortRe
    val movingFilterSort: FilterSortRe? = response[2] as? FilterSortRe
    val onAnotherPageFilterSort: FilterSortRe? = response[3] as? FilterSortRe
    val parkingFilterSort: FilterSortRe? = response[4] as? FilterSortRe
    val standingFilterSort: FilterSortRe? = response[5] as? FilterSortRe
    return FilterSortModel(
      toDetailList(list?.items as? ArrayList<Car> ?: ArrayList()),
      toIntList(
        favoritesFilterSort?.total ?: 0,
        movingFilterSort?.total ?: 0,
        onAnotherPageFilterSort?.total ?: 0,
        parkingFilterSort?.total ?: 0,
        standingFilterSort?.total ?: 0
      )
    )
  }

  /**
   * Copies only the values that are present; a missing driver name or surname just drops out of
   * the joined name. Speed is cut toward zero by toInt, so 59.9 becomes 59. Coordinates pass
   * through Float, so 52.123456789 comes back as about 52.12346.
   */
  fun toDetail(car: Car): Detail {
    val detail = Detail()
    detail.id = car.id.toString()
    car.number?.let { detail.nr = it }
    car.carName?.let { detail.label = it }
    val nameBuilder = StringBuilder()
    car.driver?.name?.let { StringBuilderUtil.appendAll(nameBuilder, it, " ") }
    car.driver?.surname?.let { nameBuilder.append(it) }
    detail.drivers.driverData.name = nameBuilder.toString()
    car.position.direction?.let { detail.direction = it.toString() }
    car.position.speed?.toInt()?.let { detail.speed = it }
    car.position.coords?.let {
      detail.lat = it.lat.toFloat().toDouble()
      detail.lng = it.lng.toFloat().toDouble()
    }
    detail.favorite = car.isFavorite
    car.stateUpdateTime?.let { detail.stateUpdateDiff = it }
    detail.state = car.state
    detail.address = car.address
    detail.icon = car.icon
    detail.alertsUnread = car.alertsUnread
    // A single group becomes a one-element list.
    car.group?.let { detail.groups = arrayListOf(it) }
    return detail
  }
}
