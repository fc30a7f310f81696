@file:Suppress("ClassName")

package unnamed

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanmenia.app.app.App
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.database.AppRoomDatabase
import com.lanmenia.app.localisation.LocaleStore
import com.lanmenia.app.localisation.LocalisationManager
import com.lanmenia.app.notifications.MessagingService
import com.lanmenia.app.ui.distance_measurement.destination_search.DistanceMeasurementSharedViewModel
import com.lanmenia.app.ui.distance_measurement.overview.DistanceMeasurementOverviewViewModel
import com.lanmenia.app.ui.cameras.CameraRepository
import com.lanmenia.app.ui.cameras.CameraViewModel
import com.lanmenia.app.ui.cameras.StreamRepository
import com.lanmenia.app.ui.beacons_search.BeaconsSearchViewModel
import com.lanmenia.app.ui.beacons_search.GetBeaconsUseCase
import com.lanmenia.app.ui.distance_measurement.destination_search.car_list.CarListViewModel
import com.lanmenia.app.ui.login.LoginViewModel
import com.lanmenia.app.ui.map_beacon.BeaconDetailUseCase
import com.lanmenia.app.ui.map_beacon.MapBeaconDetailsViewModel
import com.lanmenia.app.ui.menu.menu_car_map.MapMarkersLiveData
import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.repository.routes.RoutesRepositoryImpl
import com.lanmenia.app.utils.AppUpdater
import androidx.lifecycle.ViewModel
import javax.inject.Provider

/*
 * The factories DaggerAppComponent calls, in the shape Dagger generates them: X_Factory.create(providers) gives a
 * provider whose get() makes an X from the providers' values; Module_ProvideYFactory calls the module's provideY.
 */

class RetrofitModule_ProvideAppUpdaterFactory(private val module: RetrofitModule) : Tj0<AppUpdater> {
    override fun get() = module.provideAppUpdater()
    companion object { @JvmStatic fun create(module: RetrofitModule) = RetrofitModule_ProvideAppUpdaterFactory(module) }
}

class DatabaseModule_ProvideDatabaseFactory(private val module: DatabaseModule, private val app: Tj0<App>) : Tj0<AppRoomDatabase> {
    override fun get() = module.provideDatabase(app.get())
    companion object { @JvmStatic fun create(module: DatabaseModule, app: Tj0<App>) = DatabaseModule_ProvideDatabaseFactory(module, app) }
}

class UserModule_ProvideLoginManagerFactory(
    private val module: UserModule, private val app: Tj0<App>, private val database: Tj0<AppRoomDatabase>
) : Tj0<LoginManager> {
    override fun get() = module.provideLoginManager(app.get(), database.get())
    companion object {
        @JvmStatic fun create(module: UserModule, app: Tj0<App>, database: Tj0<AppRoomDatabase>) =
            UserModule_ProvideLoginManagerFactory(module, app, database)
    }
}

class UserModule_ProvideMeasurementFormatterFactory(private val module: UserModule, private val loginManager: Tj0<LoginManager>) :
    Tj0<MetricsUtil> {
    override fun get() = module.provideMeasurementFormatter(loginManager.get())
    companion object {
        @JvmStatic fun create(module: UserModule, loginManager: Tj0<LoginManager>) = UserModule_ProvideMeasurementFormatterFactory(module, loginManager)
    }
}

class SocketModule_ProvideFirebaseAnalyticsFactory(private val module: SocketModule, private val context: Tj0<Context>) :
    Tj0<FirebaseAnalytics> {
    override fun get() = module.provideFirebaseAnalytics(context.get())
    companion object { @JvmStatic fun create(module: SocketModule, context: Tj0<Context>) = SocketModule_ProvideFirebaseAnalyticsFactory(module, context) }
}

class PlacesModule_ProvideContextFactory(private val module: PlacesModule, private val app: Tj0<App>) : Tj0<Context> {
    override fun get() = module.provideContext(app.get())
    companion object { @JvmStatic fun create(module: PlacesModule, app: Tj0<App>) = PlacesModule_ProvideContextFactory(module, app) }
}

class PlacesModule_ProvidePlacesClientFactory(private val module: PlacesModule, private val context: Tj0<Context>) : Tj0<PlacesClient> {
    override fun get() = module.providePlacesClient(context.get())
    companion object { @JvmStatic fun create(module: PlacesModule, context: Tj0<Context>) = PlacesModule_ProvidePlacesClientFactory(module, context) }
}

class StateModule_ProvideCarServiceFactory(private val module: StateModule) : Tj0<CarService> {
    override fun get() = module.provideCarService()
    companion object { @JvmStatic fun create(module: StateModule) = StateModule_ProvideCarServiceFactory(module) }
}

class StateModule_ProvideTaskRepositoryFactory(private val module: StateModule) : Tj0<TaskRepository> {
    override fun get() = module.provideTaskRepository()
    companion object { @JvmStatic fun create(module: StateModule) = StateModule_ProvideTaskRepositoryFactory(module) }
}

class StateModule_ProvideLanguageRepositoryFactory(private val module: StateModule) : Tj0<LanguageRepository> {
    override fun get() = module.provideLanguageRepository()
    companion object { @JvmStatic fun create(module: StateModule) = StateModule_ProvideLanguageRepositoryFactory(module) }
}

class ApiModule_ProvideHttpClientFactory(private val module: ApiModule) : Tj0<HttpClient> {
    override fun get() = module.provideHttpClient()
    companion object { @JvmStatic fun create(module: ApiModule) = ApiModule_ProvideHttpClientFactory(module) }
}

class ApiModule_ProvideSessionFactory(private val module: ApiModule, private val loginManager: Tj0<LoginManager>) : Tj0<Session> {
    override fun get() = module.provideSession(loginManager.get())
    companion object { @JvmStatic fun create(module: ApiModule, loginManager: Tj0<LoginManager>) = ApiModule_ProvideSessionFactory(module, loginManager) }
}

class ApiModule_ProvideApiClientFactory(
    private val module: ApiModule, private val httpClient: Tj0<HttpClient>, private val session: Tj0<Session>
) : Tj0<ApiClient> {
    override fun get() = module.provideApiClient(httpClient.get(), session.get())
    companion object {
        @JvmStatic fun create(module: ApiModule, httpClient: Tj0<HttpClient>, session: Tj0<Session>) =
            ApiModule_ProvideApiClientFactory(module, httpClient, session)
    }
}

class LiveDataModule_ProvideCarDataUpdaterLiveDataFactory(private val module: LiveDataModule, private val app: Tj0<App>) :
    Tj0<CarDataUpdaterLiveData> {
    override fun get() = module.provideCarDataUpdaterLiveData(app.get())
    companion object {
        @JvmStatic fun create(module: LiveDataModule, app: Tj0<App>) = LiveDataModule_ProvideCarDataUpdaterLiveDataFactory(module, app)
    }
}

class CarModule_ProvideLocaleStoreFactory(
    private val module: CarModule, private val database: Tj0<AppRoomDatabase>, private val loginManager: Tj0<LoginManager>
) : Tj0<LocaleStore> {
    override fun get() = module.provideLocaleStore(database.get(), loginManager.get())
    companion object {
        @JvmStatic fun create(module: CarModule, database: Tj0<AppRoomDatabase>, loginManager: Tj0<LoginManager>) =
            CarModule_ProvideLocaleStoreFactory(module, database, loginManager)
    }
}

class CarModule_ProvideLocalisationManagerFactory(
    private val module: CarModule, private val context: Tj0<Context>, private val localeStore: Tj0<LocaleStore>
) : Tj0<LocalisationManager> {
    override fun get() = module.provideLocalisationManager(context.get(), localeStore.get())
    companion object {
        @JvmStatic fun create(module: CarModule, context: Tj0<Context>, localeStore: Tj0<LocaleStore>) =
            CarModule_ProvideLocalisationManagerFactory(module, context, localeStore)
    }
}

class FirebaseHelper_Factory(private val analytics: Tj0<FirebaseAnalytics>) : Tj0<FirebaseHelper> {
    override fun get() = FirebaseHelper(analytics.get())
    companion object { @JvmStatic fun create(analytics: Tj0<FirebaseAnalytics>) = FirebaseHelper_Factory(analytics) }
}

class LoginHelper_Factory(private val firebaseHelper: Tj0<FirebaseHelper>) : Tj0<LoginHelper> {
    override fun get() = LoginHelper(firebaseHelper.get())
    companion object { @JvmStatic fun create(firebaseHelper: Tj0<FirebaseHelper>) = LoginHelper_Factory(firebaseHelper) }
}

class ViewModelFactory_Factory(private val creators: Tj0<Map<Class<out ViewModel>, Provider<ViewModel>>>) : Tj0<ViewModelFactory> {
    override fun get() = ViewModelFactory(creators.get())
    companion object {
        @JvmStatic fun create(creators: Tj0<Map<Class<out ViewModel>, Provider<ViewModel>>>) = ViewModelFactory_Factory(creators)
    }
}

class MessagingService_Factory(private val loginManager: Tj0<LoginManager>) : Tj0<MessagingService> {
    override fun get() = MessagingService(loginManager.get())
    companion object { @JvmStatic fun create(loginManager: Tj0<LoginManager>) = MessagingService_Factory(loginManager) }
}

class LoginViewModel_Factory(
    private val apiClient: Tj0<ApiClient>, private val loginManager: Tj0<LoginManager>, private val appUpdater: Tj0<AppUpdater>,
    private val loginHelper: Tj0<LoginHelper>
) : Tj0<LoginViewModel> {
    override fun get() = LoginViewModel(apiClient.get(), loginManager.get(), appUpdater.get(), loginHelper.get())
    companion object {
        @JvmStatic fun create(apiClient: Tj0<ApiClient>, loginManager: Tj0<LoginManager>, appUpdater: Tj0<AppUpdater>, loginHelper: Tj0<LoginHelper>) =
            LoginViewModel_Factory(apiClient, loginManager, appUpdater, loginHelper)
    }
}

class StateModule_ProvideRouteServiceFactory(private val module: StateModule) : Tj0<ApiBase> {
    override fun get() = module.provideRouteService()
    companion object { @JvmStatic fun create(module: StateModule) = StateModule_ProvideRouteServiceFactory(module) }
}

/** DaggerAppComponent's RouteRepository: the RoutesRepository over the route service. */
class RouteRepository_Factory(private val routeService: Tj0<ApiBase>) : Tj0<RoutesRepository> {
    override fun get() = RoutesRepositoryImpl(routeService.get())
    companion object { @JvmStatic fun create(routeService: Tj0<ApiBase>) = RouteRepository_Factory(routeService) }
}

class DistanceMeasurementOverviewViewModel_Factory(
    private val routeRepository: Tj0<RoutesRepository>, private val measurementFormatter: Tj0<MetricsUtil>
) : Tj0<DistanceMeasurementOverviewViewModel> {
    override fun get() = DistanceMeasurementOverviewViewModel(routeRepository.get(), measurementFormatter.get())
    companion object {
        @JvmStatic fun create(routeRepository: Tj0<RoutesRepository>, measurementFormatter: Tj0<MetricsUtil>) =
            DistanceMeasurementOverviewViewModel_Factory(routeRepository, measurementFormatter)
    }
}

class DistanceMeasurementSharedViewModel_Factory : Tj0<DistanceMeasurementSharedViewModel> {
    override fun get() = DistanceMeasurementSharedViewModel()
    companion object { @JvmStatic fun create() = DistanceMeasurementSharedViewModel_Factory() }
}

class CameraRepository_Factory(private val carService: Tj0<CarService>) : Tj0<CameraRepository> {
    override fun get() = CameraRepository(carService.get())
    companion object {
        @JvmStatic fun create(carService: Tj0<CarService>) = CameraRepository_Factory(carService)
    }
}

class StreamRepository_Factory(private val carService: Tj0<CarService>) : Tj0<StreamRepository> {
    override fun get() = StreamRepository(carService.get())
    companion object {
        @JvmStatic fun create(carService: Tj0<CarService>) = StreamRepository_Factory(carService)
    }
}

class CameraViewModel_Factory(
    private val cameraRepository: Tj0<CameraRepository>, private val streamRepository: Tj0<StreamRepository>
) : Tj0<CameraViewModel> {
    override fun get() = CameraViewModel(cameraRepository.get(), streamRepository.get())
    companion object {
        @JvmStatic fun create(cameraRepository: Tj0<CameraRepository>, streamRepository: Tj0<StreamRepository>) =
            CameraViewModel_Factory(cameraRepository, streamRepository)
    }
}

class StateModule_ProvideBeaconServiceFactory(private val module: StateModule) : Tj0<ApiBase> {
    override fun get() = module.provideBeaconService()
    companion object {
        @JvmStatic fun create(module: StateModule) = StateModule_ProvideBeaconServiceFactory(module)
    }
}

/** DaggerAppComponent's BeaconsRepository and BeaconDetailsRepository: the BeaconRepository over the beacon service. */
class BeaconsRepository_Factory(private val beaconService: Tj0<ApiBase>) : Tj0<BeaconRepository> {
    override fun get() = BeaconRepository(beaconService.get())
    companion object {
        @JvmStatic fun create(beaconService: Tj0<ApiBase>) = BeaconsRepository_Factory(beaconService)
    }
}

class BeaconDetailsRepository_Factory(private val beaconService: Tj0<ApiBase>) : Tj0<BeaconRepository> {
    override fun get() = BeaconRepository(beaconService.get())
    companion object {
        @JvmStatic fun create(beaconService: Tj0<ApiBase>) = BeaconDetailsRepository_Factory(beaconService)
    }
}

class BeaconsSearchViewModel_Factory(private val repository: Tj0<BeaconRepository>) : Tj0<BeaconsSearchViewModel> {
    override fun get() = BeaconsSearchViewModel(GetBeaconsUseCase(repository.get()))
    companion object {
        @JvmStatic fun create(repository: Tj0<BeaconRepository>) = BeaconsSearchViewModel_Factory(repository)
    }
}

class MapBeaconDetailsViewModel_Factory(
    private val repository: Tj0<BeaconRepository>
) : Tj0<MapBeaconDetailsViewModel> {
    override fun get() = MapBeaconDetailsViewModel(BeaconDetailUseCase(repository.get()))
    companion object {
        @JvmStatic fun create(repository: Tj0<BeaconRepository>) = MapBeaconDetailsViewModel_Factory(repository)
    }
}

/** The map settings sheet's analytics log through App.logEvent. */
class MapSettingsAnalytics_Factory(private val firebaseHelper: Tj0<FirebaseHelper>) : Tj0<MapSettingsAnalytics> {
    override fun get() = MapSettingsAnalytics()
    companion object {
        @JvmStatic fun create(firebaseHelper: Tj0<FirebaseHelper>) = MapSettingsAnalytics_Factory(firebaseHelper)
    }
}

/** DaggerAppComponent's MapSettingsViewModel: the map settings sheet's CarMapSettingsViewModel. */
internal class MapSettingsViewModel_Factory(
    private val loginManager: Tj0<LoginManager>, private val analytics: Tj0<MapSettingsAnalytics>
) : Tj0<CarMapSettingsViewModel> {
    override fun get() = CarMapSettingsViewModel(loginManager.get(), analytics.get())
    companion object {
        @JvmStatic fun create(loginManager: Tj0<LoginManager>, analytics: Tj0<MapSettingsAnalytics>) =
            MapSettingsViewModel_Factory(loginManager, analytics)
    }
}

object MapMarkersLiveData_Factory {
    @JvmStatic fun newInstance(context: Context, loginManager: LoginManager) = MapMarkersLiveData(context, loginManager)
}

class CarListRepository_Factory(private val carService: Tj0<CarService>) : Tj0<CarListRepository> {
    override fun get() = CarListRepository(carService.get())
    companion object {
        @JvmStatic fun create(carService: Tj0<CarService>) = CarListRepository_Factory(carService)
    }
}

class CarListViewModel_Factory(private val repository: Tj0<CarListRepository>) : Tj0<CarListViewModel> {
    override fun get() = CarListViewModel(repository.get())
    companion object {
        @JvmStatic fun create(repository: Tj0<CarListRepository>) = CarListViewModel_Factory(repository)
    }
}
