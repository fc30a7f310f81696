package unnamed

import com.lanmenia.app.ui.car.car_detail.domain.model.AppUpdaterResult

/** Hears what an AppUpdater updater brought. */
interface AppUpdaterListener {
    fun onResult(result: AppUpdaterResult)
}
