package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/** Sends the app's analytics events to Firebase Analytics; the screens' analytics helpers go through it. */
class FirebaseHelper(private val analytics: FirebaseAnalytics) {
    fun logEvent(event: String, vararg params: Pair<String, String>) =
        analytics.logEvent(event, Bundle().apply { params.forEach { (key, value) -> putString(key, value) } })
}

/*
 * The analytics helpers the object graph hands to the screens, each over its own FirebaseHelper. The screens
 * that name their analytics otherwise get theirs made from [firebaseHelper] by their MembersInjector.
 */

class BehaviorHelper(val firebaseHelper: FirebaseHelper)
class BookmarkHelper(val firebaseHelper: FirebaseHelper)
class LoginHelper(val firebaseHelper: FirebaseHelper)
class MessagingRepo(val firebaseHelper: FirebaseHelper)
class OnboardingAnalytics(val firebaseHelper: FirebaseHelper)
class CarEventAnalytics(val firebaseHelper: FirebaseHelper)
class SettingsHelper(val firebaseHelper: FirebaseHelper)

/*
 * The car-based helpers and repositories the object graph makes over the shared CarService.
 */
class PlanHelper(val carService: CarService)
class VehicleHelper(val carService: CarService)
class MapHelper(val carService: CarService)
class VehicleInfoRepository(val carService: CarService)

/** The user's tasks (destinations to visit). */
class TaskRepository
class TaskHelper(val taskRepository: TaskRepository)
class CarListRepository(val carService: CarService)

/** The fuel stops list; its rows get their settings helper from the object graph. */
class FuelStopsAdapter {
    class ViewHolder {
        @Inject lateinit var settingsHelper: SettingsHelper
    }
}
