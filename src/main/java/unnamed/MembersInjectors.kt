@file:Suppress("ClassName")

package unnamed

import com.lanmenia.app.app.App
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.base.BaseFragment
import com.lanmenia.app.localisation.LocalisationManager
import com.lanmenia.app.notifications.NotificationHelper
import com.lanmenia.app.utils.AppUpdater
import dagger.android.DispatchingAndroidInjector

/*
 * The members injectors DaggerAppComponent calls, in the shape Dagger generates them: injectX(instance, value) sets
 * the member the class really has for X (made from the value where the class keeps another type). A member the
 * class doesn't keep is not set.
 */

object App_MembersInjector {
    @JvmStatic fun injectAndroidInjector(instance: App, injector: DispatchingAndroidInjector<Any>) {
        instance.dispatchingAndroidInjector = injector
    }
    @JvmStatic fun injectApiClient(instance: App, apiClient: ApiClient) { instance.retrofit = apiClient }
    @JvmStatic fun injectLoginManager(instance: App, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectAppUpdater(instance: App, appUpdater: AppUpdater) { instance.appUpdater = appUpdater }
    @JvmStatic fun injectLocalisationManager(instance: App, manager: LocalisationManager) { instance.localisationManager = manager }
    @JvmStatic fun injectNotificationHelper(instance: App, helper: NotificationHelper) { instance.notificationHelper = helper }
}

/** BaseActivity keeps no map markers and no network helper of its own: those two are not set. */
object BaseActivity_MembersInjector {
    @JvmStatic fun injectViewModelFactory(instance: BaseActivity, factory: ViewModelFactory) { instance.viewModelFactory = factory }
    @JvmStatic fun injectLoginManager(instance: BaseActivity, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectApiClient(instance: BaseActivity, apiClient: ApiClient) { instance.apiClient = apiClient }
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: BaseActivity, data: CarDataUpdaterLiveData) {
        instance.carDataUpdaterLiveData = data
    }
    @JvmStatic fun injectContextHelper(instance: BaseActivity, helper: NetworkStatusHelper) = Unit
}

object BaseFragment_MembersInjector {
    @JvmStatic fun injectViewModelFactory(instance: BaseFragment, factory: ViewModelFactory) { instance.viewModelFactory = factory }
}

/** The car list loads through GetAllCarsUseCase over the repository; it keeps no network helper. */
object CarDataUpdaterLiveData_MembersInjector {
    @JvmStatic fun injectContextHelper(instance: CarDataUpdaterLiveData, helper: NetworkStatusHelper) = Unit
    @JvmStatic fun injectCarDataRepository(instance: CarDataUpdaterLiveData, repository: CarDataRepository) {
        instance.getAllCars = GetAllCarsUseCase(repository)
    }
}
