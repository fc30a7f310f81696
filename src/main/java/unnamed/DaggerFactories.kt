/*
 * Builds the app's object graph one factory at a time: all but MapMarkersLiveData_Factory are
 * Providers whose get() asks other Providers for their values at that moment and hands them to a
 * module's provide method or straight to a constructor. Creating a factory through create only
 * stores the module and providers and builds nothing, so factories can be wired together in any
 * order before the first get(). No factory keeps what it built, so each get() calls through again,
 * and the constructor factories return a new object every time. Chains form by passing one factory
 * into another's create, for example App to Context to PlacesClient.
 */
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

class RetrofitModule_ProvideAppUpdaterFactory(private val module: RetrofitModule) : Provider<AppUpdater> {
    /**
     * Takes no inputs, so whatever provideAppUpdater returns is the whole result; the module
     * handed to create is the one used on every call.
     */
    override fun get() = module.provideAppUpdater()
    companion object { @JvmStatic fun create(module: RetrofitModule) = RetrofitModule_ProvideAppUpdaterFactory(module) }
}

class DatabaseModule_ProvideDatabaseFactory(private val module: DatabaseModule, private val app: Provider<App>) : Provider<AppRoomDatabase> {
    /**
     * The App is fetched from its provider on each get(), not once at create, so the module sees
     * whatever that provider yields at the moment of the call.
     */
    override fun get() = module.provideDatabase(app.get())
    companion object { @JvmStatic fun create(module: DatabaseModule, app: Provider<App>) = DatabaseModule_ProvideDatabaseFactory(module, app) }
}

class UserModule_ProvideLoginManagerFactory(
    private val module: UserModule, private val app: Provider<App>, private val database: Provider<AppRoomDatabase>
) : Provider<LoginManager> {
    /**
     * Arguments are fetched in parameter order, app.get() before database.get(); if database is a
     * DatabaseModule_ProvideDatabaseFactory, that call fetches App a second time through its own
     * provider.
     */
    override fun get() = module.provideLoginManager(app.get(), database.get())
    companion object {
        @JvmStatic fun create(module: UserModule, app: Provider<App>, database: Provider<AppRoomDatabase>) =
            UserModule_ProvideLoginManagerFactory(module, app, database)
    }
}

class UserModule_ProvideMeasurementFormatterFactory(private val module: UserModule, private val loginManager: Provider<LoginManager>) :
    Provider<MetricsUtil> {
    /**
     * The formatter is built from a LoginManager, so with UserModule_ProvideLoginManagerFactory as
     * input one get() here also fetches App and the database.
     */
    override fun get() = module.provideMeasurementFormatter(loginManager.get())
    companion object {
        @JvmStatic fun create(module: UserModule, loginManager: Provider<LoginManager>) = UserModule_ProvideMeasurementFormatterFactory(module, loginManager)
    }
}

class SocketModule_ProvideFirebaseAnalyticsFactory(private val module: SocketModule, private val context: Provider<Context>) :
    Provider<FirebaseAnalytics> {
    /**
     * FirebaseAnalytics needs a Context, not App; PlacesModule_ProvideContextFactory is the
     * factory here that turns a Provider<App> into a Provider<Context>.
     */
    override fun get() = module.provideFirebaseAnalytics(context.get())
    companion object { @JvmStatic fun create(module: SocketModule, context: Provider<Context>) = SocketModule_ProvideFirebaseAnalyticsFactory(module, context) }
}

class PlacesModule_ProvideContextFactory(private val module: PlacesModule, private val app: Provider<App>) : Provider<Context> {
    /**
     * Its Context is the input of three factories here:
     * SocketModule_ProvideFirebaseAnalyticsFactory, PlacesModule_ProvidePlacesClientFactory and
     * CarModule_ProvideLocalisationManagerFactory.
     */
    override fun get() = module.provideContext(app.get())
    companion object { @JvmStatic fun create(module: PlacesModule, app: Provider<App>) = PlacesModule_ProvideContextFactory(module, app) }
}

class PlacesModule_ProvidePlacesClientFactory(private val module: PlacesModule, private val context: Provider<Context>) : Provider<PlacesClient> {
    /**
     * Example chain: get() here calls context.get(), which calls app.get() when the context
     * provider is a PlacesModule_ProvideContextFactory.
     */
    override fun get() = module.providePlacesClient(context.get())
    companion object { @JvmStatic fun create(module: PlacesModule, context: Provider<Context>) = PlacesModule_ProvidePlacesClientFactory(module, context) }
}

class StateModule_ProvideCarServiceFactory(private val module: StateModule) : Provider<CarService> {
    /**
     * CarService is the input of CameraRepository_Factory, StreamRepository_Factory and
     * CarListRepository_Factory; since this calls provideCarService on every get(), whether those
     * share one CarService rests on the module method or on a wrapper around this provider.
     */
    override fun get() = module.provideCarService()
    companion object { @JvmStatic fun create(module: StateModule) = StateModule_ProvideCarServiceFactory(module) }
}

class StateModule_ProvideTaskRepositoryFactory(private val module: StateModule) : Provider<TaskRepository> {
    /**
     * Module-only factories like this take no other providers, so they sit at the leaves of the
     * graph.
     */
    override fun get() = module.provideTaskRepository()
    companion object { @JvmStatic fun create(module: StateModule) = StateModule_ProvideTaskRepositoryFactory(module) }
}

class StateModule_ProvideLanguageRepositoryFactory(private val module: StateModule) : Provider<LanguageRepository> {
    /**
     * Another leaf: provideLanguageRepository gets no arguments from the graph.
     */
    override fun get() = module.provideLanguageRepository()
    companion object { @JvmStatic fun create(module: StateModule) = StateModule_ProvideLanguageRepositoryFactory(module) }
}

class ApiModule_ProvideHttpClientFactory(private val module: ApiModule) : Provider<HttpClient> {
    /**
     * A leaf as well; ApiModule_ProvideApiClientFactory is the factory here that takes this
     * HttpClient.
     */
    override fun get() = module.provideHttpClient()
    companion object { @JvmStatic fun create(module: ApiModule) = ApiModule_ProvideHttpClientFactory(module) }
}

class ApiModule_ProvideSessionFactory(private val module: ApiModule, private val loginManager: Provider<LoginManager>) : Provider<Session> {
    /**
     * Session is built from the LoginManager, which puts it one level above
     * UserModule_ProvideLoginManagerFactory.
     */
    override fun get() = module.provideSession(loginManager.get())
    companion object { @JvmStatic fun create(module: ApiModule, loginManager: Provider<LoginManager>) = ApiModule_ProvideSessionFactory(module, loginManager) }
}

class ApiModule_ProvideApiClientFactory(
    private val module: ApiModule, private val httpClient: Provider<HttpClient>, private val session: Provider<Session>
) : Provider<ApiClient> {
    /**
     * httpClient.get() runs before session.get(); when wired to the factories here, one get()
     * reaches HttpClient, then Session, LoginManager, App and the database in that order.
     */
    override fun get() = module.provideApiClient(httpClient.get(), session.get())
    companion object {
        @JvmStatic fun create(module: ApiModule, httpClient: Provider<HttpClient>, session: Provider<Session>) =
            ApiModule_ProvideApiClientFactory(module, httpClient, session)
    }
}

class LiveDataModule_ProvideCarDataUpdaterLiveDataFactory(private val module: LiveDataModule, private val app: Provider<App>) :
    Provider<CarDataUpdaterLiveData> {
    /**
     * Only App is needed, so this can be fetched before any database or login factory has run.
     */
    override fun get() = module.provideCarDataUpdaterLiveData(app.get())
    companion object {
        @JvmStatic fun create(module: LiveDataModule, app: Provider<App>) = LiveDataModule_ProvideCarDataUpdaterLiveDataFactory(module, app)
    }
}

class CarModule_ProvideLocaleStoreFactory(
    private val module: CarModule, private val database: Provider<AppRoomDatabase>, private val loginManager: Provider<LoginManager>
) : Provider<LocaleStore> {
    /**
     * LocaleStore reads from both the database and the login manager; database.get() runs first,
     * then loginManager.get().
     */
    override fun get() = module.provideLocaleStore(database.get(), loginManager.get())
    companion object {
        @JvmStatic fun create(module: CarModule, database: Provider<AppRoomDatabase>, loginManager: Provider<LoginManager>) =
            CarModule_ProvideLocaleStoreFactory(module, database, loginManager)
    }
}

class CarModule_ProvideLocalisationManagerFactory(
    private val module: CarModule, private val context: Provider<Context>, private val localeStore: Provider<LocaleStore>
) : Provider<LocalisationManager> {
    /**
     * context.get() runs first, then localeStore.get(), which in turn fetches the database and
     * login manager, so LocalisationManager sits two levels above LoginManager.
     */
    override fun get() = module.provideLocalisationManager(context.get(), localeStore.get())
    companion object {
        @JvmStatic fun create(module: CarModule, context: Provider<Context>, localeStore: Provider<LocaleStore>) =
            CarModule_ProvideLocalisationManagerFactory(module, context, localeStore)
    }
}

class FirebaseHelper_Factory(private val analytics: Provider<FirebaseAnalytics>) : Provider<FirebaseHelper> {
    /**
     * Constructor factory: each get() makes a new FirebaseHelper around the analytics instance its
     * provider gives.
     */
    override fun get() = FirebaseHelper(analytics.get())
    companion object { @JvmStatic fun create(analytics: Provider<FirebaseAnalytics>) = FirebaseHelper_Factory(analytics) }
}

class LoginHelper_Factory(private val firebaseHelper: Provider<FirebaseHelper>) : Provider<LoginHelper> {
    /**
     * LoginHelper wraps a FirebaseHelper, which wraps FirebaseAnalytics, so chained through create
     * one get() runs FirebaseHelper_Factory, the analytics factory, the context factory and App.
     */
    override fun get() = LoginHelper(firebaseHelper.get())
    companion object { @JvmStatic fun create(firebaseHelper: Provider<FirebaseHelper>) = LoginHelper_Factory(firebaseHelper) }
}

class ViewModelFactory_Factory(private val creators: Provider<Map<Class<out ViewModel>, Provider<ViewModel>>>) : Provider<ViewModelFactory> {
    /**
     * The map is fetched at get() time and handed whole to ViewModelFactory; this factory never
     * calls the providers inside it, so no view model is built here.
     */
    override fun get() = ViewModelFactory(creators.get())
    companion object {
        @JvmStatic fun create(creators: Provider<Map<Class<out ViewModel>, Provider<ViewModel>>>) = ViewModelFactory_Factory(creators)
    }
}

class MessagingService_Factory(private val loginManager: Provider<LoginManager>) : Provider<MessagingService> {
    /**
     * A new MessagingService per get(), each given the LoginManager its provider returns at that
     * call.
     */
    override fun get() = MessagingService(loginManager.get())
    companion object { @JvmStatic fun create(loginManager: Provider<LoginManager>) = MessagingService_Factory(loginManager) }
}

class LoginViewModel_Factory(
    private val apiClient: Provider<ApiClient>, private val loginManager: Provider<LoginManager>, private val appUpdater: Provider<AppUpdater>,
    private val loginHelper: Provider<LoginHelper>
) : Provider<LoginViewModel> {
    /**
     * The four providers are asked in parameter order; get() has no fallback, so an exception from
     * any of them propagates and no LoginViewModel is built.
     */
    override fun get() = LoginViewModel(apiClient.get(), loginManager.get(), appUpdater.get(), loginHelper.get())
    companion object {
        @JvmStatic fun create(apiClient: Provider<ApiClient>, loginManager: Provider<LoginManager>, appUpdater: Provider<AppUpdater>, loginHelper: Provider<LoginHelper>) =
            LoginViewModel_Factory(apiClient, loginManager, appUpdater, loginHelper)
    }
}

class StateModule_ProvideRouteServiceFactory(private val module: StateModule) : Provider<ApiBase> {
    /**
     * Both this and StateModule_ProvideBeaconServiceFactory yield ApiBase, so they are told apart
     * only by which one is passed to a create, not by type.
     */
    override fun get() = module.provideRouteService()
    companion object { @JvmStatic fun create(module: StateModule) = StateModule_ProvideRouteServiceFactory(module) }
}

/** DaggerAppComponent's RouteRepository: the RoutesRepository over the route service. */
class RouteRepository_Factory(private val routeService: Provider<ApiBase>) : Provider<RoutesRepository> {
    /**
     * Any Provider<ApiBase> type-checks here; being given StateModule_ProvideRouteServiceFactory
     * is what makes this a route repository.
     */
    override fun get() = RoutesRepositoryImpl(routeService.get())
    companion object { @JvmStatic fun create(routeService: Provider<ApiBase>) = RouteRepository_Factory(routeService) }
}

class DistanceMeasurementOverviewViewModel_Factory(
    private val routeRepository: Provider<RoutesRepository>, private val measurementFormatter: Provider<MetricsUtil>
) : Provider<DistanceMeasurementOverviewViewModel> {
    /**
     * The overview view model gets both the route repository and the MetricsUtil, so one get()
     * reaches StateModule through the routes and UserModule through the formatter.
     */
    override fun get() = DistanceMeasurementOverviewViewModel(routeRepository.get(), measurementFormatter.get())
    companion object {
        @JvmStatic fun create(routeRepository: Provider<RoutesRepository>, measurementFormatter: Provider<MetricsUtil>) =
            DistanceMeasurementOverviewViewModel_Factory(routeRepository, measurementFormatter)
    }
}

class DistanceMeasurementSharedViewModel_Factory : Provider<DistanceMeasurementSharedViewModel> {
    /**
     * No inputs, so create takes none and every get() gives a fresh
     * DistanceMeasurementSharedViewModel.
     */
    override fun get() = DistanceMeasurementSharedViewModel()
    companion object { @JvmStatic fun create() = DistanceMeasurementSharedViewModel_Factory() }
}

class CameraRepository_Factory(private val carService: Provider<CarService>) : Provider<CameraRepository> {
    /**
     * Each get() calls carService.get() once and wraps the result in a new CameraRepository.
     */
    override fun get() = CameraRepository(carService.get())
    companion object {
        @JvmStatic fun create(carService: Provider<CarService>) = CameraRepository_Factory(carService)
    }
}

class StreamRepository_Factory(private val carService: Provider<CarService>) : Provider<StreamRepository> {
    /**
     * Same shape as CameraRepository_Factory, over its own carService.get() call.
     */
    override fun get() = StreamRepository(carService.get())
    companion object {
        @JvmStatic fun create(carService: Provider<CarService>) = StreamRepository_Factory(carService)
    }
}

class CameraViewModel_Factory(
    private val cameraRepository: Provider<CameraRepository>, private val streamRepository: Provider<StreamRepository>
) : Provider<CameraViewModel> {
    /**
     * cameraRepository.get() runs before streamRepository.get(); each leads to its own
     * carService.get() call when wired to the two factories above.
     */
    override fun get() = CameraViewModel(cameraRepository.get(), streamRepository.get())
    companion object {
        @JvmStatic fun create(cameraRepository: Provider<CameraRepository>, streamRepository: Provider<StreamRepository>) =
            CameraViewModel_Factory(cameraRepository, streamRepository)
    }
}

class StateModule_ProvideBeaconServiceFactory(private val module: StateModule) : Provider<ApiBase> {
    /**
     * Returns ApiBase like the route service factory, so which repository factory gets this one
     * decides that it serves beacons.
     */
    override fun get() = module.provideBeaconService()
    companion object {
        @JvmStatic fun create(module: StateModule) = StateModule_ProvideBeaconServiceFactory(module)
    }
}

/** DaggerAppComponent's BeaconsRepository and BeaconDetailsRepository: the BeaconRepository over the beacon service. */
class BeaconsRepository_Factory(private val beaconService: Provider<ApiBase>) : Provider<BeaconRepository> {
    /**
     * Each get() makes a new BeaconRepository over the ApiBase its provider returns.
     */
    override fun get() = BeaconRepository(beaconService.get())
    companion object {
        @JvmStatic fun create(beaconService: Provider<ApiBase>) = BeaconsRepository_Factory(beaconService)
    }
}

class BeaconDetailsRepository_Factory(private val beaconService: Provider<ApiBase>) : Provider<BeaconRepository> {
    /**
     * Same body as BeaconsRepository_Factory; being a separate class lets the search screen and
     * the detail screen be given separate BeaconRepository providers.
     */
    override fun get() = BeaconRepository(beaconService.get())
    companion object {
        @JvmStatic fun create(beaconService: Provider<ApiBase>) = BeaconDetailsRepository_Factory(beaconService)
    }
}

class BeaconsSearchViewModel_Factory(private val repository: Provider<BeaconRepository>) : Provider<BeaconsSearchViewModel> {
    /**
     * A fresh GetBeaconsUseCase is made around the repository on each get(), so the use case has
     * no factory or provider of its own.
     */
    override fun get() = BeaconsSearchViewModel(GetBeaconsUseCase(repository.get()))
    companion object {
        @JvmStatic fun create(repository: Provider<BeaconRepository>) = BeaconsSearchViewModel_Factory(repository)
    }
}

class MapBeaconDetailsViewModel_Factory(
    private val repository: Provider<BeaconRepository>
) : Provider<MapBeaconDetailsViewModel> {
    /**
     * As with the search screen, BeaconDetailUseCase is built here around the repository instead
     * of coming from a provider.
     */
    override fun get() = MapBeaconDetailsViewModel(BeaconDetailUseCase(repository.get()))
    companion object {
        @JvmStatic fun create(repository: Provider<BeaconRepository>) = MapBeaconDetailsViewModel_Factory(repository)
    }
}

/** The map settings sheet's analytics log through App.logEvent. */
class MapSettingsAnalytics_Factory(private val firebaseHelper: Provider<FirebaseHelper>) : Provider<MapSettingsAnalytics> {
    override fun get() = MapSettingsAnalytics()
    companion object {
        @JvmStatic fun create(firebaseHelper: Provider<FirebaseHelper>) = MapSettingsAnalytics_Factory(firebaseHelper)
    }
}

/** DaggerAppComponent's MapSettingsViewModel: the map settings sheet's CarMapSettingsViewModel. */
internal class MapSettingsViewModel_Factory(
    private val loginManager: Provider<LoginManager>, private val analytics: Provider<MapSettingsAnalytics>
) : Provider<CarMapSettingsViewModel> {
    /**
     * The view model takes the LoginManager and the analytics object, fetched in that order;
     * internal keeps this factory within its module.
     */
    override fun get() = CarMapSettingsViewModel(loginManager.get(), analytics.get())
    companion object {
        @JvmStatic fun create(loginManager: Provider<LoginManager>, analytics: Provider<MapSettingsAnalytics>) =
            MapSettingsViewModel_Factory(loginManager, analytics)
    }
}

object MapMarkersLiveData_Factory {
    /**
     * Unlike the rest this is no Provider and takes ready values: the caller fetches Context and
     * LoginManager first, and each call gives a new MapMarkersLiveData.
     */
    @JvmStatic fun newInstance(context: Context, loginManager: LoginManager) = MapMarkersLiveData(context, loginManager)
}

class CarListRepository_Factory(private val carService: Provider<CarService>) : Provider<CarListRepository> {
    /**
     * Another consumer of CarService: each get() calls carService.get() and wraps it in a new
     * CarListRepository.
     */
    override fun get() = CarListRepository(carService.get())
    companion object {
        @JvmStatic fun create(carService: Provider<CarService>) = CarListRepository_Factory(carService)
    }
}

class CarListViewModel_Factory(private val repository: Provider<CarListRepository>) : Provider<CarListViewModel> {
    /**
     * Chain: CarListViewModel over CarListRepository over CarService, each built fresh per get()
     * when wired through these factories.
     */
    override fun get() = CarListViewModel(repository.get())
    companion object {
        @JvmStatic fun create(repository: Provider<CarListRepository>) = CarListViewModel_Factory(repository)
    }
}
