package unnamed

import com.lanmenia.backend_api.ApiResult
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/** Fetches every car of the fleet; the result arrives on the main thread. */
class GetAllCarsUseCase(private val repository: CarDataRepository) {
    operator fun invoke(onSuccess: (ApiResult<List<Detail>>) -> Unit): Job =
        GlobalScope.launch(Dispatchers.Main) {
            onSuccess(withContext(Dispatchers.IO) { repository.fetchAllCars() })
        }
}
