/*
 * Fills the members of existing app objects, one object per target class, each method taking the
 * target instance and one dependency. Most methods copy the dependency into a field, at times
 * under another field name such as retrofit or carDataUpdater. Some build a new value instead: a
 * use case around a repository or car service, or a new analytics object whose incoming argument
 * is not read. Others return Unit and leave the instance untouched, so that member keeps whatever
 * the class itself gives it. @JvmStatic makes each method a static on its object's class; the
 * file-level suppression covers the underscore class names.
 */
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
    /**
     * App receives the DispatchingAndroidInjector in dispatchingAndroidInjector;
     * MenuFragmentActivity gets the same assignment further down.
     */
    @JvmStatic fun injectAndroidInjector(instance: App, injector: DispatchingAndroidInjector<Any>) {
        instance.dispatchingAndroidInjector = injector
    }
    /**
     * App keeps the ApiClient in a field named retrofit; several screens below use that same field
     * name for the client instead of apiClient.
     */
    @JvmStatic fun injectApiClient(instance: App, apiClient: ApiClient) { instance.retrofit = apiClient }
    @JvmStatic fun injectLoginManager(instance: App, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectAppUpdater(instance: App, appUpdater: AppUpdater) { instance.appUpdater = appUpdater }
    @JvmStatic fun injectLocalisationManager(instance: App, manager: LocalisationManager) { instance.localisationManager = manager }
    /**
     * NotificationHelper and the other App members are plain assignments under their type names.
     */
    @JvmStatic fun injectNotificationHelper(instance: App, helper: NotificationHelper) { instance.notificationHelper = helper }
}

/** BaseActivity keeps no map markers and no network helper of its own: those two are not set. */
object BaseActivity_MembersInjector {
    /**
     * BaseActivity takes four real members: view model factory, session manager, REST client and
     * car list, each stored under the name of its type.
     */
    @JvmStatic fun injectViewModelFactory(instance: BaseActivity, factory: ViewModelFactory) { instance.viewModelFactory = factory }
    @JvmStatic fun injectLoginManager(instance: BaseActivity, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectApiClient(instance: BaseActivity, apiClient: ApiClient) { instance.apiClient = apiClient }
    /**
     * The car list goes into carDataUpdaterLiveData, the name most targets here use, though
     * BehaviorMapFragment and SettingsFragment use others.
     */
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: BaseActivity, data: CarDataUpdaterLiveData) {
        instance.carDataUpdaterLiveData = data
    }
    /**
     * The signature still accepts the markers, but the expression body only yields Unit and
     * touches no field.
     */
    @JvmStatic fun injectMapMarkersLiveData(instance: BaseActivity, data: MapMarkersLiveData) = Unit
    /**
     * The NetworkStatusHelper is dropped here as well; MapMarkersLiveData and
     * CarDetailCurrentlyFragment are the targets that store one.
     */
    @JvmStatic fun injectContextHelper(instance: BaseActivity, helper: NetworkStatusHelper) = Unit
}

object BaseFragment_MembersInjector {
    /**
     * BaseFragment gets only its view model factory from this file.
     */
    @JvmStatic fun injectViewModelFactory(instance: BaseFragment, factory: ViewModelFactory) { instance.viewModelFactory = factory }
}

/** The car list loads through GetAllCarsUseCase over the repository; it keeps no network helper. */
object CarDataUpdaterLiveData_MembersInjector {
    @JvmStatic fun injectContextHelper(instance: CarDataUpdaterLiveData, helper: NetworkStatusHelper) = Unit
    /**
     * A new GetAllCarsUseCase is built around the repository on each call and stored in
     * getAllCars, so the field holds a use case and not the repository itself.
     */
    @JvmStatic fun injectCarDataRepository(instance: CarDataUpdaterLiveData, repository: CarDataRepository) {
        instance.getAllCars = GetAllCarsUseCase(repository)
    }
}

object OnboardingActivity_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: OnboardingActivity, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectApiClient(instance: OnboardingActivity, apiClient: ApiClient) { instance.apiClient = apiClient }
    /**
     * Onboarding receives its OnboardingAnalytics as passed in, rather than one created here as
     * the messaging and behaviour analytics further down are.
     */
    @JvmStatic fun injectOnboardingAnalytics(instance: OnboardingActivity, onboardingAnalytics: OnboardingAnalytics) { instance.onboardingAnalytics = onboardingAnalytics }
}

object ResetPasswordActivity_MembersInjector {
    /**
     * The reset screen takes only a LoginHelper, as LoginActivity does.
     */
    @JvmStatic fun injectLoginHelper(instance: ResetPasswordActivity, loginHelper: LoginHelper) { instance.loginHelper = loginHelper }
}

object MaintenanceDetailActivity_MembersInjector {
    /**
     * MaintenanceDetailActivity and MaintenanceFragment take the same BookmarkHelper type; whether
     * they share one instance depends on what the caller passes.
     */
    @JvmStatic fun injectBookmarkHelper(instance: MaintenanceDetailActivity, bookmarkHelper: BookmarkHelper) { instance.bookmarkHelper = bookmarkHelper }
}

object MDetailCarFragment_MembersInjector {
    /**
     * MDetailCarFragment, DocumentsFragment, RepairsFragment and ServicesFragment each take the
     * same three members: REST client, updater and session, all under their type names.
     */
    @JvmStatic fun injectApiClient(instance: MDetailCarFragment, apiClient: ApiClient) { instance.apiClient = apiClient }
    @JvmStatic fun injectAppUpdater(instance: MDetailCarFragment, appUpdater: AppUpdater) { instance.appUpdater = appUpdater }
    @JvmStatic fun injectLoginManager(instance: MDetailCarFragment, loginManager: LoginManager) { instance.loginManager = loginManager }
}

/**
 * FleetFragment gets the REST client and session but no AppUpdater, unlike DocumentsFragment and
 * RepairsFragment.
 */
object FleetFragment_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: FleetFragment, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectApiClient(instance: FleetFragment, apiClient: ApiClient) { instance.apiClient = apiClient }
}

/**
 * Same trio as MDetailCarFragment: each line copies one argument into the matching field with no
 * checks.
 */
object DocumentsFragment_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: DocumentsFragment, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectApiClient(instance: DocumentsFragment, apiClient: ApiClient) { instance.apiClient = apiClient }
    @JvmStatic fun injectAppUpdater(instance: DocumentsFragment, appUpdater: AppUpdater) { instance.appUpdater = appUpdater }
}

object RepairsFragment_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: RepairsFragment, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectApiClient(instance: RepairsFragment, apiClient: ApiClient) { instance.apiClient = apiClient }
    @JvmStatic fun injectAppUpdater(instance: RepairsFragment, appUpdater: AppUpdater) { instance.appUpdater = appUpdater }
}

object MoreFragment_MembersInjector {
    /**
     * MoreFragment keeps only its MoreAnalytics; SettingsFragment stores the same type, while the
     * language screen discards it.
     */
    @JvmStatic fun injectMoreAnalytics(instance: MoreFragment, moreAnalytics: MoreAnalytics) { instance.moreAnalytics = moreAnalytics }
}

object FuelFragment_MembersInjector {
    /**
     * FuelFragment and FuelFilterActivity each get only the car list, under
     * carDataUpdaterLiveData.
     */
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: FuelFragment, carDataUpdaterLiveData: CarDataUpdaterLiveData) { instance.carDataUpdaterLiveData = carDataUpdaterLiveData }
}

object FuelFilterActivity_MembersInjector {
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: FuelFilterActivity, carDataUpdaterLiveData: CarDataUpdaterLiveData) { instance.carDataUpdaterLiveData = carDataUpdaterLiveData }
}

object BehaviorFragment_MembersInjector {
    /**
     * The car list reaches BehaviorFragment under carDataUpdaterLiveData, whereas
     * BehaviorMapFragment keeps it as carDataUpdater.
     */
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: BehaviorFragment, carDataUpdaterLiveData: CarDataUpdaterLiveData) { instance.carDataUpdaterLiveData = carDataUpdaterLiveData }
    /**
     * BehaviorFragment stores the BehaviorHelper it is given; the other behaviour screens below
     * either drop it or replace it with analytics.
     */
    @JvmStatic fun injectBehaviorHelper(instance: BehaviorFragment, behaviorHelper: BehaviorHelper) { instance.behaviorHelper = behaviorHelper }
}

object MyFirebaseMessagingService_MembersInjector {
    /**
     * The Firebase messaging service receives the session and the REST client in the same fields
     * an activity uses.
     */
    @JvmStatic fun injectLoginManager(instance: MyFirebaseMessagingService, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectApiClient(instance: MyFirebaseMessagingService, apiClient: ApiClient) { instance.apiClient = apiClient }
}

object TrackingTask_Worker_MembersInjector {
    /**
     * Targets the Worker nested in TrackingTask, whose only injected member here is its
     * CarEventAnalytics.
     */
    @JvmStatic fun injectCarEventAnalytics(instance: TrackingTask.Worker, carEventAnalytics: CarEventAnalytics) { instance.carEventAnalytics = carEventAnalytics }
}

object MainActivity_MembersInjector {
    /**
     * MainActivity takes only session and REST client.
     */
    @JvmStatic fun injectLoginManager(instance: MainActivity, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectApiClient(instance: MainActivity, apiClient: ApiClient) { instance.apiClient = apiClient }
}

object LoginActivity_MembersInjector {
    @JvmStatic fun injectLoginHelper(instance: LoginActivity, loginHelper: LoginHelper) { instance.loginHelper = loginHelper }
}

/** The activity keeps the REST client as retrofit and fetches its groups through the repository (a GetCarGroupsUseCase). */
object SettingsCarGroupsActivity_MembersInjector {
    /**
     * Another target whose REST client goes into retrofit.
     */
    @JvmStatic fun injectApiClient(instance: SettingsCarGroupsActivity, apiClient: ApiClient) { instance.retrofit = apiClient }
    /**
     * The repository object itself is assigned to getCarGroups; unlike the car list and markers
     * injectors, nothing is wrapped around it here.
     */
    @JvmStatic fun injectCarGroupsRepository(instance: SettingsCarGroupsActivity, carGroupsRepository: CarGroupsRepository) { instance.getCarGroups = carGroupsRepository }
    @JvmStatic fun injectLoginManager(instance: SettingsCarGroupsActivity, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectAppUpdater(instance: SettingsCarGroupsActivity, appUpdater: AppUpdater) { instance.appUpdater = appUpdater }
}

/** The language screen keeps no analytics: MoreAnalytics is not set. */
object SettingsLanguageActivity_MembersInjector {
    /**
     * Returns Unit, so any MoreAnalytics the caller builds for this screen is discarded.
     */
    @JvmStatic fun injectMoreAnalytics(instance: SettingsLanguageActivity, moreAnalytics: MoreAnalytics) = Unit
    /**
     * Repository and LocalisationManager are stored under their type names; App holds a
     * LocalisationManager too.
     */
    @JvmStatic fun injectLanguageRepository(instance: SettingsLanguageActivity, languageRepository: LanguageRepository) { instance.languageRepository = languageRepository }
    @JvmStatic fun injectLocalisationManager(instance: SettingsLanguageActivity, localisationManager: LocalisationManager) { instance.localisationManager = localisationManager }
}

object NotificationsFragment_MembersInjector {
    /**
     * NotificationsFragment gets the REST client, session and car list, each under its type name.
     */
    @JvmStatic fun injectApiClient(instance: NotificationsFragment, apiClient: ApiClient) { instance.apiClient = apiClient }
    @JvmStatic fun injectLoginManager(instance: NotificationsFragment, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: NotificationsFragment, carDataUpdaterLiveData: CarDataUpdaterLiveData) { instance.carDataUpdaterLiveData = carDataUpdaterLiveData }
}

object ServicesFragment_MembersInjector {
    /**
     * ServicesFragment takes the same three members as DocumentsFragment and RepairsFragment.
     */
    @JvmStatic fun injectApiClient(instance: ServicesFragment, apiClient: ApiClient) { instance.apiClient = apiClient }
    @JvmStatic fun injectLoginManager(instance: ServicesFragment, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectAppUpdater(instance: ServicesFragment, appUpdater: AppUpdater) { instance.appUpdater = appUpdater }
}

/*
 * The messaging screens log through their MessagesAnalytics: DaggerAppComponent's MessagingRepo stands for it.
 */
object MessagingFragment_MembersInjector {
    /**
     * Each call creates a new MessagesAnalytics and leaves messagingRepo unread, so each messaging
     * screen holds its own analytics object rather than a shared one.
     */
    @JvmStatic fun injectMessagingRepo(instance: MessagingFragment, messagingRepo: MessagingRepo) { instance.messagesAnalytics = MessagesAnalytics() }
}

object ConversationsFragment_MembersInjector {
    /**
     * Conversation screens take a view model and an adapter as passed in;
     * WorkspaceConversationsFragment uses the same ConversationsViewModel and ConversationsAdapter
     * types.
     */
    @JvmStatic fun injectViewModel(instance: ConversationsFragment, viewModel: ConversationsViewModel) { instance.viewModel = viewModel }
    @JvmStatic fun injectAdapter(instance: ConversationsFragment, adapter: ConversationsAdapter) { instance.adapter = adapter }
    /**
     * Same replacement as MessagingFragment's: messagingRepo is not read and a new
     * MessagesAnalytics is stored.
     */
    @JvmStatic fun injectMessagingRepo(instance: ConversationsFragment, messagingRepo: MessagingRepo) { instance.messagesAnalytics = MessagesAnalytics() }
}

object WorkspaceConversationsFragment_MembersInjector {
    @JvmStatic fun injectViewModel(instance: WorkspaceConversationsFragment, viewModel: ConversationsViewModel) { instance.viewModel = viewModel }
    @JvmStatic fun injectAdapter(instance: WorkspaceConversationsFragment, adapter: ConversationsAdapter) { instance.adapter = adapter }
    /**
     * The workspace variant repeats it: a new MessagesAnalytics per call.
     */
    @JvmStatic fun injectMessagingRepo(instance: WorkspaceConversationsFragment, messagingRepo: MessagingRepo) {
        instance.messagesAnalytics = MessagesAnalytics()
    }
}

object ContactsActivity_MembersInjector {
    /**
     * ContactsActivity follows the same three-member pattern with its own view model and adapter
     * types.
     */
    @JvmStatic fun injectViewModel(instance: ContactsActivity, viewModel: ContactsViewModel) { instance.viewModel = viewModel }
    @JvmStatic fun injectAdapter(instance: ContactsActivity, adapter: ContactsAdapter) { instance.adapter = adapter }
    @JvmStatic fun injectMessagingRepo(instance: ContactsActivity, messagingRepo: MessagingRepo) { instance.messagesAnalytics = MessagesAnalytics() }
}

object WorkspacesFragment_MembersInjector {
    /**
     * WorkspacesFragment takes view model and adapter only; it gets no analytics.
     */
    @JvmStatic fun injectViewModel(instance: WorkspacesFragment, viewModel: WorkspacesViewModel) { instance.viewModel = viewModel }
    @JvmStatic fun injectAdapter(instance: WorkspacesFragment, adapter: WorkspacesAdapter) { instance.adapter = adapter }
}

/** The markers load through GetAllMarkersUseCase over the map helper's car service. */
object MapMarkersLiveData_MembersInjector {
    /**
     * The NetworkStatusHelper parameter is named contextHelper but lands in networkStatusHelper.
     */
    @JvmStatic fun injectContextHelper(instance: MapMarkersLiveData, contextHelper: NetworkStatusHelper) { instance.networkStatusHelper = contextHelper }
    /**
     * Only the car service is passed, so the beacon side uses BeaconRepository's default over a
     * new ApiBase; each call builds a fresh GetAllMarkersUseCase.
     */
    @JvmStatic fun injectMapHelper(instance: MapMarkersLiveData, mapHelper: MapHelper) { instance.getAllMarkers = GetAllMarkersUseCase(mapHelper.carService) }
}

internal object MenuFragmentActivity_MembersInjector {
    /**
     * Internal, so only this module can call it; it stores the dispatching injector the same way
     * App's injector does.
     */
    @JvmStatic fun injectAndroidInjector(instance: MenuFragmentActivity, androidInjector: DispatchingAndroidInjector<Any>) { instance.dispatchingAndroidInjector = androidInjector }
}

object MapBeaconDetailFragment_MembersInjector {
    @JvmStatic fun injectViewModelFactory(instance: MapBeaconDetailFragment, viewModelFactory: ViewModelFactory) { instance.viewModelFactory = viewModelFactory }
    /**
     * A MetricsUtil arrives under the parameter name measurementFormatter and is kept as
     * metricsUtil, as in MapVehicleInfoFragment.
     */
    @JvmStatic fun injectMeasurementFormatter(instance: MapBeaconDetailFragment, measurementFormatter: MetricsUtil) { instance.metricsUtil = measurementFormatter }
}

object MapSettingsDialogFragment_MembersInjector {
    /**
     * The settings dialog takes only a view model factory, as BaseFragment does.
     */
    @JvmStatic fun injectViewModelFactory(instance: MapSettingsDialogFragment, viewModelFactory: ViewModelFactory) { instance.viewModelFactory = viewModelFactory }
}

/** The fragment makes its own list adapter: only the markers are set. */
object MapNearbyVehicleListFragment_MembersInjector {
    @JvmStatic fun injectAdapter(instance: MapNearbyVehicleListFragment, adapter: MapNearbyVehicleListAdapter) = Unit
    /**
     * The fragment shares the MapMarkersLiveData type with CarListFragment, SettingsFragment and
     * CarMapFragment.
     */
    @JvmStatic fun injectMapMarkersLiveData(instance: MapNearbyVehicleListFragment, mapMarkersLiveData: MapMarkersLiveData) { instance.mapMarkersLiveData = mapMarkersLiveData }
}

object AddressListFragment_MembersInjector {
    /**
     * AddressListFragment's only member is the PlacesClient from the Places SDK, stored as
     * placesClient.
     */
    @JvmStatic fun injectPlacesClient(instance: AddressListFragment, placesClient: PlacesClient) { instance.placesClient = placesClient }
}

object CarListFragment_MembersInjector {
    /**
     * CarListFragment takes the markers LiveData, not a CarDataUpdaterLiveData.
     */
    @JvmStatic fun injectMapMarkersLiveData(instance: CarListFragment, mapMarkersLiveData: MapMarkersLiveData) { instance.mapMarkersLiveData = mapMarkersLiveData }
}

object DestinationsSearchActivity_MembersInjector {
    /**
     * DestinationsSearchActivity keeps only its TaskHelper.
     */
    @JvmStatic fun injectTaskHelper(instance: DestinationsSearchActivity, taskHelper: TaskHelper) { instance.taskHelper = taskHelper }
}

object MaintenanceFragment_MembersInjector {
    /**
     * MaintenanceFragment gets the session and the same BookmarkHelper type as
     * MaintenanceDetailActivity.
     */
    @JvmStatic fun injectLoginManager(instance: MaintenanceFragment, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectBookmarkHelper(instance: MaintenanceFragment, bookmarkHelper: BookmarkHelper) { instance.bookmarkHelper = bookmarkHelper }
}

object ReservationsFragment_MembersInjector {
    /**
     * ReservationsFragment takes session and REST client under their type names.
     */
    @JvmStatic fun injectLoginManager(instance: ReservationsFragment, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectApiClient(instance: ReservationsFragment, apiClient: ApiClient) { instance.apiClient = apiClient }
}

/** The fuel stops screen keeps no plan helper: it is not set. */
object FuelStopsFragment_MembersInjector {
    @JvmStatic fun injectPlanHelper(instance: FuelStopsFragment, planHelper: PlanHelper) = Unit
}

object FuelStopsAdapter_ViewHolder_MembersInjector {
    /**
     * Targets the ViewHolder nested in FuelStopsAdapter and stores the SettingsHelper that the car
     * detail screens below do not keep.
     */
    @JvmStatic fun injectSettingsHelper(instance: FuelStopsAdapter.ViewHolder, settingsHelper: SettingsHelper) { instance.settingsHelper = settingsHelper }
}

/** The alerts screen keeps the REST client as retrofit; it reads no updater, so none is set. */
object AddedNotificationsActivity_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: AddedNotificationsActivity, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectApiClient(instance: AddedNotificationsActivity, apiClient: ApiClient) { instance.retrofit = apiClient }
    @JvmStatic fun injectAppUpdater(instance: AddedNotificationsActivity, appUpdater: AppUpdater) = Unit
}

object AddedNotificationsFragment_MembersInjector {
    /**
     * The fragment also stores the client in retrofit, matching AddedNotificationsActivity above.
     */
    @JvmStatic fun injectApiClient(instance: AddedNotificationsFragment, apiClient: ApiClient) { instance.retrofit = apiClient }
    @JvmStatic fun injectLoginManager(instance: AddedNotificationsFragment, loginManager: LoginManager) { instance.loginManager = loginManager }
}

/** The behaviour map keeps the REST client as retrofit, the car list as carDataUpdater and logs through DrivingBehaviourAnalytics. */
object BehaviorMapFragment_MembersInjector {
    /**
     * Three arguments are copied into fields; the fourth only triggers a new analytics object.
     */
    @JvmStatic fun injectLoginManager(instance: BehaviorMapFragment, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectApiClient(instance: BehaviorMapFragment, apiClient: ApiClient) { instance.retrofit = apiClient }
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: BehaviorMapFragment, carDataUpdaterLiveData: CarDataUpdaterLiveData) { instance.carDataUpdater = carDataUpdaterLiveData }
    /**
     * Builds a new DrivingBehaviourAnalytics each time; the BehaviorHelper argument itself is not
     * read.
     */
    @JvmStatic fun injectBehaviorHelper(instance: BehaviorMapFragment, behaviorHelper: BehaviorHelper) {
        instance.drivingBehaviourAnalytics = DrivingBehaviourAnalytics()
    }
}

/** The behaviour tab and the event screen keep no analytics: the helper is not set. */
object MenuBehaviorFragment_MembersInjector {
    @JvmStatic fun injectBehaviorHelper(instance: MenuBehaviorFragment, behaviorHelper: BehaviorHelper) = Unit
}

object BehaviorEventActivity_MembersInjector {
    /**
     * Same Unit body as MenuBehaviorFragment's: the BehaviorHelper is not stored.
     */
    @JvmStatic fun injectBehaviorHelper(instance: BehaviorEventActivity, behaviorHelper: BehaviorHelper) = Unit
}

/** Car detail keeps neither helper: they are not set. */
object CarDetailActivity_MembersInjector {
    @JvmStatic fun injectSettingsHelper(instance: CarDetailActivity, settingsHelper: SettingsHelper) = Unit
    /**
     * The VehicleHelper is dropped too; no other target here receives one.
     */
    @JvmStatic fun injectVehicleHelper(instance: CarDetailActivity, vehicleHelper: VehicleHelper) = Unit
}

/** The "currently" tab keeps the network helper and logs through CarViewAnalytics. */
object CarDetailCurrentlyFragment_MembersInjector {
    /**
     * The network helper goes into networkStatusHelper, the same field name MapMarkersLiveData
     * uses.
     */
    @JvmStatic fun injectContextHelper(instance: CarDetailCurrentlyFragment, contextHelper: NetworkStatusHelper) { instance.networkStatusHelper = contextHelper }
    /**
     * The SettingsHelper argument is not read; a new CarViewAnalytics is created per call.
     */
    @JvmStatic fun injectSettingsHelper(instance: CarDetailCurrentlyFragment, settingsHelper: SettingsHelper) { instance.carViewAnalytics = CarViewAnalytics() }
}

/** The event map is a BaseActivity (session, REST client, car list) with its updater; it keeps no event analytics. */
object EventMapActivity_MembersInjector {
    /**
     * Session, REST client, updater and car list are stored under their type names.
     */
    @JvmStatic fun injectLoginManager(instance: EventMapActivity, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectApiClient(instance: EventMapActivity, apiClient: ApiClient) { instance.apiClient = apiClient }
    /**
     * EventMapActivity stores its own AppUpdater, which BaseActivity's injector never sets.
     */
    @JvmStatic fun injectAppUpdater(instance: EventMapActivity, appUpdater: AppUpdater) { instance.appUpdater = appUpdater }
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: EventMapActivity, carDataUpdaterLiveData: CarDataUpdaterLiveData) { instance.carDataUpdaterLiveData = carDataUpdaterLiveData }
    @JvmStatic fun injectCarEventAnalytics(instance: EventMapActivity, carEventAnalytics: CarEventAnalytics) = Unit
}

object AddTerritoryActivity_MembersInjector {
    /**
     * AddTerritoryActivity keeps the client as apiClient while its save fragment keeps it as
     * retrofit.
     */
    @JvmStatic fun injectLoginManager(instance: AddTerritoryActivity, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectApiClient(instance: AddTerritoryActivity, apiClient: ApiClient) { instance.apiClient = apiClient }
    @JvmStatic fun injectAppUpdater(instance: AddTerritoryActivity, appUpdater: AppUpdater) { instance.appUpdater = appUpdater }
}

object AddTerritorySaveFragment_MembersInjector {
    /**
     * The save fragment takes the client as retrofit and the session as loginManager.
     */
    @JvmStatic fun injectApiClient(instance: AddTerritorySaveFragment, apiClient: ApiClient) { instance.retrofit = apiClient }
    @JvmStatic fun injectLoginManager(instance: AddTerritorySaveFragment, loginManager: LoginManager) { instance.loginManager = loginManager }
}

/** The live map keeps its markers as carDataUpdaterLiveData. */
object CarMapFragment_MembersInjector {
    /**
     * Code in the fragment that reads carDataUpdaterLiveData therefore gets the
     * MapMarkersLiveData, whose getAllMarkers is set by its own injector above.
     */
    @JvmStatic fun injectMapMarkersLiveData(instance: CarMapFragment, mapMarkersLiveData: MapMarkersLiveData) { instance.carDataUpdaterLiveData = mapMarkersLiveData }
    @JvmStatic fun injectLoginManager(instance: CarMapFragment, loginManager: LoginManager) { instance.loginManager = loginManager }
}

/** The vehicle sheet keeps its view model as vm and the formatter as metricsUtil. */
object MapVehicleInfoFragment_MembersInjector {
    @JvmStatic fun injectViewModel(instance: MapVehicleInfoFragment, viewModel: MapVehicleInfoViewModel) { instance.vm = viewModel }
    @JvmStatic fun injectMeasurementFormatter(instance: MapVehicleInfoFragment, measurementFormatter: MetricsUtil) { instance.metricsUtil = measurementFormatter }
}

object ReportsFragment_MembersInjector {
    /**
     * ReportsFragment takes session and REST client, the latter as retrofit.
     */
    @JvmStatic fun injectLoginManager(instance: ReportsFragment, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectApiClient(instance: ReportsFragment, apiClient: ApiClient) { instance.retrofit = apiClient }
}

/** The settings tab keeps the REST client as retrofit and the car list as carDataUpdated. */
object SettingsFragment_MembersInjector {
    @JvmStatic fun injectLoginManager(instance: SettingsFragment, loginManager: LoginManager) { instance.loginManager = loginManager }
    @JvmStatic fun injectAppUpdater(instance: SettingsFragment, appUpdater: AppUpdater) { instance.appUpdater = appUpdater }
    @JvmStatic fun injectApiClient(instance: SettingsFragment, apiClient: ApiClient) { instance.retrofit = apiClient }
    /**
     * SettingsFragment receives the car list here and the markers in the next method, six members
     * in all.
     */
    @JvmStatic fun injectCarDataUpdaterLiveData(instance: SettingsFragment, carDataUpdaterLiveData: CarDataUpdaterLiveData) { instance.carDataUpdated = carDataUpdaterLiveData }
    @JvmStatic fun injectMapMarkersLiveData(instance: SettingsFragment, mapMarkersLiveData: MapMarkersLiveData) { instance.mapMarkersLiveData = mapMarkersLiveData }
    /**
     * MoreAnalytics is stored here, whereas SettingsLanguageActivity's injector discards it.
     */
    @JvmStatic fun injectMoreAnalytics(instance: SettingsFragment, moreAnalytics: MoreAnalytics) { instance.moreAnalytics = moreAnalytics }
}

object NotificationSettingsActivity_MembersInjector {
    /**
     * NotificationSettingsActivity takes REST client and session under their type names.
     */
    @JvmStatic fun injectApiClient(instance: NotificationSettingsActivity, apiClient: ApiClient) { instance.apiClient = apiClient }
    @JvmStatic fun injectLoginManager(instance: NotificationSettingsActivity, loginManager: LoginManager) { instance.loginManager = loginManager }
}
