@file:Suppress("ClassName")

package unnamed

import com.lanmenia.app.app.App
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.base.BaseFragment
import com.lanmenia.app.localisation.LocalisationManager
import com.lanmenia.app.notifications.NotificationHelper
import com.lanmenia.app.MainActivity
import com.lanmenia.app.feature.messaging.MessagingFragment
import com.lanmenia.app.feature.messaging.contacts.ContactsActivity
import com.lanmenia.app.feature.messaging.contacts.ContactsViewModel
import com.lanmenia.app.feature.messaging.conversations.ConversationsFragment
import com.lanmenia.app.feature.messaging.conversations.ConversationsViewModel
import com.lanmenia.app.feature.messaging.conversations.WorkspaceConversationsFragment
import com.lanmenia.app.feature.messaging.workspaces.WorkspacesFragment
import com.lanmenia.app.feature.messaging.workspaces.WorkspacesViewModel
import com.lanmenia.app.notifications.MyFirebaseMessagingService
import com.lanmenia.app.ui.map_vehicle_info.MapVehicleInfoFragment
import com.lanmenia.app.ui.map_vehicle_info.MapVehicleInfoViewModel
import com.lanmenia.app.ui.menu.menu_car_map.CarMapFragment
import com.lanmenia.app.ui.menu.menu_reports.ReportsFragment
import com.lanmenia.app.ui.menu.menu_settings.SettingsFragment
import com.lanmenia.app.ui.settings.settings_notification.NotificationSettingsActivity
import com.lanmenia.app.ui.add_teritory.AddTerritoryActivity
import com.lanmenia.app.ui.add_teritory.fragments.save.AddTerritorySaveFragment
import com.lanmenia.app.ui.car.car_detail.CarDetailActivity
import com.lanmenia.app.ui.car.car_detail.fragments.currently.CarDetailCurrentlyFragment
import com.lanmenia.app.ui.event_map.EventMapActivity
import com.lanmenia.app.ui.behavior.behavior_event.BehaviorEventActivity
import com.lanmenia.app.ui.menu.menu_behaviour.MenuBehaviorFragment
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.BehaviorMapFragment
import com.lanmenia.app.ui.notifications.added_notifications.AddedNotificationsActivity
import com.lanmenia.app.ui.notifications.added_notifications.AddedNotificationsFragment
import com.lanmenia.app.ui.distance_measurement.destination_search.address_list.AddressListFragment
import com.lanmenia.app.ui.distance_measurement.destination_search.car_list.CarListFragment
import com.lanmenia.app.ui.fuel.fragments.stops.FuelStopsFragment
import com.lanmenia.app.ui.maintenance.maintenance_container.MaintenanceFragment
import com.lanmenia.app.ui.reservations.reservations_container.ReservationsFragment
import com.lanmenia.app.ui.search.search_destinations.DestinationsSearchActivity
import com.google.android.libraries.places.api.net.PlacesClient
import com.lanmenia.app.ui.map_beacon.MapBeaconDetailFragment
import com.lanmenia.app.ui.map_nearby_vehicle_list.MapNearbyVehicleListAdapter
import com.lanmenia.app.ui.map_nearby_vehicle_list.MapNearbyVehicleListFragment
import com.lanmenia.app.ui.map_settings.MapSettingsDialogFragment
import com.lanmenia.app.ui.menu.menu_car_map.MapMarkersLiveData
import com.lanmenia.app.ui.menu.menu_container.MenuFragmentActivity
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.ServicesFragment
import com.lanmenia.app.ui.notifications.menu.NotificationsFragment
import com.lanmenia.app.ui.settings.settings_groups.SettingsCarGroupsActivity
import com.lanmenia.app.ui.settings.settings_language.SettingsLanguageActivity
import com.lanmenia.app.ui.login.LoginActivity
import com.lanmenia.app.ui.login.reset_password.ui.ResetPasswordActivity
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.documents.DocumentsFragment
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.fleet.FleetFragment
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.repairs.RepairsFragment
import com.lanmenia.app.ui.maintenance.maintenance_detail.MaintenanceDetailActivity
import com.lanmenia.app.ui.maintenance.maintenance_detail.fragments.car.MDetailCarFragment
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.BehaviorFragment
import com.lanmenia.app.ui.menu.menu_fuel.FuelFragment
import com.lanmenia.app.ui.menu.menu_fuel.filter.FuelFilterActivity
import com.lanmenia.app.ui.menu.menu_more.MoreFragment
import com.lanmenia.app.ui.onboarding.OnboardingActivity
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
    @JvmStatic fun injectMapMarkersLiveData(instance: BaseActivity, data: MapMarkersLiveData) = Unit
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

object OnboardingActivity_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: OnboardingActivity, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectApiClient(instance: OnboardingActivity, v: ApiClient) { instance.apiClient = v }
    @JvmStatic fun injectOnboardingAnalytics(instance: OnboardingActivity, v: OnboardingAnalytics) { instance.onboardingAnalytics = v }
}

object ResetPasswordActivity_MembersInjector {
    @JvmStatic fun injectLoginHelper(instance: ResetPasswordActivity, v: LoginHelper) { instance.loginHelper = v }
}

object MaintenanceDetailActivity_MembersInjector {
    @JvmStatic fun injectBookmarkHelper(instance: MaintenanceDetailActivity, v: BookmarkHelper) { instance.bookmarkHelper = v }
}

object MDetailCarFragment_MembersInjector {
    @JvmStatic fun injectApiClient(instance: MDetailCarFragment, v: ApiClient) { instance.apiClient = v }
    @JvmStatic fun injectAppUpdater(instance: MDetailCarFragment, v: AppUpdater) { instance.appUpdater = v }
    @JvmStatic fun injectLoginManager(instance: MDetailCarFragment, v: LoginManager) { instance.loginManager = v }
}

object FleetFragment_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: FleetFragment, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectApiClient(instance: FleetFragment, v: ApiClient) { instance.apiClient = v }
}

object DocumentsFragment_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: DocumentsFragment, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectApiClient(instance: DocumentsFragment, v: ApiClient) { instance.apiClient = v }
    @JvmStatic fun injectAppUpdater(instance: DocumentsFragment, v: AppUpdater) { instance.appUpdater = v }
}

object RepairsFragment_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: RepairsFragment, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectApiClient(instance: RepairsFragment, v: ApiClient) { instance.apiClient = v }
    @JvmStatic fun injectAppUpdater(instance: RepairsFragment, v: AppUpdater) { instance.appUpdater = v }
}

object MoreFragment_MembersInjector {
    @JvmStatic fun injectMoreAnalytics(instance: MoreFragment, v: MoreAnalytics) { instance.moreAnalytics = v }
}

object FuelFragment_MembersInjector {
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: FuelFragment, v: CarDataUpdaterLiveData) { instance.carDataUpdaterLiveData = v }
}

object FuelFilterActivity_MembersInjector {
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: FuelFilterActivity, v: CarDataUpdaterLiveData) { instance.carDataUpdaterLiveData = v }
}

object BehaviorFragment_MembersInjector {
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: BehaviorFragment, v: CarDataUpdaterLiveData) { instance.carDataUpdaterLiveData = v }
    @JvmStatic fun injectBehaviorHelper(instance: BehaviorFragment, v: BehaviorHelper) { instance.behaviorHelper = v }
}

object MyFirebaseMessagingService_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: MyFirebaseMessagingService, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectApiClient(instance: MyFirebaseMessagingService, v: ApiClient) { instance.apiClient = v }
}

object TrackingTask_Worker_MembersInjector {
    @JvmStatic fun injectCarEventAnalytics(instance: TrackingTask.Worker, v: CarEventAnalytics) { instance.carEventAnalytics = v }
}

object MainActivity_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: MainActivity, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectApiClient(instance: MainActivity, v: ApiClient) { instance.apiClient = v }
}

object LoginActivity_MembersInjector {
    @JvmStatic fun injectLoginHelper(instance: LoginActivity, v: LoginHelper) { instance.loginHelper = v }
}

/** The activity keeps the REST client as retrofit and fetches its groups through the repository (a GetCarGroupsUseCase). */
object SettingsCarGroupsActivity_MembersInjector {
    @JvmStatic fun injectApiClient(instance: SettingsCarGroupsActivity, v: ApiClient) { instance.retrofit = v }
    @JvmStatic fun injectCarGroupsRepository(instance: SettingsCarGroupsActivity, v: CarGroupsRepository) { instance.getCarGroups = v }
    @JvmStatic fun injectLoginManager(instance: SettingsCarGroupsActivity, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectAppUpdater(instance: SettingsCarGroupsActivity, v: AppUpdater) { instance.appUpdater = v }
}

/** The language screen keeps no analytics: MoreAnalytics is not set. */
object SettingsLanguageActivity_MembersInjector {
    @JvmStatic fun injectMoreAnalytics(instance: SettingsLanguageActivity, v: MoreAnalytics) = Unit
    @JvmStatic fun injectLanguageRepository(instance: SettingsLanguageActivity, v: LanguageRepository) { instance.languageRepository = v }
    @JvmStatic fun injectLocalisationManager(instance: SettingsLanguageActivity, v: LocalisationManager) { instance.localisationManager = v }
}

object NotificationsFragment_MembersInjector {
    @JvmStatic fun injectApiClient(instance: NotificationsFragment, v: ApiClient) { instance.apiClient = v }
    @JvmStatic fun injectLoginManager(instance: NotificationsFragment, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: NotificationsFragment, v: CarDataUpdaterLiveData) { instance.carDataUpdaterLiveData = v }
}

object ServicesFragment_MembersInjector {
    @JvmStatic fun injectApiClient(instance: ServicesFragment, v: ApiClient) { instance.apiClient = v }
    @JvmStatic fun injectLoginManager(instance: ServicesFragment, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectAppUpdater(instance: ServicesFragment, v: AppUpdater) { instance.appUpdater = v }
}

/*
 * The messaging screens log through their MessagesAnalytics: DaggerAppComponent's MessagingRepo stands for it.
 */
object MessagingFragment_MembersInjector {
    @JvmStatic fun injectMessagingRepo(instance: MessagingFragment, v: MessagingRepo) { instance.messagesAnalytics = MessagesAnalytics() }
}

object ConversationsFragment_MembersInjector {
    @JvmStatic fun injectViewModel(instance: ConversationsFragment, v: ConversationsViewModel) { instance.viewModel = v }
    @JvmStatic fun injectAdapter(instance: ConversationsFragment, v: ConversationsAdapter) { instance.adapter = v }
    @JvmStatic fun injectMessagingRepo(instance: ConversationsFragment, v: MessagingRepo) { instance.messagesAnalytics = MessagesAnalytics() }
}

object WorkspaceConversationsFragment_MembersInjector {
    @JvmStatic fun injectViewModel(instance: WorkspaceConversationsFragment, v: ConversationsViewModel) { instance.viewModel = v }
    @JvmStatic fun injectAdapter(instance: WorkspaceConversationsFragment, v: ConversationsAdapter) { instance.adapter = v }
    @JvmStatic fun injectMessagingRepo(instance: WorkspaceConversationsFragment, v: MessagingRepo) {
        instance.messagesAnalytics = MessagesAnalytics()
    }
}

object ContactsActivity_MembersInjector {
    @JvmStatic fun injectViewModel(instance: ContactsActivity, v: ContactsViewModel) { instance.viewModel = v }
    @JvmStatic fun injectAdapter(instance: ContactsActivity, v: ContactsAdapter) { instance.adapter = v }
    @JvmStatic fun injectMessagingRepo(instance: ContactsActivity, v: MessagingRepo) { instance.messagesAnalytics = MessagesAnalytics() }
}

object WorkspacesFragment_MembersInjector {
    @JvmStatic fun injectViewModel(instance: WorkspacesFragment, v: WorkspacesViewModel) { instance.viewModel = v }
    @JvmStatic fun injectAdapter(instance: WorkspacesFragment, v: WorkspacesAdapter) { instance.adapter = v }
}

/** The markers load through GetAllMarkersUseCase over the map helper's car service. */
object MapMarkersLiveData_MembersInjector {
    @JvmStatic fun injectContextHelper(instance: MapMarkersLiveData, v: NetworkStatusHelper) { instance.networkStatusHelper = v }
    @JvmStatic fun injectMapHelper(instance: MapMarkersLiveData, v: MapHelper) { instance.getAllMarkers = GetAllMarkersUseCase(v.carService) }
}

internal object MenuFragmentActivity_MembersInjector {
    @JvmStatic fun injectAndroidInjector(instance: MenuFragmentActivity, v: DispatchingAndroidInjector<Any>) { instance.dispatchingAndroidInjector = v }
}

object MapBeaconDetailFragment_MembersInjector {
    @JvmStatic fun injectViewModelFactory(instance: MapBeaconDetailFragment, v: ViewModelFactory) { instance.viewModelFactory = v }
    @JvmStatic fun injectMeasurementFormatter(instance: MapBeaconDetailFragment, v: MetricsUtil) { instance.metricsUtil = v }
}

object MapSettingsDialogFragment_MembersInjector {
    @JvmStatic fun injectViewModelFactory(instance: MapSettingsDialogFragment, v: ViewModelFactory) { instance.viewModelFactory = v }
}

/** The fragment makes its own list adapter: only the markers are set. */
object MapNearbyVehicleListFragment_MembersInjector {
    @JvmStatic fun injectAdapter(instance: MapNearbyVehicleListFragment, v: MapNearbyVehicleListAdapter) = Unit
    @JvmStatic fun injectMapMarkersLiveData(instance: MapNearbyVehicleListFragment, v: MapMarkersLiveData) { instance.mapMarkersLiveData = v }
}

object AddressListFragment_MembersInjector {
    @JvmStatic fun injectPlacesClient(instance: AddressListFragment, v: PlacesClient) { instance.placesClient = v }
}

object CarListFragment_MembersInjector {
    @JvmStatic fun injectMapMarkersLiveData(instance: CarListFragment, v: MapMarkersLiveData) { instance.mapMarkersLiveData = v }
}

object DestinationsSearchActivity_MembersInjector {
    @JvmStatic fun injectTaskHelper(instance: DestinationsSearchActivity, v: TaskHelper) { instance.taskHelper = v }
}

object MaintenanceFragment_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: MaintenanceFragment, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectBookmarkHelper(instance: MaintenanceFragment, v: BookmarkHelper) { instance.bookmarkHelper = v }
}

object ReservationsFragment_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: ReservationsFragment, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectApiClient(instance: ReservationsFragment, v: ApiClient) { instance.apiClient = v }
}

/** The fuel stops screen keeps no plan helper: it is not set. */
object FuelStopsFragment_MembersInjector {
    @JvmStatic fun injectPlanHelper(instance: FuelStopsFragment, v: PlanHelper) = Unit
}

object FuelStopsAdapter_ViewHolder_MembersInjector {
    @JvmStatic fun injectSettingsHelper(instance: FuelStopsAdapter.ViewHolder, v: SettingsHelper) { instance.settingsHelper = v }
}

/** The alerts screen keeps the REST client as retrofit; it reads no updater, so none is set. */
object AddedNotificationsActivity_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: AddedNotificationsActivity, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectApiClient(instance: AddedNotificationsActivity, v: ApiClient) { instance.retrofit = v }
    @JvmStatic fun injectAppUpdater(instance: AddedNotificationsActivity, v: AppUpdater) = Unit
}

object AddedNotificationsFragment_MembersInjector {
    @JvmStatic fun injectApiClient(instance: AddedNotificationsFragment, v: ApiClient) { instance.retrofit = v }
    @JvmStatic fun injectLoginManager(instance: AddedNotificationsFragment, v: LoginManager) { instance.loginManager = v }
}

/** The behaviour map keeps the REST client as retrofit, the car list as carDataUpdater and logs through DrivingBehaviourAnalytics. */
object BehaviorMapFragment_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: BehaviorMapFragment, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectApiClient(instance: BehaviorMapFragment, v: ApiClient) { instance.retrofit = v }
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: BehaviorMapFragment, v: CarDataUpdaterLiveData) { instance.carDataUpdater = v }
    @JvmStatic fun injectBehaviorHelper(instance: BehaviorMapFragment, v: BehaviorHelper) {
        instance.drivingBehaviourAnalytics = DrivingBehaviourAnalytics()
    }
}

/** The behaviour tab and the event screen keep no analytics: the helper is not set. */
object MenuBehaviorFragment_MembersInjector {
    @JvmStatic fun injectBehaviorHelper(instance: MenuBehaviorFragment, v: BehaviorHelper) = Unit
}

object BehaviorEventActivity_MembersInjector {
    @JvmStatic fun injectBehaviorHelper(instance: BehaviorEventActivity, v: BehaviorHelper) = Unit
}

/** Car detail keeps neither helper: they are not set. */
object CarDetailActivity_MembersInjector {
    @JvmStatic fun injectSettingsHelper(instance: CarDetailActivity, v: SettingsHelper) = Unit
    @JvmStatic fun injectVehicleHelper(instance: CarDetailActivity, v: VehicleHelper) = Unit
}

/** The "currently" tab keeps the network helper and logs through CarViewAnalytics. */
object CarDetailCurrentlyFragment_MembersInjector {
    @JvmStatic fun injectContextHelper(instance: CarDetailCurrentlyFragment, v: NetworkStatusHelper) { instance.networkStatusHelper = v }
    @JvmStatic fun injectSettingsHelper(instance: CarDetailCurrentlyFragment, v: SettingsHelper) { instance.carViewAnalytics = CarViewAnalytics() }
}

/** The event map is a BaseActivity (session, REST client, car list) with its updater; it keeps no event analytics. */
object EventMapActivity_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: EventMapActivity, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectApiClient(instance: EventMapActivity, v: ApiClient) { instance.apiClient = v }
    @JvmStatic fun injectAppUpdater(instance: EventMapActivity, v: AppUpdater) { instance.appUpdater = v }
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: EventMapActivity, v: CarDataUpdaterLiveData) { instance.carDataUpdaterLiveData = v }
    @JvmStatic fun injectCarEventAnalytics(instance: EventMapActivity, v: CarEventAnalytics) = Unit
}

object AddTerritoryActivity_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: AddTerritoryActivity, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectApiClient(instance: AddTerritoryActivity, v: ApiClient) { instance.apiClient = v }
    @JvmStatic fun injectAppUpdater(instance: AddTerritoryActivity, v: AppUpdater) { instance.appUpdater = v }
}

object AddTerritorySaveFragment_MembersInjector {
    @JvmStatic fun injectApiClient(instance: AddTerritorySaveFragment, v: ApiClient) { instance.retrofit = v }
    @JvmStatic fun injectLoginManager(instance: AddTerritorySaveFragment, v: LoginManager) { instance.loginManager = v }
}

/** The live map keeps its markers as carDataUpdaterLiveData. */
object CarMapFragment_MembersInjector {
    @JvmStatic fun injectMapMarkersLiveData(instance: CarMapFragment, v: MapMarkersLiveData) { instance.carDataUpdaterLiveData = v }
    @JvmStatic fun injectLoginManager(instance: CarMapFragment, v: LoginManager) { instance.loginManager = v }
}

/** The vehicle sheet keeps its view model as vm and the formatter as metricsUtil. */
object MapVehicleInfoFragment_MembersInjector {
    @JvmStatic fun injectViewModel(instance: MapVehicleInfoFragment, v: MapVehicleInfoViewModel) { instance.vm = v }
    @JvmStatic fun injectMeasurementFormatter(instance: MapVehicleInfoFragment, v: MetricsUtil) { instance.metricsUtil = v }
}

object ReportsFragment_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: ReportsFragment, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectApiClient(instance: ReportsFragment, v: ApiClient) { instance.retrofit = v }
}

/** The settings tab keeps the REST client as retrofit and the car list as carDataUpdated. */
object SettingsFragment_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: SettingsFragment, v: LoginManager) { instance.loginManager = v }
    @JvmStatic fun injectAppUpdater(instance: SettingsFragment, v: AppUpdater) { instance.appUpdater = v }
    @JvmStatic fun injectApiClient(instance: SettingsFragment, v: ApiClient) { instance.retrofit = v }
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: SettingsFragment, v: CarDataUpdaterLiveData) { instance.carDataUpdated = v }
    @JvmStatic fun injectMapMarkersLiveData(instance: SettingsFragment, v: MapMarkersLiveData) { instance.mapMarkersLiveData = v }
    @JvmStatic fun injectMoreAnalytics(instance: SettingsFragment, v: MoreAnalytics) { instance.moreAnalytics = v }
}

object NotificationSettingsActivity_MembersInjector {
    @JvmStatic fun injectApiClient(instance: NotificationSettingsActivity, v: ApiClient) { instance.apiClient = v }
    @JvmStatic fun injectLoginManager(instance: NotificationSettingsActivity, v: LoginManager) { instance.loginManager = v }
}
