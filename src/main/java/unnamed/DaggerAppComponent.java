/*
 * Builds the application's object graph with Dagger: a builder takes the App, creates a root
 * component whose provider fields are filled once in its constructor, and that root then fills the
 * members of activities, fragments, services, workers and live-data objects on request. Shared
 * objects such as the login manager, API client, database, car service and view-model factory are
 * wrapped in DoubleCheck, so each root holds one of each, while the helpers returned by the
 * create* methods are made anew on every call. Nested subcomponents for the menu, car detail,
 * messaging screens and socket manager read the root's providers and add bindings that live only
 * as long as one activity, fragment or manager.
 */
package unnamed;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanmenia.app.MainActivity;
import com.lanmenia.app.app.App;
import com.lanmenia.app.app.CarDataUpdaterLiveData;
import com.lanmenia.app.app.LoginManager;
import com.lanmenia.app.base.BaseActivity;
import com.lanmenia.app.feature.messaging.MessagingFragment;
import com.lanmenia.app.feature.messaging.contacts.ContactsActivity;
import com.lanmenia.app.feature.messaging.contacts.ContactsViewModel;
import com.lanmenia.app.feature.messaging.conversation.ConversationActivity;
import com.lanmenia.app.feature.messaging.conversation.ConversationActivity_MembersInjector;
import com.lanmenia.app.feature.messaging.conversation.ConversationViewModel;
import com.lanmenia.app.feature.messaging.conversations.ConversationsFragment;
import com.lanmenia.app.feature.messaging.conversations.ConversationsViewModel;
import com.lanmenia.app.feature.messaging.conversations.WorkspaceConversationsFragment;
import com.lanmenia.app.feature.messaging.workspaces.WorkspacesFragment;
import com.lanmenia.app.feature.messaging.workspaces.WorkspacesViewModel;
import com.lanmenia.app.localisation.LocalisationManager;
import com.lanmenia.app.notifications.MyFirebaseMessagingService;
import com.lanmenia.app.notifications.NotificationHelper;
import com.lanmenia.app.socket.ApiRequestHandler;
import com.lanmenia.app.socket.LegacySocketManager;
import com.lanmenia.app.socket.LegacySocketManager_MembersInjector;
import com.lanmenia.app.socket.Socket;
import com.lanmenia.app.socket.SocketConnectionHelper;
import com.lanmenia.app.socket.SocketEventHandler;
import com.lanmenia.app.socket.SocketPinger;
import com.lanmenia.app.socket.SocketRequestHandler;
import com.lanmenia.app.socket.dependency.SocketApiModule;
import com.lanmenia.app.socket.dependency.SocketApiModule_ProvideApiRequestHandlerFactory;
import com.lanmenia.app.socket.dependency.SocketApiModule_ProvideApiServiceFactory;
import com.lanmenia.app.socket.dependency.SocketApiModule_ProvideOkHttpClientFactory;
import com.lanmenia.app.socket.dependency.SocketApiModule_ProvideRetrofitFactory;
import com.lanmenia.app.socket.dependency.SocketManagerComponent;
import com.lanmenia.app.socket.dependency.SocketManagerModule;
import com.lanmenia.app.socket.dependency.SocketManagerModule_ProvideSocketConnectionHelperFactory;
import com.lanmenia.app.socket.dependency.SocketManagerModule_ProvideSocketEventHandlerFactory;
import com.lanmenia.app.socket.dependency.SocketManagerModule_ProvideSocketFactory;
import com.lanmenia.app.socket.dependency.SocketManagerModule_ProvideSocketPingerFactory;
import com.lanmenia.app.socket.dependency.SocketManagerModule_ProvideSocketRequestHandlerFactory;
import com.lanmenia.app.ui.add_teritory.AddTerritoryActivity;
import com.lanmenia.app.ui.add_teritory.fragments.save.AddTerritorySaveFragment;
import com.lanmenia.app.ui.beacons_search.BeaconsSearchFragment;
import com.lanmenia.app.ui.beacons_search.BeaconsSearchViewModel;
import com.lanmenia.app.ui.behavior.behavior_event.BehaviorEventActivity;
import com.lanmenia.app.ui.cameras.CameraFragment;
import com.lanmenia.app.ui.cameras.CameraViewModel;
import com.lanmenia.app.ui.car.car_detail.CarDetailActivity;
import com.lanmenia.app.ui.car.car_detail.fragments.currently.CarDetailCurrentlyFragment;
import com.lanmenia.app.ui.distance_measurement.DistanceMeasurementActivity;
import com.lanmenia.app.ui.distance_measurement.destination_search.DestinationSearchFragment;
import com.lanmenia.app.ui.distance_measurement.destination_search.DistanceMeasurementSharedViewModel;
import com.lanmenia.app.ui.distance_measurement.destination_search.address_list.AddressListFragment;
import com.lanmenia.app.ui.distance_measurement.destination_search.car_list.CarListFragment;
import com.lanmenia.app.ui.distance_measurement.destination_search.car_list.CarListViewModel;
import com.lanmenia.app.ui.distance_measurement.overview.DistanceMeasurementOverviewFragment;
import com.lanmenia.app.ui.distance_measurement.overview.DistanceMeasurementOverviewViewModel;
import com.lanmenia.app.ui.event_map.EventMapActivity;
import com.lanmenia.app.ui.fuel.fragments.stops.FuelStopsFragment;
import com.lanmenia.app.ui.login.LoginActivity;
import com.lanmenia.app.ui.login.LoginViewModel;
import com.lanmenia.app.ui.login.reset_password.ui.ResetPasswordActivity;
import com.lanmenia.app.ui.maintenance.maintenance_container.MaintenanceFragment;
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.documents.DocumentsFragment;
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.fleet.FleetFragment;
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.repairs.RepairsFragment;
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.ServicesFragment;
import com.lanmenia.app.ui.maintenance.maintenance_detail.MaintenanceDetailActivity;
import com.lanmenia.app.ui.maintenance.maintenance_detail.fragments.car.MDetailCarFragment;
import com.lanmenia.app.ui.map_beacon.MapBeaconDetailFragment;
import com.lanmenia.app.ui.map_beacon.MapBeaconDetailsViewModel;
import com.lanmenia.app.ui.map_nearby_vehicle_list.MapNearbyVehicleListAdapter;
import com.lanmenia.app.ui.map_nearby_vehicle_list.MapNearbyVehicleListFragment;
import com.lanmenia.app.ui.map_settings.MapSettingsDialogFragment;
import com.lanmenia.app.ui.map_vehicle_info.MapVehicleInfoFragment;
import com.lanmenia.app.ui.map_vehicle_info.MapVehicleInfoViewModel;
import com.lanmenia.app.ui.menu.menu_behaviour.MenuBehaviorFragment;
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.BehaviorFragment;
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.BehaviorMapFragment;
import com.lanmenia.app.ui.menu.menu_car_map.CarMapFragment;
import com.lanmenia.app.ui.menu.menu_car_map.MapMarkersLiveData;
import com.lanmenia.app.ui.menu.menu_container.MenuFragmentActivity;
import com.lanmenia.app.ui.menu.menu_fuel.FuelFragment;
import com.lanmenia.app.ui.menu.menu_fuel.filter.FuelFilterActivity;
import com.lanmenia.app.ui.menu.menu_more.MoreFragment;
import com.lanmenia.app.ui.menu.menu_reports.ReportsFragment;
import com.lanmenia.app.ui.menu.menu_settings.SettingsFragment;
import com.lanmenia.app.ui.notifications.added_notifications.AddedNotificationsActivity;
import com.lanmenia.app.ui.notifications.added_notifications.AddedNotificationsFragment;
import com.lanmenia.app.ui.notifications.menu.NotificationsFragment;
import com.lanmenia.app.ui.onboarding.OnboardingActivity;
import com.lanmenia.app.ui.reservations.reservations_container.ReservationsFragment;
import com.lanmenia.app.ui.search.search_destinations.DestinationsSearchActivity;
import com.lanmenia.app.ui.settings.settings_groups.SettingsCarGroupsActivity;
import com.lanmenia.app.ui.settings.settings_language.SettingsLanguageActivity;
import com.lanmenia.app.ui.settings.settings_notification.NotificationSettingsActivity;
import com.lanmenia.app.utils.AppUpdater;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds only the static builder entry point and the nested component, subcomponent and builder
 * classes; being abstract, it cannot be instantiated itself.
 */
public abstract class DaggerAppComponent {
    /**
     * Each call returns a fresh builder, and each build() on a builder creates a separate graph
     * with its own DoubleCheck singletons, so two builds yield two login managers, two databases,
     * two API clients and so on.
     */
    public static AppComponent.AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Collects the single required input, the App, then assembles the root component with default
     * module instances.
     */
    public static final class AppComponentBuilder implements AppComponent.AppComponentBuilder {
        /**
         * Normally set through setApp, which rejects null; build() checks it again, so a builder
         * whose field was never set cannot produce a component.
         */
        public App app;

        public AppComponentBuilder() {}

        @Override
        public AppComponent build() {
            // Throws IllegalStateException naming App when no app was supplied, so the omission
            // fails here rather than later as a null handed to appProvider and everything built
            // from it.
            Preconditions.checkBuilderRequirement(app, App.class);
            // All nine modules are created with their no-argument constructors on every build, and
            // only the App comes from the caller; the argument order must match the
            // AppComponentImpl constructor parameter by parameter.
            return new AppComponentImpl(new DatabaseModule(), new ApiModule(), new UserModule(), new RetrofitModule(),
                    new LiveDataModule(), new CarModule(), new SocketModule(), new StateModule(), new PlacesModule(),
                    app);
        }

        @Override
        public AppComponentBuilder setApp(App app) {
            // checkNotNull throws NullPointerException at once on a null app; returning this lets
            // the call chain straight into build().
            this.app = Preconditions.checkNotNull(app);
            return this;
        }
    }

    /**
     * Root graph. Every provider field is assigned once, by initBindingsPart1 and then
     * initBindingsPart2 in the constructor, and is read afterwards by the inject* and create*
     * methods and by the subcomponents. The fields are declared as Provider with no type argument, so
     * every read is cast at the use site. A field wired to the wrong factory therefore fails with
     * a ClassCastException at injection time, not at compile time.
     */
    public static final class AppComponentImpl implements AppComponent {
        /**
         * Not wrapped in DoubleCheck, so the factory's get runs on every request, including each
         * time ViewModelFactory asks the map for this view model.
         */
        public Provider distanceMeasurementOverviewViewModelProvider;
        public Provider carListRepositoryProvider;
        /**
         * Unscoped like the overview view model; it reads carListRepositoryProvider, which is
         * assigned in the same statement in initBindingsPart2.
         */
        public Provider carListViewModelProvider;
        /**
         * Scoped HTTP client from ApiModule; it feeds only apiClientProvider, which is itself
         * scoped, so the client is built at most once per root.
         */
        public Provider httpClientProvider;
        /**
         * Unscoped session provider built over the login manager; it is handed as a dependency to
         * the API client factory.
         */
        public Provider sessionProvider;
        /**
         * Scoped API client shared by the App, most activities and fragments, and the socket-free
         * screens; all of them receive this one instance.
         */
        public Provider apiClientProvider;
        /**
         * Unscoped LoginHelper_Factory over firebaseHelperProvider; only LoginViewModel's factory
         * depends on it, while screens get their LoginHelper from createLoginHelper instead.
         */
        public Provider loginHelperProvider;
        public Provider loginViewModelProvider;
        /**
         * Class-to-provider map built in initBindingsPart2; its values are the providers
         * themselves, so whether a view model is reused is decided per entry by its own wrapping,
         * not by the map.
         */
        public Provider viewModelMapProvider;
        /**
         * Scoped, so every activity and fragment that injects a ViewModelFactory receives the same
         * factory, and through it the same map of view-model providers.
         */
        public Provider viewModelFactoryProvider;
        /**
         * Scoped live data created from the App; each injected activity and fragment shares this
         * one object, so they all observe the same car data.
         */
        public Provider carDataUpdaterLiveDataProvider;
        /**
         * Not scoped: each get returns a new builder, and each builder's create makes a new
         * CarDetailSubcomponentImpl, so every CarDetailActivity gets its own subcomponent.
         */
        public Provider carDetailSubcomponentBuilderProvider;
        /**
         * Same pattern as the car detail builder provider: one new MenuFragmentSubcomponentBuilder
         * per get, hence one subcomponent per MenuFragmentActivity.
         */
        public Provider menuFragmentSubcomponentBuilderProvider;
        /**
         * Scoped locale store built from the database and login manager;
         * localisationManagerProvider reads it, so it has to be assigned first.
         */
        public Provider localeStoreProvider;
        /**
         * Scoped, so the App and SettingsLanguageActivity receive the same LocalisationManager
         * instance.
         */
        public Provider localisationManagerProvider;
        /**
         * Unscoped; read only through the Lazy that createNotificationHelper wraps around it.
         */
        public Provider messagingServiceProvider;
        public Provider taskRepositoryProvider;
        public Provider placesClientProvider;
        public Provider languageRepositoryProvider;
        public Provider appUpdaterProvider;
        /**
         * InstanceFactory over the App passed to the builder, so every get returns that same
         * object; it is assigned mid-expression in initBindingsPart1 and read by later bindings
         * and by the messaging and socket subcomponents.
         */
        public Provider appProvider;
        /**
         * Scoped database; the login manager, locale store and socket event handler all read from
         * this single instance.
         */
        public Provider databaseProvider;
        /**
         * Scoped login manager; nearly every injector and subcomponent reads it, so all of them
         * see one login state per root.
         */
        public Provider loginManagerProvider;
        /**
         * Scoped context from PlacesModule, assigned deep inside the analytics expression in
         * initBindingsPart1; initBindingsPart2, createMapMarkers and createContextHelper all read
         * it, so it must be set before them.
         */
        public Provider contextProvider;
        /**
         * Scoped; every FirebaseHelper, whether built by firebaseHelperProvider or by
         * createFirebaseHelper, wraps this one FirebaseAnalytics instance.
         */
        public Provider firebaseAnalyticsProvider;
        /**
         * Unscoped: each get builds a new FirebaseHelper; the map-settings analytics and login
         * helper factories take it as a dependency.
         */
        public Provider firebaseHelperProvider;
        public Provider mapSettingsAnalyticsProvider;
        public Provider unscopedMapSettingsViewModelProvider;
        public Provider mapSettingsViewModelProvider;
        public Provider beaconServiceProvider;
        public Provider beaconsRepositoryProvider;
        public Provider unscopedBeaconsSearchViewModelProvider;
        public Provider beaconsSearchViewModelProvider;
        public Provider beaconDetailsRepositoryProvider;
        public Provider unscopedMapBeaconDetailsViewModelProvider;
        public Provider mapBeaconDetailsViewModelProvider;
        /**
         * Scoped car service; the camera, stream, car list and vehicle info repositories and the
         * plan, vehicle, map and car-data helpers all wrap this one service.
         */
        public Provider carServiceProvider;
        public Provider cameraRepositoryProvider;
        public Provider streamRepositoryProvider;
        public Provider cameraViewModelProvider;
        public Provider routeServiceProvider;
        public Provider routeRepositoryProvider;
        /**
         * Scoped formatter built from the login manager; readers cast it to MetricsUtil, so the
         * provider's product has to be of that type or injection throws ClassCastException.
         */
        public Provider measurementFormatterProvider;
        /**
         * Self reference handed to every builder and subcomponent so nested classes reach the
         * root's providers and create* methods through one explicit field.
         */
        public final AppComponentImpl appComponentImpl = this;
        /**
         * Same App that appProvider returns; createNotificationHelper passes it directly rather
         * than through the provider.
         */
        public final App app;

        public AppComponentImpl(DatabaseModule databaseModule, ApiModule apiModule, UserModule userModule,
                RetrofitModule retrofitModule, LiveDataModule liveDataModule, CarModule carModule,
                SocketModule socketModule, StateModule stateModule, PlacesModule placesModule, App app) {
            // Stored before the init calls, although the bindings themselves reach the App through
            // appProvider.
            this.app = app;
            // initBindingsPart1 must run before initBindingsPart2: the second passes
            // carServiceProvider, firebaseHelperProvider, loginManagerProvider,
            // appUpdaterProvider, contextProvider, databaseProvider and the three scoped
            // view-model providers set by the first into new factories, and swapping the calls
            // would hand those factories null fields.
            initBindingsPart1(databaseModule, apiModule, userModule, retrofitModule, liveDataModule, carModule,
                    socketModule, stateModule, placesModule, app);
            initBindingsPart2(databaseModule, apiModule, userModule, retrofitModule, liveDataModule, carModule,
                    socketModule, stateModule, placesModule, app);
        }

        /**
         * Each public inject method declared by AppComponent delegates to a matching inject*
         * helper that sets the members and returns its argument; the helpers hold the logic, these
         * overrides only route by parameter type.
         */
        @Override
        public void inject(MyFirebaseMessagingService service) {
            injectMyFirebaseMessagingService(service);
        }

        /**
         * Builds a new DispatchingAndroidInjector keyed by activity class from injectorFactories;
         * the second, string-keyed map is empty, so lookup is by class alone. injectApp calls this
         * once per App injection.
         */
        public final DispatchingAndroidInjector createActivityInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), ImmutableMap.of());
        }

        /**
         * All three members come from scoped providers, so the fragment shares its API client,
         * login manager and car data live data with the rest of the app.
         */
        public final NotificationsFragment injectNotificationsFragment(NotificationsFragment fragment) {
            NotificationsFragment_MembersInjector.injectApiClient(fragment, (ApiClient) apiClientProvider.get());
            NotificationsFragment_MembersInjector.injectLoginManager(fragment,
                    (LoginManager) loginManagerProvider.get());
            NotificationsFragment_MembersInjector.injectCarDataUpdaterLiveData(fragment,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            return fragment;
        }

        @Override
        public void inject(BeaconsSearchFragment fragment) {
            injectBeaconsSearchFragment(fragment);
        }

        /**
         * Returns a new BehaviorHelper per call around a new FirebaseHelper; only the
         * FirebaseAnalytics beneath is shared between helpers.
         */
        public final BehaviorHelper createBehaviorHelper() {
            return new BehaviorHelper(createFirebaseHelper());
        }

        /**
         * Login manager and API client are shared; the onboarding analytics object is freshly
         * built for this activity.
         */
        public final OnboardingActivity injectOnboardingActivity(OnboardingActivity activity) {
            OnboardingActivity_MembersInjector.injectLoginManager(activity,
                    (LoginManager) loginManagerProvider.get());
            OnboardingActivity_MembersInjector.injectApiClient(activity, (ApiClient) apiClientProvider.get());
            OnboardingActivity_MembersInjector.injectOnboardingAnalytics(activity, createOnboardingAnalytics());
            return activity;
        }

        @Override
        public void inject(MenuBehaviorFragment fragment) {
            injectMenuBehaviorFragment(fragment);
        }

        /**
         * Same construction as the other analytics helpers: new BookmarkHelper, new
         * FirebaseHelper, shared FirebaseAnalytics.
         */
        public final BookmarkHelper createBookmarkHelper() {
            return new BookmarkHelper(createFirebaseHelper());
        }

        /**
         * Repairs, services and documents fragments receive the same trio of scoped API client,
         * login manager and app updater.
         */
        public final RepairsFragment injectRepairsFragment(RepairsFragment fragment) {
            RepairsFragment_MembersInjector.injectApiClient(fragment, (ApiClient) apiClientProvider.get());
            RepairsFragment_MembersInjector.injectLoginManager(fragment, (LoginManager) loginManagerProvider.get());
            RepairsFragment_MembersInjector.injectAppUpdater(fragment, (AppUpdater) appUpdaterProvider.get());
            return fragment;
        }

        @Override
        public ConversationSubcomponent.Factory conversationBuilder() {
            // Returns a new factory on each call; it holds only the root, so every
            // ConversationSubcomponent it creates shares the root singletons while owning its
            // activity-scoped bindings.
            return new ConversationSubcomponentBuilder(appComponentImpl);
        }

        /**
         * TaskRepository is scoped, so every TaskHelper built here wraps the same repository even
         * though the helper itself is new per call.
         */
        public final TaskHelper createTaskHelper() {
            return new TaskHelper((TaskRepository) taskRepositoryProvider.get());
        }

        /**
         * Only the two shared singletons are set; no helper is created for this fragment.
         */
        public final ReportsFragment injectReportsFragment(ReportsFragment fragment) {
            ReportsFragment_MembersInjector.injectLoginManager(fragment, (LoginManager) loginManagerProvider.get());
            ReportsFragment_MembersInjector.injectApiClient(fragment, (ApiClient) apiClientProvider.get());
            return fragment;
        }

        @Override
        public void inject(CarDetailCurrentlyFragment fragment) {
            injectCarDetailCurrentlyFragment(fragment);
        }

        /**
         * New repository per call over the shared CarService; in the shown code only
         * injectCarDataUpdaterLiveData calls it.
         */
        public final CarDataRepository createCarDataRepo() {
            return new CarDataRepository((CarService) carServiceProvider.get());
        }

        public final ReservationsFragment injectReservationsFragment(ReservationsFragment fragment) {
            ReservationsFragment_MembersInjector.injectLoginManager(fragment,
                    (LoginManager) loginManagerProvider.get());
            ReservationsFragment_MembersInjector.injectApiClient(fragment, (ApiClient) apiClientProvider.get());
            return fragment;
        }

        @Override
        public void inject(ServicesFragment fragment) {
            injectServicesFragment(fragment);
        }

        /**
         * New repository per call over the shared CarService; only SettingsCarGroupsActivity is
         * given one.
         */
        public final CarGroupsRepository createCarGroupsRepository() {
            return new CarGroupsRepository((CarService) carServiceProvider.get());
        }

        /**
         * Sets the base-class members first, then the activity's own LoginHelper; that helper
         * comes from createLoginHelper, not from loginHelperProvider, so it is built directly
         * around a new FirebaseHelper.
         */
        public final ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity activity) {
            BaseActivity_MembersInjector.injectViewModelFactory(activity,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            BaseActivity_MembersInjector.injectLoginManager(activity, (LoginManager) loginManagerProvider.get());
            BaseActivity_MembersInjector.injectApiClient(activity, (ApiClient) apiClientProvider.get());
            BaseActivity_MembersInjector.injectCarDataUpdaterLiveData(activity,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            // createMapMarkers builds a new MapMarkersLiveData for each activity, unlike the car
            // data live data, which is one shared object.
            BaseActivity_MembersInjector.injectMapMarkersLiveData(activity, createMapMarkers());
            BaseActivity_MembersInjector.injectContextHelper(activity, createContextHelper());
            ResetPasswordActivity_MembersInjector.injectLoginHelper(activity, createLoginHelper());
            return activity;
        }

        @Override
        public void inject(CarListFragment fragment) {
            injectCarListFragment(fragment);
        }

        /**
         * New PlanHelper per call over the shared CarService; FuelStopsFragment is its only
         * consumer here.
         */
        public final PlanHelper createPlanHelper() {
            return new PlanHelper((CarService) carServiceProvider.get());
        }

        /**
         * Each worker instance gets its own CarEventAnalytics, built around a new FirebaseHelper.
         */
        public final TrackingTask.Worker injectTrackingTaskWorker(TrackingTask.Worker worker) {
            TrackingTask_Worker_MembersInjector.injectCarEventAnalytics(worker, createCarEventAnalytics());
            return worker;
        }

        @Override
        public SocketManagerComponent.Factory socketManagerFactory() {
            // Returns a new factory per call; the socket graph cannot be built without the
            // LegacySocketManager instance that the factory's create takes.
            return new SocketManagerComponentFactoryImpl(appComponentImpl);
        }

        /**
         * New VehicleHelper per call over the shared CarService; both CarDetailActivity injection
         * paths use it.
         */
        public final VehicleHelper createVehicleHelper() {
            return new VehicleHelper((CarService) carServiceProvider.get());
        }

        /**
         * Same three scoped members as the repairs and documents fragments.
         */
        public final ServicesFragment injectServicesFragment(ServicesFragment fragment) {
            ServicesFragment_MembersInjector.injectApiClient(fragment, (ApiClient) apiClientProvider.get());
            ServicesFragment_MembersInjector.injectLoginManager(fragment, (LoginManager) loginManagerProvider.get());
            ServicesFragment_MembersInjector.injectAppUpdater(fragment, (AppUpdater) appUpdaterProvider.get());
            return fragment;
        }

        @Override
        public void inject(AddTerritoryActivity activity) {
            injectAddTerritoryActivity(activity);
        }

        /**
         * New MapHelper per call over the shared CarService; injectMapMarkersLiveData gives one to
         * each MapMarkersLiveData.
         */
        public final MapHelper createMapHelper() {
            return new MapHelper((CarService) carServiceProvider.get());
        }

        /**
         * The car groups repository is new per injection, while the API client, login manager and
         * app updater are the shared instances.
         */
        public final SettingsCarGroupsActivity injectSettingsCarGroupsActivity(SettingsCarGroupsActivity activity) {
            SettingsCarGroupsActivity_MembersInjector.injectApiClient(activity, (ApiClient) apiClientProvider.get());
            SettingsCarGroupsActivity_MembersInjector.injectCarGroupsRepository(activity,
                    createCarGroupsRepository());
            SettingsCarGroupsActivity_MembersInjector.injectLoginManager(activity,
                    (LoginManager) loginManagerProvider.get());
            SettingsCarGroupsActivity_MembersInjector.injectAppUpdater(activity,
                    (AppUpdater) appUpdaterProvider.get());
            return activity;
        }

        @Override
        public ContactsSubcomponent.Factory contactsBuilder() {
            // Returns a new factory per call; each ContactsSubcomponent it creates has its own
            // repository, view model and adapter.
            return new ContactsSubcomponentBuilder(appComponentImpl);
        }

        /**
         * First half of the wiring. Most statements assign several fields at once through nested
         * assignment expressions, which Java evaluates innermost first, so a field is set before
         * the enclosing factory receives it and before any later statement reads it.
         */
        public final void initBindingsPart1(DatabaseModule databaseModule, ApiModule apiModule,
                UserModule userModule, RetrofitModule retrofitModule, LiveDataModule liveDataModule,
                CarModule carModule, SocketModule socketModule, StateModule stateModule, PlacesModule placesModule,
                App app) {
            // RetrofitModule's app updater depends on nothing else in the graph, so it can be
            // wired first.
            appUpdaterProvider = DoubleCheck.provider(RetrofitModule_ProvideAppUpdaterFactory.create(retrofitModule));
            // The inner assignment sets appProvider before DatabaseModule's factory receives it;
            // the local database alias passes the same scoped provider on the next statement
            // without reading the field again.
            Provider database = databaseProvider = DoubleCheck.provider(
                    DatabaseModule_ProvideDatabaseFactory.create(databaseModule, appProvider = InstanceFactory.create(app)));
            // Needs both the App and the database, which is why it follows the database statement;
            // the result is scoped, giving one LoginManager per root.
            loginManagerProvider = DoubleCheck.provider(UserModule_ProvideLoginManagerFactory.create(userModule, appProvider,
                    database));
            // Evaluated innermost first: contextProvider, then firebaseAnalyticsProvider, then
            // firebaseHelperProvider, then mapSettingsAnalyticsProvider, each field assigned as
            // its value passes outward. The cast back to MapSettingsAnalytics_Factory is needed
            // because an assignment expression has the field's raw Provider type; it succeeds only
            // if create returns that class.
            MapSettingsAnalytics_Factory mapSettingsAnalyticsFactory = (MapSettingsAnalytics_Factory) (
                    mapSettingsAnalyticsProvider = MapSettingsAnalytics_Factory.create(
                    firebaseHelperProvider = FirebaseHelper_Factory.create(
                    firebaseAnalyticsProvider = DoubleCheck.provider(SocketModule_ProvideFirebaseAnalyticsFactory.create(socketModule,
                    contextProvider = DoubleCheck.provider(PlacesModule_ProvideContextFactory.create(placesModule, appProvider)))))));
            // Wrapping in DoubleCheck makes the view-model map hand back one MapSettingsViewModel
            // for the whole root, while the unwrapped factory is also kept in its own field.
            mapSettingsViewModelProvider = DoubleCheck.provider(unscopedMapSettingsViewModelProvider = MapSettingsViewModel_Factory
                    .create(loginManagerProvider, mapSettingsAnalyticsFactory));
            // Chain from the inside: scoped beacon service, unscoped repository, unscoped
            // view-model factory, then a scoped wrapper; beaconServiceProvider assigned here is
            // read again by the next statement, so both beacon repositories sit on one service.
            beaconsSearchViewModelProvider = DoubleCheck.provider(
                    unscopedBeaconsSearchViewModelProvider = BeaconsSearchViewModel_Factory.create(
                    beaconsRepositoryProvider = BeaconsRepository_Factory.create(
                    beaconServiceProvider = DoubleCheck.provider(StateModule_ProvideBeaconServiceFactory.create(stateModule)))));
            // Same shape as the beacon search chain; depends on beaconServiceProvider from the
            // previous statement, so it has to stay after it.
            mapBeaconDetailsViewModelProvider = DoubleCheck.provider(
                    unscopedMapBeaconDetailsViewModelProvider = MapBeaconDetailsViewModel_Factory.create(
                    beaconDetailsRepositoryProvider = BeaconDetailsRepository_Factory.create(beaconServiceProvider)));
            // carServiceProvider is assigned here and then read by the stream repository below, by
            // the car list repository in initBindingsPart2 and by the create* helper methods.
            cameraRepositoryProvider = CameraRepository_Factory.create(
                    carServiceProvider = DoubleCheck.provider(StateModule_ProvideCarServiceFactory.create(stateModule)));
            // Same cast-back pattern as the analytics factory: the raw Provider result is cast to
            // StreamRepository_Factory so it can be passed on as that type.
            StreamRepository_Factory streamRepositoryFactory = (StreamRepository_Factory) (
                    streamRepositoryProvider = StreamRepository_Factory.create(carServiceProvider));
            // Not wrapped, so every get of this map entry runs CameraViewModel's factory again.
            cameraViewModelProvider = CameraViewModel_Factory.create(cameraRepositoryProvider, streamRepositoryFactory);
            // Scoped route service beneath an unscoped route repository; only the distance
            // overview view model uses it here.
            routeRepositoryProvider = RouteRepository_Factory.create(
                    routeServiceProvider = DoubleCheck.provider(StateModule_ProvideRouteServiceFactory.create(stateModule)));
            // Needs the login manager set above; the local alias passes the scoped provider on to
            // the next statement.
            Provider measurementFormatter = measurementFormatterProvider = DoubleCheck.provider(
                    UserModule_ProvideMeasurementFormatterFactory.create(userModule, loginManagerProvider));
            // Unscoped view model built from the route repository and the scoped formatter.
            distanceMeasurementOverviewViewModelProvider = DistanceMeasurementOverviewViewModel_Factory.create(
                    routeRepositoryProvider, measurementFormatter);
        }

        /**
         * Receives a new MapMarkersLiveData and a new MoreAnalytics alongside the shared
         * singletons.
         */
        public final SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            SettingsFragment_MembersInjector.injectLoginManager(fragment, (LoginManager) loginManagerProvider.get());
            SettingsFragment_MembersInjector.injectAppUpdater(fragment, (AppUpdater) appUpdaterProvider.get());
            SettingsFragment_MembersInjector.injectApiClient(fragment, (ApiClient) apiClientProvider.get());
            SettingsFragment_MembersInjector.injectCarDataUpdaterLiveData(fragment,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            SettingsFragment_MembersInjector.injectMapMarkersLiveData(fragment, createMapMarkers());
            SettingsFragment_MembersInjector.injectMoreAnalytics(fragment, createMoreAnalytics());
            return fragment;
        }

        @Override
        public void inject(DestinationSearchFragment fragment) {
            injectDestinationSearchFragment(fragment);
        }

        /**
         * Second half of the wiring, relying on fields set in initBindingsPart1; statements here
         * must also keep their order, since the view-model map reads providers assigned earlier in
         * this method.
         */
        public final void initBindingsPart2(DatabaseModule databaseModule, ApiModule apiModule,
                UserModule userModule, RetrofitModule retrofitModule, LiveDataModule liveDataModule,
                CarModule carModule, SocketModule socketModule, StateModule stateModule, PlacesModule placesModule,
                App app) {
            // carListRepositoryProvider is assigned inside the call and reads carServiceProvider
            // from initBindingsPart1.
            carListViewModelProvider = CarListViewModel_Factory.create(
                    carListRepositoryProvider = CarListRepository_Factory.create(carServiceProvider));
            httpClientProvider = DoubleCheck.provider(ApiModule_ProvideHttpClientFactory.create(apiModule));
            // Cast-back pattern again: the raw Provider is cast to ApiModule_ProvideSessionFactory
            // so it can be passed to the API client factory below.
            ApiModule_ProvideSessionFactory sessionFactory = (ApiModule_ProvideSessionFactory) (
                    sessionProvider = ApiModule_ProvideSessionFactory.create(apiModule, loginManagerProvider));
            // Scoped, so the HTTP client and session factory are consumed for a single ApiClient
            // per root.
            apiClientProvider = DoubleCheck.provider(ApiModule_ProvideApiClientFactory.create(apiModule, httpClientProvider,
                    sessionFactory));
            // Depends on firebaseHelperProvider from initBindingsPart1; the cast lets the typed
            // factory be passed to LoginViewModel_Factory.
            LoginHelper_Factory loginHelperFactory = (LoginHelper_Factory) (
                    loginHelperProvider = LoginHelper_Factory.create(firebaseHelperProvider));
            // Unscoped login view model over the shared API client, login manager and app updater
            // plus the login helper factory.
            loginViewModelProvider = LoginViewModel_Factory.create(apiClientProvider, loginManagerProvider,
                    appUpdaterProvider, loginHelperFactory);
            // Maps eight view-model classes to providers, matching the builder capacity of 8, and
            // builds a scoped ViewModelFactory over it. Lookup is by key class; for example a
            // request for CameraViewModel runs its unscoped factory each time, while
            // BeaconsSearchViewModel returns the one scoped instance. Every entry must already be
            // assigned, which is why this follows initBindingsPart1 and the login and car list
            // statements.
            viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelMapProvider = MapProviderFactory.builder(8)
                    .put(CarMapSettingsViewModel.class, mapSettingsViewModelProvider)
                    .put(BeaconsSearchViewModel.class, beaconsSearchViewModelProvider)
                    .put(MapBeaconDetailsViewModel.class, mapBeaconDetailsViewModelProvider)
                    .put(CameraViewModel.class, cameraViewModelProvider)
                    .put(DistanceMeasurementOverviewViewModel.class, distanceMeasurementOverviewViewModelProvider)
                    .put(DistanceMeasurementSharedViewModel.class, DistanceMeasurementSharedViewModel_Factory.create())
                    .put(CarListViewModel.class, carListViewModelProvider)
                    .put(LoginViewModel.class, loginViewModelProvider).build()));
            // Scoped car data live data built from the App; its own members are set separately by
            // injectCarDataUpdaterLiveData.
            carDataUpdaterLiveDataProvider = DoubleCheck.provider(
                    LiveDataModule_ProvideCarDataUpdaterLiveDataFactory.create(liveDataModule, appProvider));
            // Anonymous provider with no caching: each get returns a new builder bound to this
            // root.
            carDetailSubcomponentBuilderProvider = new Provider() {
                @Override
                public CarDetailSubcomponent.Builder get() {
                    return new CarDetailSubcomponentBuilder(appComponentImpl);
                }
            };
            // Same uncached pattern for the menu activity's builder.
            menuFragmentSubcomponentBuilderProvider = new Provider() {
                @Override
                public MenuFragmentSubcomponent.Builder get() {
                    return new MenuFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            // Reads databaseProvider and loginManagerProvider from initBindingsPart1; the local
            // alias feeds the next statement.
            Provider localeStore = localeStoreProvider = DoubleCheck.provider(CarModule_ProvideLocaleStoreFactory.create(carModule,
                    databaseProvider, loginManagerProvider));
            // Needs contextProvider and the locale store just assigned, so it cannot move above
            // either.
            localisationManagerProvider = DoubleCheck.provider(CarModule_ProvideLocalisationManagerFactory.create(carModule,
                    contextProvider, localeStore));
            // Left unscoped; createNotificationHelper defers its creation through a Lazy.
            messagingServiceProvider = MessagingService_Factory.create(loginManagerProvider);
            taskRepositoryProvider = DoubleCheck.provider(StateModule_ProvideTaskRepositoryFactory.create(stateModule));
            // Scoped PlacesClient built from the shared context; AddressListFragment is the
            // consumer here.
            placesClientProvider = DoubleCheck.provider(PlacesModule_ProvidePlacesClientFactory.create(placesModule,
                    contextProvider));
            // Scoped language repository; SettingsLanguageActivity reads it.
            languageRepositoryProvider = DoubleCheck.provider(StateModule_ProvideLanguageRepositoryFactory.create(stateModule));
        }

        /**
         * Base-class members first, then the activity's own members; the language repository and
         * localisation manager are the same scoped objects the App uses.
         */
        public final SettingsLanguageActivity injectSettingsLanguageActivity(SettingsLanguageActivity activity) {
            BaseActivity_MembersInjector.injectViewModelFactory(activity,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            BaseActivity_MembersInjector.injectLoginManager(activity, (LoginManager) loginManagerProvider.get());
            BaseActivity_MembersInjector.injectApiClient(activity, (ApiClient) apiClientProvider.get());
            BaseActivity_MembersInjector.injectCarDataUpdaterLiveData(activity,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            BaseActivity_MembersInjector.injectMapMarkersLiveData(activity, createMapMarkers());
            BaseActivity_MembersInjector.injectContextHelper(activity, createContextHelper());
            SettingsLanguageActivity_MembersInjector.injectMoreAnalytics(activity, createMoreAnalytics());
            SettingsLanguageActivity_MembersInjector.injectLanguageRepository(activity,
                    (LanguageRepository) languageRepositoryProvider.get());
            SettingsLanguageActivity_MembersInjector.injectLocalisationManager(activity,
                    (LocalisationManager) localisationManagerProvider.get());
            return activity;
        }

        @Override
        public void inject(FuelFragment fragment) {
            injectFuelFragment(fragment);
        }

        /**
         * All three members are shared singletons; no per-activity helper is built.
         */
        public final AddTerritoryActivity injectAddTerritoryActivity(AddTerritoryActivity activity) {
            AddTerritoryActivity_MembersInjector.injectLoginManager(activity,
                    (LoginManager) loginManagerProvider.get());
            AddTerritoryActivity_MembersInjector.injectApiClient(activity, (ApiClient) apiClientProvider.get());
            AddTerritoryActivity_MembersInjector.injectAppUpdater(activity, (AppUpdater) appUpdaterProvider.get());
            return activity;
        }

        /**
         * Builds the LoginHelper directly around a new FirebaseHelper; ResetPasswordActivity and
         * LoginActivity take theirs from here.
         */
        public final LoginHelper createLoginHelper() {
            return new LoginHelper(createFirebaseHelper());
        }

        @Override
        public void inject(AddedNotificationsFragment fragment) {
            injectAddedNotificationsFragment(fragment);
        }

        /**
         * Only the scoped API client and login manager are set.
         */
        public final AddTerritorySaveFragment injectAddTerritorySaveFragment(AddTerritorySaveFragment fragment) {
            AddTerritorySaveFragment_MembersInjector.injectApiClient(fragment, (ApiClient) apiClientProvider.get());
            AddTerritorySaveFragment_MembersInjector.injectLoginManager(fragment,
                    (LoginManager) loginManagerProvider.get());
            return fragment;
        }

        /**
         * Two steps: newInstance builds the object from the shared Context and LoginManager, then
         * injectMapMarkersLiveData sets its context helper and map helper, so callers receive a
         * filled object. Each call yields a separate instance.
         */
        public final MapMarkersLiveData createMapMarkers() {
            return injectMapMarkersLiveData(MapMarkersLiveData_Factory.newInstance((Context) contextProvider.get(),
                    (LoginManager) loginManagerProvider.get()));
        }

        @Override
        public void inject(MaintenanceFragment fragment) {
            injectMaintenanceFragment(fragment);
        }

        /**
         * Same three scoped members as the territory and event map screens.
         */
        public final AddedNotificationsActivity injectAddedNotificationsActivity(AddedNotificationsActivity activity) {
            AddedNotificationsActivity_MembersInjector.injectLoginManager(activity,
                    (LoginManager) loginManagerProvider.get());
            AddedNotificationsActivity_MembersInjector.injectApiClient(activity, (ApiClient) apiClientProvider.get());
            AddedNotificationsActivity_MembersInjector.injectAppUpdater(activity,
                    (AppUpdater) appUpdaterProvider.get());
            return activity;
        }

        /**
         * Maps CarDetailActivity and MenuFragmentActivity to their builder providers; an activity
         * class with no entry here cannot be injected by the dispatching injector. ImmutableMap.of
         * rejects a repeated key with IllegalArgumentException.
         */
        public final Map injectorFactories() {
            return ImmutableMap.of(CarDetailActivity.class, carDetailSubcomponentBuilderProvider,
                    MenuFragmentActivity.class, menuFragmentSubcomponentBuilderProvider);
        }

        @Override
        public void inject(AddedNotificationsActivity activity) {
            injectAddedNotificationsActivity(activity);
        }

        /**
         * Only the scoped API client and login manager are set.
         */
        public final AddedNotificationsFragment injectAddedNotificationsFragment(AddedNotificationsFragment fragment) {
            AddedNotificationsFragment_MembersInjector.injectApiClient(fragment, (ApiClient) apiClientProvider.get());
            AddedNotificationsFragment_MembersInjector.injectLoginManager(fragment,
                    (LoginManager) loginManagerProvider.get());
            return fragment;
        }

        /**
         * New MessagingRepo per call around a new FirebaseHelper; the messaging fragment and the
         * contacts, conversation and conversations subcomponents each get their own.
         */
        public final MessagingRepo createMessagingRepo() {
            return new MessagingRepo(createFirebaseHelper());
        }

        @Override
        public void inject(MDetailCarFragment fragment) {
            injectMDetailCarFragment(fragment);
        }

        /**
         * The view-model factory is shared, and the PlacesClient is the single scoped instance
         * built from the app context.
         */
        public final AddressListFragment injectAddressListFragment(AddressListFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            AddressListFragment_MembersInjector.injectPlacesClient(fragment, (PlacesClient) placesClientProvider.get());
            return fragment;
        }

        /**
         * Takes no dependencies and is rebuilt on each call, so each screen holds its own
         * MoreAnalytics.
         */
        public final MoreAnalytics createMoreAnalytics() {
            return new MoreAnalytics();
        }

        @Override
        public void inject(DistanceMeasurementOverviewFragment fragment) {
            injectDistanceMeasurementOverviewFragment(fragment);
        }

        /**
         * Gives the App a new DispatchingAndroidInjector over this root's two-entry map plus the
         * scoped API client, login manager, app updater and localisation manager; since these are
         * DoubleCheck fields, this call also creates them if nothing has yet.
         */
        public final App injectApp(App app) {
            App_MembersInjector.injectAndroidInjector(app, createActivityInjector());
            App_MembersInjector.injectApiClient(app, (ApiClient) apiClientProvider.get());
            App_MembersInjector.injectLoginManager(app, (LoginManager) loginManagerProvider.get());
            App_MembersInjector.injectAppUpdater(app, (AppUpdater) appUpdaterProvider.get());
            App_MembersInjector.injectLocalisationManager(app,
                    (LocalisationManager) localisationManagerProvider.get());
            App_MembersInjector.injectNotificationHelper(app, createNotificationHelper());
            return app;
        }

        /**
         * New NetworkStatusHelper per call over the shared context; base activities, fragments and
         * both live-data objects each get their own.
         */
        public final NetworkStatusHelper createContextHelper() {
            return new NetworkStatusHelper((Context) contextProvider.get());
        }

        @Override
        public WorkspaceConversationsSubcomponent.Factory workspaceConversationsBuilder() {
            // Returns a new factory per call; each subcomponent it creates builds its own
            // conversations repository, view model and adapter for one fragment.
            return new WorkspaceConversationsSubcomponentBuilder(appComponentImpl);
        }

        /**
         * The six members every BaseActivity receives. The same six calls are repeated in each
         * subclass injector here and in the car detail, menu, contacts and conversation
         * subcomponents, so adding a member to BaseActivity means updating each of those places.
         */
        public final BaseActivity injectBaseActivity(BaseActivity activity) {
            BaseActivity_MembersInjector.injectViewModelFactory(activity,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            BaseActivity_MembersInjector.injectLoginManager(activity, (LoginManager) loginManagerProvider.get());
            BaseActivity_MembersInjector.injectApiClient(activity, (ApiClient) apiClientProvider.get());
            BaseActivity_MembersInjector.injectCarDataUpdaterLiveData(activity,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            BaseActivity_MembersInjector.injectMapMarkersLiveData(activity, createMapMarkers());
            BaseActivity_MembersInjector.injectContextHelper(activity, createContextHelper());
            return activity;
        }

        /**
         * Passes the App field, the shared LoginManager and a Lazy over the unscoped
         * messaging-service provider; MessagingService is built on the Lazy's first get and that
         * Lazy returns the same instance afterwards, while each NotificationHelper gets its own
         * Lazy.
         */
        public final NotificationHelper createNotificationHelper() {
            return new NotificationHelper(app, (LoginManager) loginManagerProvider.get(),
                    DoubleCheck.lazy(messagingServiceProvider));
        }

        @Override
        public void inject(BaseActivity activity) {
            injectBaseActivity(activity);
        }

        /**
         * Only the shared view-model factory is injected; the beacon search view model in its map
         * is scoped, so every such fragment sees the same one.
         */
        public final BeaconsSearchFragment injectBeaconsSearchFragment(BeaconsSearchFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            return fragment;
        }

        /**
         * New OnboardingAnalytics per call around a new FirebaseHelper.
         */
        public final OnboardingAnalytics createOnboardingAnalytics() {
            return new OnboardingAnalytics(createFirebaseHelper());
        }

        @Override
        public void inject(BehaviorEventActivity activity) {
            injectBehaviorEventActivity(activity);
        }

        /**
         * Base members, then a new BehaviorHelper for this activity.
         */
        public final BehaviorEventActivity injectBehaviorEventActivity(BehaviorEventActivity activity) {
            BaseActivity_MembersInjector.injectViewModelFactory(activity,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            BaseActivity_MembersInjector.injectLoginManager(activity, (LoginManager) loginManagerProvider.get());
            BaseActivity_MembersInjector.injectApiClient(activity, (ApiClient) apiClientProvider.get());
            BaseActivity_MembersInjector.injectCarDataUpdaterLiveData(activity,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            BaseActivity_MembersInjector.injectMapMarkersLiveData(activity, createMapMarkers());
            BaseActivity_MembersInjector.injectContextHelper(activity, createContextHelper());
            BehaviorEventActivity_MembersInjector.injectBehaviorHelper(activity, createBehaviorHelper());
            return activity;
        }

        @Override
        public void inject(FuelStopsAdapter.ViewHolder viewHolder) {
            // View holders are injected like screens; each call gives the holder a new
            // SettingsHelper.
            injectFuelStopsViewHolder(viewHolder);
        }

        /**
         * The car data live data is the shared instance, while the BehaviorHelper is built new for
         * this fragment.
         */
        public final BehaviorFragment injectBehaviorFragment(BehaviorFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            BehaviorFragment_MembersInjector.injectCarDataUpdaterLiveData(fragment,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            BehaviorFragment_MembersInjector.injectBehaviorHelper(fragment, createBehaviorHelper());
            return fragment;
        }

        @Override
        public void inject(ResetPasswordActivity activity) {
            injectResetPasswordActivity(activity);
        }

        /**
         * Behaviour map fragment receives the shared singletons plus its own BehaviorHelper.
         */
        public final BehaviorMapFragment injectBehaviorMapFragment(BehaviorMapFragment fragment) {
            BehaviorMapFragment_MembersInjector.injectLoginManager(fragment,
                    (LoginManager) loginManagerProvider.get());
            BehaviorMapFragment_MembersInjector.injectApiClient(fragment, (ApiClient) apiClientProvider.get());
            BehaviorMapFragment_MembersInjector.injectCarDataUpdaterLiveData(fragment,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            BehaviorMapFragment_MembersInjector.injectBehaviorHelper(fragment, createBehaviorHelper());
            return fragment;
        }

        @Override
        public void inject(FuelStopsFragment fragment) {
            injectFuelStopsFragment(fragment);
        }

        /**
         * Only the view-model factory; CameraViewModel in its map is unscoped, so each request
         * builds a new one.
         */
        public final CameraFragment injectCameraFragment(CameraFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(MapMarkersLiveData data) {
            injectMapMarkersLiveData(data);
        }

        /**
         * Fills an existing CarDataUpdaterLiveData; carDataUpdaterLiveDataProvider does not call
         * this, so an instance needing these members has to be passed to
         * inject(CarDataUpdaterLiveData). Both members are new per call.
         */
        public final CarDataUpdaterLiveData injectCarDataUpdaterLiveData(CarDataUpdaterLiveData data) {
            CarDataUpdaterLiveData_MembersInjector.injectContextHelper(data, createContextHelper());
            CarDataUpdaterLiveData_MembersInjector.injectCarDataRepository(data, createCarDataRepo());
            return data;
        }

        @Override
        public void inject(NotificationSettingsActivity activity) {
            injectNotificationSettingsActivity(activity);
        }

        /**
         * Root-level path for CarDetailActivity; CarDetailSubcomponentImpl.injectCarDetailActivity
         * sets the same eight members from the same sources, so the two must be changed together.
         */
        public final CarDetailActivity injectCarDetailActivity(CarDetailActivity activity) {
            BaseActivity_MembersInjector.injectViewModelFactory(activity,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            BaseActivity_MembersInjector.injectLoginManager(activity, (LoginManager) loginManagerProvider.get());
            BaseActivity_MembersInjector.injectApiClient(activity, (ApiClient) apiClientProvider.get());
            BaseActivity_MembersInjector.injectCarDataUpdaterLiveData(activity,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            BaseActivity_MembersInjector.injectMapMarkersLiveData(activity, createMapMarkers());
            BaseActivity_MembersInjector.injectContextHelper(activity, createContextHelper());
            CarDetailActivity_MembersInjector.injectSettingsHelper(activity, createSettingsHelper());
            CarDetailActivity_MembersInjector.injectVehicleHelper(activity, createVehicleHelper());
            return activity;
        }

        @Override
        public void inject(DocumentsFragment fragment) {
            injectDocumentsFragment(fragment);
        }

        /**
         * Both helpers are new per injection; the SettingsHelper wraps its own FirebaseHelper.
         */
        public final CarDetailCurrentlyFragment injectCarDetailCurrentlyFragment(CarDetailCurrentlyFragment fragment) {
            CarDetailCurrentlyFragment_MembersInjector.injectContextHelper(fragment, createContextHelper());
            CarDetailCurrentlyFragment_MembersInjector.injectSettingsHelper(fragment, createSettingsHelper());
            return fragment;
        }

        @Override
        public void inject(BehaviorMapFragment fragment) {
            injectBehaviorMapFragment(fragment);
        }

        /**
         * Exposes the scoped app updater to code that holds only the component; repeated calls
         * return the same object.
         */
        @Override
        public AppUpdater getAppUpdater() {
            return (AppUpdater) appUpdaterProvider.get();
        }

        /**
         * The fragment's MapMarkersLiveData is separate from the one its host activity received.
         */
        public final CarListFragment injectCarListFragment(CarListFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            CarListFragment_MembersInjector.injectMapMarkersLiveData(fragment, createMapMarkers());
            return fragment;
        }

        @Override
        public WorkspacesSubcomponent.Factory workspacesBuilder() {
            // Returns a new factory per call; each WorkspacesSubcomponent it creates is bound to
            // one fragment.
            return new WorkspacesSubcomponentBuilder(appComponentImpl);
        }

        @Override
        public void inject(MapBeaconDetailFragment fragment) {
            injectMapBeaconDetailFragment(fragment);
        }

        /**
         * Like the car list fragment, it gets its own MapMarkersLiveData rather than the
         * activity's.
         */
        public final CarMapFragment injectCarMapFragment(CarMapFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            CarMapFragment_MembersInjector.injectMapMarkersLiveData(fragment, createMapMarkers());
            CarMapFragment_MembersInjector.injectLoginManager(fragment, (LoginManager) loginManagerProvider.get());
            return fragment;
        }

        @Override
        public void inject(CameraFragment fragment) {
            injectCameraFragment(fragment);
        }

        @Override
        public void inject(OnboardingActivity activity) {
            injectOnboardingActivity(activity);
        }

        /**
         * Only the shared view-model factory; DistanceMeasurementSharedViewModel in that map comes
         * from a factory with no dependencies.
         */
        public final DestinationSearchFragment injectDestinationSearchFragment(DestinationSearchFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(DistanceMeasurementActivity activity) {
            injectDistanceMeasurementActivity(activity);
        }

        @Override
        public void inject(MapSettingsDialogFragment fragment) {
            injectMapSettingsDialogFragment(fragment);
        }

        /**
         * Base members, then a TaskHelper over the scoped TaskRepository.
         */
        public final DestinationsSearchActivity injectDestinationsSearchActivity(DestinationsSearchActivity activity) {
            BaseActivity_MembersInjector.injectViewModelFactory(activity,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            BaseActivity_MembersInjector.injectLoginManager(activity, (LoginManager) loginManagerProvider.get());
            BaseActivity_MembersInjector.injectApiClient(activity, (ApiClient) apiClientProvider.get());
            BaseActivity_MembersInjector.injectCarDataUpdaterLiveData(activity,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            BaseActivity_MembersInjector.injectMapMarkersLiveData(activity, createMapMarkers());
            BaseActivity_MembersInjector.injectContextHelper(activity, createContextHelper());
            DestinationsSearchActivity_MembersInjector.injectTaskHelper(activity, createTaskHelper());
            return activity;
        }

        @Override
        public void inject(RepairsFragment fragment) {
            injectRepairsFragment(fragment);
        }

        @Override
        public void inject(App app) {
            injectApp(app);
        }

        /**
         * Only the six base members; the distance measurement screens reach their view models
         * through the injected factory's map.
         */
        public final DistanceMeasurementActivity injectDistanceMeasurementActivity(
                DistanceMeasurementActivity activity) {
            BaseActivity_MembersInjector.injectViewModelFactory(activity,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            BaseActivity_MembersInjector.injectLoginManager(activity, (LoginManager) loginManagerProvider.get());
            BaseActivity_MembersInjector.injectApiClient(activity, (ApiClient) apiClientProvider.get());
            BaseActivity_MembersInjector.injectCarDataUpdaterLiveData(activity,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            BaseActivity_MembersInjector.injectMapMarkersLiveData(activity, createMapMarkers());
            BaseActivity_MembersInjector.injectContextHelper(activity, createContextHelper());
            return activity;
        }

        @Override
        public void inject(CarDetailActivity activity) {
            injectCarDetailActivity(activity);
        }

        @Override
        public void inject(CarDataUpdaterLiveData data) {
            injectCarDataUpdaterLiveData(data);
        }

        /**
         * Only the view-model factory; its overview view model entry is unscoped.
         */
        public final DistanceMeasurementOverviewFragment injectDistanceMeasurementOverviewFragment(
                DistanceMeasurementOverviewFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(SettingsCarGroupsActivity activity) {
            injectSettingsCarGroupsActivity(activity);
        }

        @Override
        public void inject(EventMapActivity activity) {
            injectEventMapActivity(activity);
        }

        /**
         * Same three scoped members as the repairs and services fragments.
         */
        public final DocumentsFragment injectDocumentsFragment(DocumentsFragment fragment) {
            DocumentsFragment_MembersInjector.injectApiClient(fragment, (ApiClient) apiClientProvider.get());
            DocumentsFragment_MembersInjector.injectLoginManager(fragment, (LoginManager) loginManagerProvider.get());
            DocumentsFragment_MembersInjector.injectAppUpdater(fragment, (AppUpdater) appUpdaterProvider.get());
            return fragment;
        }

        @Override
        public void inject(MessagingFragment fragment) {
            injectMessagingFragment(fragment);
        }

        /**
         * Shares the car data live data with other screens; the CarEventAnalytics is new for this
         * activity.
         */
        public final EventMapActivity injectEventMapActivity(EventMapActivity activity) {
            EventMapActivity_MembersInjector.injectLoginManager(activity, (LoginManager) loginManagerProvider.get());
            EventMapActivity_MembersInjector.injectApiClient(activity, (ApiClient) apiClientProvider.get());
            EventMapActivity_MembersInjector.injectAppUpdater(activity, (AppUpdater) appUpdaterProvider.get());
            EventMapActivity_MembersInjector.injectCarDataUpdaterLiveData(activity,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            EventMapActivity_MembersInjector.injectCarEventAnalytics(activity, createCarEventAnalytics());
            return activity;
        }

        @Override
        public void inject(ReservationsFragment fragment) {
            injectReservationsFragment(fragment);
        }

        /**
         * Only the shared login manager and API client.
         */
        public final FleetFragment injectFleetFragment(FleetFragment fragment) {
            FleetFragment_MembersInjector.injectLoginManager(fragment, (LoginManager) loginManagerProvider.get());
            FleetFragment_MembersInjector.injectApiClient(fragment, (ApiClient) apiClientProvider.get());
            return fragment;
        }

        @Override
        public void inject(SettingsLanguageActivity activity) {
            injectSettingsLanguageActivity(activity);
        }

        /**
         * Only the shared car data live data.
         */
        public final FuelFilterActivity injectFuelFilterActivity(FuelFilterActivity activity) {
            FuelFilterActivity_MembersInjector.injectCarDataUpdaterLiveData(activity,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            return activity;
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        /**
         * Same single member as the fuel filter activity, so both observe one
         * CarDataUpdaterLiveData.
         */
        public final FuelFragment injectFuelFragment(FuelFragment fragment) {
            FuelFragment_MembersInjector.injectCarDataUpdaterLiveData(fragment,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            return fragment;
        }

        @Override
        public void inject(FleetFragment fragment) {
            injectFleetFragment(fragment);
        }

        /**
         * New PlanHelper over the shared CarService for each fragment.
         */
        public final FuelStopsFragment injectFuelStopsFragment(FuelStopsFragment fragment) {
            FuelStopsFragment_MembersInjector.injectPlanHelper(fragment, createPlanHelper());
            return fragment;
        }

        @Override
        public void inject(TrackingTask.Worker worker) {
            injectTrackingTaskWorker(worker);
        }

        /**
         * Each holder injected gets a new SettingsHelper, and with it a new FirebaseHelper over
         * the shared FirebaseAnalytics.
         */
        public final FuelStopsAdapter.ViewHolder injectFuelStopsViewHolder(FuelStopsAdapter.ViewHolder viewHolder) {
            FuelStopsAdapter_ViewHolder_MembersInjector.injectSettingsHelper(viewHolder, createSettingsHelper());
            return viewHolder;
        }

        @Override
        public ConversationsSubcomponent.Factory conversationsBuilder() {
            return new ConversationsSubcomponentBuilder(appComponentImpl);
        }

        /**
         * Sets only the LoginHelper; none of the BaseActivity members are injected here.
         */
        public final LoginActivity injectLoginActivity(LoginActivity activity) {
            LoginActivity_MembersInjector.injectLoginHelper(activity, createLoginHelper());
            return activity;
        }

        @Override
        public void inject(NotificationsFragment fragment) {
            injectNotificationsFragment(fragment);
        }

        /**
         * Same three scoped members as the other maintenance fragments, in a different order that
         * has no effect on the result.
         */
        public final MDetailCarFragment injectMDetailCarFragment(MDetailCarFragment fragment) {
            MDetailCarFragment_MembersInjector.injectApiClient(fragment, (ApiClient) apiClientProvider.get());
            MDetailCarFragment_MembersInjector.injectAppUpdater(fragment, (AppUpdater) appUpdaterProvider.get());
            MDetailCarFragment_MembersInjector.injectLoginManager(fragment,
                    (LoginManager) loginManagerProvider.get());
            return fragment;
        }

        @Override
        public void inject(DestinationsSearchActivity activity) {
            injectDestinationsSearchActivity(activity);
        }

        /**
         * Only the shared login manager and API client.
         */
        public final MainActivity injectMainActivity(MainActivity activity) {
            MainActivity_MembersInjector.injectLoginManager(activity, (LoginManager) loginManagerProvider.get());
            MainActivity_MembersInjector.injectApiClient(activity, (ApiClient) apiClientProvider.get());
            return activity;
        }

        @Override
        public void inject(BehaviorFragment fragment) {
            injectBehaviorFragment(fragment);
        }

        /**
         * Base members, then a new BookmarkHelper for this activity.
         */
        public final MaintenanceDetailActivity injectMaintenanceDetailActivity(MaintenanceDetailActivity activity) {
            BaseActivity_MembersInjector.injectViewModelFactory(activity,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            BaseActivity_MembersInjector.injectLoginManager(activity, (LoginManager) loginManagerProvider.get());
            BaseActivity_MembersInjector.injectApiClient(activity, (ApiClient) apiClientProvider.get());
            BaseActivity_MembersInjector.injectCarDataUpdaterLiveData(activity,
                    (CarDataUpdaterLiveData) carDataUpdaterLiveDataProvider.get());
            BaseActivity_MembersInjector.injectMapMarkersLiveData(activity, createMapMarkers());
            BaseActivity_MembersInjector.injectContextHelper(activity, createContextHelper());
            MaintenanceDetailActivity_MembersInjector.injectBookmarkHelper(activity, createBookmarkHelper());
            return activity;
        }

        @Override
        public void inject(AddressListFragment fragment) {
            injectAddressListFragment(fragment);
        }

        /**
         * The login manager is shared; the BookmarkHelper is new per fragment.
         */
        public final MaintenanceFragment injectMaintenanceFragment(MaintenanceFragment fragment) {
            MaintenanceFragment_MembersInjector.injectLoginManager(fragment,
                    (LoginManager) loginManagerProvider.get());
            MaintenanceFragment_MembersInjector.injectBookmarkHelper(fragment, createBookmarkHelper());
            return fragment;
        }

        @Override
        public void inject(CarMapFragment fragment) {
            injectCarMapFragment(fragment);
        }

        /**
         * Sets the view-model factory through this fragment's own injector rather than
         * BaseFragment's, plus the scoped formatter cast to MetricsUtil.
         */
        public final MapBeaconDetailFragment injectMapBeaconDetailFragment(MapBeaconDetailFragment fragment) {
            MapBeaconDetailFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            MapBeaconDetailFragment_MembersInjector.injectMeasurementFormatter(fragment,
                    (MetricsUtil) measurementFormatterProvider.get());
            return fragment;
        }

        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        /**
         * Sets two members on an existing MapMarkersLiveData, each built fresh; createMapMarkers
         * calls this on every object it makes.
         */
        public final MapMarkersLiveData injectMapMarkersLiveData(MapMarkersLiveData data) {
            MapMarkersLiveData_MembersInjector.injectContextHelper(data, createContextHelper());
            MapMarkersLiveData_MembersInjector.injectMapHelper(data, createMapHelper());
            return data;
        }

        @Override
        public void inject(MoreFragment fragment) {
            injectMoreFragment(fragment);
        }

        /**
         * Only the shared view-model factory; its map settings view model entry is scoped.
         */
        public final MapSettingsDialogFragment injectMapSettingsDialogFragment(MapSettingsDialogFragment fragment) {
            MapSettingsDialogFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelFactory) viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Only a new BehaviorHelper is injected.
         */
        public final MenuBehaviorFragment injectMenuBehaviorFragment(MenuBehaviorFragment fragment) {
            MenuBehaviorFragment_MembersInjector.injectBehaviorHelper(fragment, createBehaviorHelper());
            return fragment;
        }

        @Override
        public void inject(ReportsFragment fragment) {
            injectReportsFragment(fragment);
        }

        /**
         * Only a new MessagingRepo is injected.
         */
        public final MessagingFragment injectMessagingFragment(MessagingFragment fragment) {
            MessagingFragment_MembersInjector.injectMessagingRepo(fragment, createMessagingRepo());
            return fragment;
        }

        @Override
        public void inject(FuelFilterActivity activity) {
            injectFuelFilterActivity(activity);
        }

        /**
         * New FirebaseHelper per call around the single scoped FirebaseAnalytics; every create*
         * helper and analytics method that needs one routes through here, so no two of them share
         * a FirebaseHelper.
         */
        public final FirebaseHelper createFirebaseHelper() {
            return new FirebaseHelper((FirebaseAnalytics) firebaseAnalyticsProvider.get());
        }

        /**
         * Only a new MoreAnalytics is injected.
         */
        public final MoreFragment injectMoreFragment(MoreFragment fragment) {
            MoreFragment_MembersInjector.injectMoreAnalytics(fragment, createMoreAnalytics());
            return fragment;
        }

        @Override
        public void inject(AddTerritorySaveFragment fragment) {
            injectAddTerritorySaveFragment(fragment);
        }

        /**
         * New CarEventAnalytics per call, used by EventMapActivity and the tracking worker.
         */
        public final CarEventAnalytics createCarEventAnalytics() {
            return new CarEventAnalytics(createFirebaseHelper());
        }

        /**
         * Only the shared login manager and API client.
         */
        public final MyFirebaseMessagingService injectMyFirebaseMessagingService(MyFirebaseMessagingService service) {
            MyFirebaseMessagingService_MembersInjector.injectLoginManager(service,
                    (LoginManager) loginManagerProvider.get());
            MyFirebaseMessagingService_MembersInjector.injectApiClient(service, (ApiClient) apiClientProvider.get());
            return service;
        }

        @Override
        public void inject(MaintenanceDetailActivity activity) {
            injectMaintenanceDetailActivity(activity);
        }

        /**
         * New SettingsHelper per call around a new FirebaseHelper.
         */
        public final SettingsHelper createSettingsHelper() {
            return new SettingsHelper(createFirebaseHelper());
        }

        /**
         * Only the shared API client and login manager.
         */
        public final NotificationSettingsActivity injectNotificationSettingsActivity(
                NotificationSettingsActivity activity) {
            NotificationSettingsActivity_MembersInjector.injectApiClient(activity,
                    (ApiClient) apiClientProvider.get());
            NotificationSettingsActivity_MembersInjector.injectLoginManager(activity,
                    (LoginManager) loginManagerProvider.get());
            return activity;
        }
    }

    /**
     * Graph for one MenuFragmentActivity: it reaches root singletons through appComponentImpl,
     * adds builder providers for two map fragments, and gives the activity its own fragment
     * injector.
     */
    public static final class MenuFragmentSubcomponentImpl implements MenuFragmentSubcomponent {
        /**
         * Uncached: each get returns a new builder, and therefore a new
         * VehicleInfoSubcomponentImpl per MapVehicleInfoFragment.
         */
        public Provider vehicleInfoSubcomponentBuilderProvider;
        /**
         * Same uncached pattern for the nearby vehicle list fragment.
         */
        public Provider nearbyVehicleListSubcomponentBuilderProvider;
        /**
         * Self reference passed to child builders so they can hold this subcomponent.
         */
        public final MenuFragmentSubcomponentImpl menuFragmentSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;

        public MenuFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MenuFragmentActivity activity) {
            this.appComponentImpl = appComponentImpl;
            // Runs before any injection so injectorFactories finds both builder provider fields
            // already set.
            initialize(activity);
        }

        @Override
        public void inject(Object instance) {
            // Bridge from the untyped AndroidInjector method; anything other than a
            // MenuFragmentActivity fails the cast with ClassCastException.
            inject((MenuFragmentActivity) instance);
        }

        /**
         * New dispatching injector over this subcomponent's four-entry map; the string-keyed map
         * is empty.
         */
        public final DispatchingAndroidInjector createFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), ImmutableMap.of());
        }

        public final void initialize(MenuFragmentActivity activity) {
            vehicleInfoSubcomponentBuilderProvider = new Provider() {
                @Override
                public VehicleInfoSubcomponent.Builder get() {
                    // Passes both the root and this subcomponent, so the fragment's graph can
                    // reach either level.
                    return new VehicleInfoSubcomponentBuilder(appComponentImpl, menuFragmentSubcomponentImpl);
                }
            };
            nearbyVehicleListSubcomponentBuilderProvider = new Provider() {
                @Override
                public NearbyVehicleListSubcomponent.Builder get() {
                    return new NearbyVehicleListSubcomponentBuilder(appComponentImpl, menuFragmentSubcomponentImpl);
                }
            };
        }

        public void inject(MenuFragmentActivity activity) {
            injectMenuFragmentActivity(activity);
        }

        /**
         * Six base members from the root, then the activity's own fragment injector, which is new
         * for each injection.
         */
        public final MenuFragmentActivity injectMenuFragmentActivity(MenuFragmentActivity activity) {
            BaseActivity_MembersInjector.injectViewModelFactory(activity,
                    (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            BaseActivity_MembersInjector.injectLoginManager(activity,
                    (LoginManager) appComponentImpl.loginManagerProvider.get());
            BaseActivity_MembersInjector.injectApiClient(activity,
                    (ApiClient) appComponentImpl.apiClientProvider.get());
            BaseActivity_MembersInjector.injectCarDataUpdaterLiveData(activity,
                    (CarDataUpdaterLiveData) appComponentImpl.carDataUpdaterLiveDataProvider.get());
            BaseActivity_MembersInjector.injectMapMarkersLiveData(activity, appComponentImpl.createMapMarkers());
            BaseActivity_MembersInjector.injectContextHelper(activity, appComponentImpl.createContextHelper());
            MenuFragmentActivity_MembersInjector.injectAndroidInjector(activity, createFragmentInjector());
            return activity;
        }

        /**
         * Combines the root's two activity entries with this subcomponent's two fragment entries,
         * so the activity's injector serves the map fragments and, by class, the two activities as
         * well.
         */
        public final Map injectorFactories() {
            return ImmutableMap.of(CarDetailActivity.class, appComponentImpl.carDetailSubcomponentBuilderProvider,
                    MenuFragmentActivity.class, appComponentImpl.menuFragmentSubcomponentBuilderProvider,
                    MapVehicleInfoFragment.class, vehicleInfoSubcomponentBuilderProvider,
                    MapNearbyVehicleListFragment.class, nearbyVehicleListSubcomponentBuilderProvider);
        }
    }

    /**
     * Graph for one MapNearbyVehicleListFragment, nested under a menu subcomponent; it keeps no
     * providers of its own.
     */
    public static final class NearbyVehicleListSubcomponentImpl implements NearbyVehicleListSubcomponent {
        public final NearbyVehicleListSubcomponentImpl nearbyVehicleListSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MenuFragmentSubcomponentImpl menuFragmentSubcomponentImpl;

        public NearbyVehicleListSubcomponentImpl(AppComponentImpl appComponentImpl,
                MenuFragmentSubcomponentImpl menuFragmentSubcomponentImpl, MapNearbyVehicleListFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.menuFragmentSubcomponentImpl = menuFragmentSubcomponentImpl;
        }

        @Override
        public void inject(Object instance) {
            // Casts to the fragment type; a different object throws ClassCastException.
            inject((MapNearbyVehicleListFragment) instance);
        }

        public void inject(MapNearbyVehicleListFragment fragment) {
            injectMapNearbyVehicleListFragment(fragment);
        }

        public final MapNearbyVehicleListFragment injectMapNearbyVehicleListFragment(
                MapNearbyVehicleListFragment fragment) {
            // Creates a new adapter for each injection and a MapMarkersLiveData separate from the
            // activity's.
            MapNearbyVehicleListFragment_MembersInjector.injectAdapter(fragment, new MapNearbyVehicleListAdapter());
            MapNearbyVehicleListFragment_MembersInjector.injectMapMarkersLiveData(fragment,
                    appComponentImpl.createMapMarkers());
            return fragment;
        }
    }

    /**
     * Graph for one MapVehicleInfoFragment, nested under a menu subcomponent.
     */
    public static final class VehicleInfoSubcomponentImpl implements VehicleInfoSubcomponent {
        public final VehicleInfoSubcomponentImpl vehicleInfoSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;
        public final MenuFragmentSubcomponentImpl menuFragmentSubcomponentImpl;

        public VehicleInfoSubcomponentImpl(AppComponentImpl appComponentImpl,
                MenuFragmentSubcomponentImpl menuFragmentSubcomponentImpl, MapVehicleInfoFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.menuFragmentSubcomponentImpl = menuFragmentSubcomponentImpl;
        }

        @Override
        public void inject(Object instance) {
            // Casts to the fragment type; a different object throws ClassCastException.
            inject((MapVehicleInfoFragment) instance);
        }

        /**
         * Builds a repository over the root's shared CarService each time it is called.
         */
        public final VehicleInfoRepository createVehicleInfoRepository() {
            return new VehicleInfoRepository((CarService) appComponentImpl.carServiceProvider.get());
        }

        public void inject(MapVehicleInfoFragment fragment) {
            injectMapVehicleInfoFragment(fragment);
        }

        public final MapVehicleInfoFragment injectMapVehicleInfoFragment(MapVehicleInfoFragment fragment) {
            // The view model is constructed directly rather than looked up through the root's
            // view-model map; the formatter is the root's scoped instance.
            MapVehicleInfoFragment_MembersInjector.injectViewModel(fragment, createMapVehicleInfoViewModel());
            MapVehicleInfoFragment_MembersInjector.injectMeasurementFormatter(fragment,
                    (MetricsUtil) appComponentImpl.measurementFormatterProvider.get());
            return fragment;
        }

        public final MapVehicleInfoViewModel createMapVehicleInfoViewModel() {
            // New view model with a new GetCarWindowInfoUseCase on every call.
            return new MapVehicleInfoViewModel(new GetCarWindowInfoUseCase());
        }
    }

    /**
     * Graph for one CarDetailActivity, built by the dispatching injector through the root's
     * builder provider; it holds no providers of its own.
     */
    public static final class CarDetailSubcomponentImpl implements CarDetailSubcomponent {
        public final CarDetailSubcomponentImpl carDetailSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;

        public CarDetailSubcomponentImpl(AppComponentImpl appComponentImpl, CarDetailActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object instance) {
            // Casts to CarDetailActivity; a different object throws ClassCastException.
            inject((CarDetailActivity) instance);
        }

        public void inject(CarDetailActivity activity) {
            injectCarDetailActivity(activity);
        }

        /**
         * Mirrors AppComponentImpl.injectCarDetailActivity: base members from the root, then a new
         * SettingsHelper and VehicleHelper.
         */
        public final CarDetailActivity injectCarDetailActivity(CarDetailActivity activity) {
            BaseActivity_MembersInjector.injectViewModelFactory(activity,
                    (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            BaseActivity_MembersInjector.injectLoginManager(activity,
                    (LoginManager) appComponentImpl.loginManagerProvider.get());
            BaseActivity_MembersInjector.injectApiClient(activity,
                    (ApiClient) appComponentImpl.apiClientProvider.get());
            BaseActivity_MembersInjector.injectCarDataUpdaterLiveData(activity,
                    (CarDataUpdaterLiveData) appComponentImpl.carDataUpdaterLiveDataProvider.get());
            BaseActivity_MembersInjector.injectMapMarkersLiveData(activity, appComponentImpl.createMapMarkers());
            BaseActivity_MembersInjector.injectContextHelper(activity, appComponentImpl.createContextHelper());
            CarDetailActivity_MembersInjector.injectSettingsHelper(activity, appComponentImpl.createSettingsHelper());
            CarDetailActivity_MembersInjector.injectVehicleHelper(activity, appComponentImpl.createVehicleHelper());
            return activity;
        }
    }

    /**
     * Graph for one WorkspacesFragment; its service, repository, view model and adapter are each
     * created once per subcomponent and shared among themselves.
     */
    public static final class WorkspacesSubcomponentImpl implements WorkspacesSubcomponent {
        /**
         * Returns the fragment given to the factory, so the view model and adapter factories
         * receive that same fragment.
         */
        public Provider fragmentProvider;
        public Provider workspacesServiceProvider;
        public Provider workspacesRepositoryProvider;
        public Provider workspacesViewModelProvider;
        public Provider workspacesAdapterProvider;
        public final WorkspacesSubcomponentImpl workspacesSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;

        public WorkspacesSubcomponentImpl(AppComponentImpl appComponentImpl, WorkspacesModule module,
                WorkspacesFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            initialize(module, fragment);
        }

        @Override
        public void inject(WorkspacesFragment fragment) {
            injectWorkspacesFragment(fragment);
        }

        /**
         * Order matters: each provider is passed into the next, service to repository to view
         * model to adapter, so every field is set before the factory that reads it.
         */
        public final void initialize(WorkspacesModule module, WorkspacesFragment fragment) {
            fragmentProvider = InstanceFactory.create(fragment);
            workspacesServiceProvider = DoubleCheck.provider(WorkspacesModule_ProvideServiceFactory.create(module));
            // Depends on the root's App and on this subcomponent's service; the local alias passes
            // the scoped provider on.
            Provider repository = workspacesRepositoryProvider = DoubleCheck.provider(WorkspacesModule_ProvideRepositoryFactory.create(
                    module, appComponentImpl.appProvider, workspacesServiceProvider));
            // The view model gets the fragment and the scoped repository; being scoped, the
            // adapter below receives the same view model the fragment gets.
            Provider viewModel = workspacesViewModelProvider = DoubleCheck.provider(WorkspacesModule_ProvideViewModelFactory.create(
                    module, fragmentProvider, repository));
            workspacesAdapterProvider = DoubleCheck.provider(WorkspacesModule_ProvideAdapterFactory.create(module, fragmentProvider,
                    viewModel));
        }

        /**
         * Both reads return the subcomponent's single instances, so the adapter and fragment share
         * one view model.
         */
        public final WorkspacesFragment injectWorkspacesFragment(WorkspacesFragment fragment) {
            WorkspacesFragment_MembersInjector.injectViewModel(fragment,
                    (WorkspacesViewModel) workspacesViewModelProvider.get());
            WorkspacesFragment_MembersInjector.injectAdapter(fragment, (WorkspacesAdapter) workspacesAdapterProvider.get());
            return fragment;
        }
    }

    /**
     * Graph built for one LegacySocketManager; it wires the HTTP API chain and the socket helpers
     * and then fills the manager's members.
     */
    public static final class SocketManagerComponentImpl implements SocketManagerComponent {
        public Provider okHttpClientProvider;
        public Provider retrofitProvider;
        public Provider apiServiceProvider;
        public Provider apiRequestHandlerProvider;
        public Provider socketManagerProvider;
        public Provider socketConnectionHelperProvider;
        public Provider socketProvider;
        public Provider socketRequestHandlerProvider;
        public Provider socketEventHandlerProvider;
        public Provider socketPingerProvider;
        public final SocketManagerComponentImpl socketManagerComponentImpl = this;
        public final AppComponentImpl appComponentImpl;

        /**
         * The manager itself is an input, so helpers built here can refer back to the object they
         * are injected into.
         */
        public SocketManagerComponentImpl(AppComponentImpl appComponentImpl, SocketApiModule socketApiModule,
                SocketManagerModule socketManagerModule, LegacySocketManager manager) {
            this.appComponentImpl = appComponentImpl;
            initialize(socketApiModule, socketManagerModule, manager);
        }

        /**
         * Scoped per subcomponent, so within one graph each helper and the socket exist once and
         * are shared between the helpers and the manager.
         */
        public final void initialize(SocketApiModule socketApiModule, SocketManagerModule socketManagerModule,
                LegacySocketManager manager) {
            // Evaluated innermost first: the OkHttp client from the login manager, Retrofit from
            // that client and the login manager, the API service from Retrofit, then the request
            // handler; each field is assigned as its value passes outward.
            apiRequestHandlerProvider = DoubleCheck.provider(SocketApiModule_ProvideApiRequestHandlerFactory.create(socketApiModule,
                    apiServiceProvider = DoubleCheck.provider(SocketApiModule_ProvideApiServiceFactory.create(socketApiModule,
                    retrofitProvider = DoubleCheck.provider(SocketApiModule_ProvideRetrofitFactory.create(socketApiModule,
                    okHttpClientProvider = DoubleCheck.provider(SocketApiModule_ProvideOkHttpClientFactory.create(socketApiModule,
                    appComponentImpl.loginManagerProvider)), appComponentImpl.loginManagerProvider))))));
            // Always returns the manager passed in; three of the providers below take it as a
            // dependency.
            socketManagerProvider = InstanceFactory.create(manager);
            // Connection helper built from the login manager, the App and the manager; the pinger
            // reads it later, so it has to be assigned first.
            socketConnectionHelperProvider = DoubleCheck.provider(SocketManagerModule_ProvideSocketConnectionHelperFactory.create(
                    socketManagerModule, appComponentImpl.loginManagerProvider, appComponentImpl.appProvider,
                    socketManagerProvider));
            // socketProvider is assigned inside this call, before the pinger statement reads it;
            // both the request handler and the pinger are given this one scoped Socket.
            socketRequestHandlerProvider = DoubleCheck.provider(SocketManagerModule_ProvideSocketRequestHandlerFactory.create(
                    socketManagerModule,
                    socketProvider = DoubleCheck.provider(SocketManagerModule_ProvideSocketFactory.create(socketManagerModule,
                    socketManagerProvider))));
            // Event handler reading the root's database and login manager together with the
            // manager itself.
            socketEventHandlerProvider = DoubleCheck.provider(SocketManagerModule_ProvideSocketEventHandlerFactory.create(
                    socketManagerModule, appComponentImpl.databaseProvider, appComponentImpl.loginManagerProvider,
                    socketManagerProvider));
            // Must follow the two statements above, since it reads socketConnectionHelperProvider
            // and socketProvider.
            socketPingerProvider = DoubleCheck.provider(SocketManagerModule_ProvideSocketPingerFactory.create(socketManagerModule,
                    socketConnectionHelperProvider, socketProvider));
        }

        /**
         * The first get creates the whole API chain; the socket request handler's get creates the
         * Socket, and later gets of socketProvider and the pinger reuse it, so the manager, its
         * request handler and its pinger all hold one Socket.
         */
        public final LegacySocketManager injectLegacySocketManager(LegacySocketManager manager) {
            LegacySocketManager_MembersInjector.injectApiRequestHandler(manager,
                    (ApiRequestHandler) apiRequestHandlerProvider.get());
            LegacySocketManager_MembersInjector.injectSocketConnectionHelper(manager,
                    (SocketConnectionHelper) socketConnectionHelperProvider.get());
            LegacySocketManager_MembersInjector.injectSocketRequestHandler(manager,
                    (SocketRequestHandler) socketRequestHandlerProvider.get());
            LegacySocketManager_MembersInjector.injectSocketEventHandler(manager,
                    (SocketEventHandler) socketEventHandlerProvider.get());
            LegacySocketManager_MembersInjector.injectSocket(manager, (Socket) socketProvider.get());
            LegacySocketManager_MembersInjector.injectPinger(manager, (SocketPinger) socketPingerProvider.get());
            return manager;
        }

        @Override
        public void inject(LegacySocketManager manager) {
            injectLegacySocketManager(manager);
        }
    }

    /**
     * Graph for one ContactsActivity, with a service, repository, view model and adapter scoped to
     * it.
     */
    public static final class ContactsSubcomponentImpl implements ContactsSubcomponent {
        public Provider activityProvider;
        public Provider contactsServiceProvider;
        public Provider contactsRepositoryProvider;
        public Provider contactsViewModelProvider;
        public Provider contactsAdapterProvider;
        public final ContactsSubcomponentImpl contactsSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;

        public ContactsSubcomponentImpl(AppComponentImpl appComponentImpl, ContactsModule module,
                ContactsActivity activity) {
            this.appComponentImpl = appComponentImpl;
            initialize(module, activity);
        }

        @Override
        public void inject(ContactsActivity activity) {
            injectContactsActivity(activity);
        }

        /**
         * Wired in dependency order from the service outward; the repository also reads the root's
         * login manager and App.
         */
        public final void initialize(ContactsModule module, ContactsActivity activity) {
            activityProvider = InstanceFactory.create(activity);
            contactsServiceProvider = DoubleCheck.provider(ContactsModule_ProvideServiceFactory.create(module));
            // Local alias passes the scoped repository into the view model factory on the next
            // statement.
            Provider repository = contactsRepositoryProvider = DoubleCheck.provider(ContactsModule_ProvideRepositoryFactory.create(module,
                    appComponentImpl.loginManagerProvider, appComponentImpl.appProvider, contactsServiceProvider));
            Provider viewModel = contactsViewModelProvider = DoubleCheck.provider(ContactsModule_ProvideViewModelFactory.create(module,
                    activityProvider, repository));
            // Takes the scoped view model, so the adapter and the activity share one
            // ContactsViewModel.
            contactsAdapterProvider = DoubleCheck.provider(ContactsModule_ProvideAdapterFactory.create(module, activityProvider,
                    viewModel));
        }

        /**
         * Base members from the root first, then the scoped view model and adapter, then a new
         * MessagingRepo.
         */
        public final ContactsActivity injectContactsActivity(ContactsActivity activity) {
            BaseActivity_MembersInjector.injectViewModelFactory(activity,
                    (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            BaseActivity_MembersInjector.injectLoginManager(activity,
                    (LoginManager) appComponentImpl.loginManagerProvider.get());
            BaseActivity_MembersInjector.injectApiClient(activity,
                    (ApiClient) appComponentImpl.apiClientProvider.get());
            BaseActivity_MembersInjector.injectCarDataUpdaterLiveData(activity,
                    (CarDataUpdaterLiveData) appComponentImpl.carDataUpdaterLiveDataProvider.get());
            BaseActivity_MembersInjector.injectMapMarkersLiveData(activity, appComponentImpl.createMapMarkers());
            BaseActivity_MembersInjector.injectContextHelper(activity, appComponentImpl.createContextHelper());
            ContactsActivity_MembersInjector.injectViewModel(activity,
                    (ContactsViewModel) contactsViewModelProvider.get());
            ContactsActivity_MembersInjector.injectAdapter(activity, (ContactsAdapter) contactsAdapterProvider.get());
            ContactsActivity_MembersInjector.injectMessagingRepo(activity, appComponentImpl.createMessagingRepo());
            return activity;
        }
    }

    /**
     * Graph for one WorkspaceConversationsFragment; the fragment feeds the repository as well as
     * the view model and adapter.
     */
    public static final class WorkspaceConversationsSubcomponentImpl implements WorkspaceConversationsSubcomponent {
        public Provider fragmentProvider;
        public Provider conversationsServiceProvider;
        public Provider conversationsRepositoryProvider;
        public Provider conversationsViewModelProvider;
        public Provider conversationsAdapterProvider;
        public final WorkspaceConversationsSubcomponentImpl workspaceConversationsSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;

        public WorkspaceConversationsSubcomponentImpl(AppComponentImpl appComponentImpl,
                WorkspaceConversationsModule module, WorkspaceConversationsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            initialize(module, fragment);
        }

        @Override
        public void inject(WorkspaceConversationsFragment fragment) {
            injectWorkspaceConversationsFragment(fragment);
        }

        /**
         * Order follows dependencies: fragment and service first, then repository, view model and
         * adapter, each scoped to this subcomponent.
         */
        public final void initialize(WorkspaceConversationsModule module, WorkspaceConversationsFragment fragment) {
            fragmentProvider = InstanceFactory.create(fragment);
            conversationsServiceProvider = DoubleCheck.provider(WorkspaceConversationsModule_ProvideServiceFactory.create(module));
            // Repository built from the root's login manager and App plus this subcomponent's
            // service and fragment.
            Provider repository = conversationsRepositoryProvider = DoubleCheck.provider(
                    WorkspaceConversationsModule_ProvideRepositoryFactory.create(module,
                    appComponentImpl.loginManagerProvider, appComponentImpl.appProvider, conversationsServiceProvider,
                    fragmentProvider));
            Provider viewModel = conversationsViewModelProvider = DoubleCheck.provider(
                    WorkspaceConversationsModule_ProvideViewModelFactory.create(module, fragmentProvider, repository));
            conversationsAdapterProvider = DoubleCheck.provider(WorkspaceConversationsModule_ProvideAdapterFactory.create(module,
                    fragmentProvider, viewModel));
        }

        /**
         * The view model and adapter are the subcomponent's single instances; the MessagingRepo is
         * new per injection.
         */
        public final WorkspaceConversationsFragment injectWorkspaceConversationsFragment(
                WorkspaceConversationsFragment fragment) {
            WorkspaceConversationsFragment_MembersInjector.injectViewModel(fragment,
                    (ConversationsViewModel) conversationsViewModelProvider.get());
            WorkspaceConversationsFragment_MembersInjector.injectAdapter(fragment,
                    (ConversationsAdapter) conversationsAdapterProvider.get());
            WorkspaceConversationsFragment_MembersInjector.injectMessagingRepo(fragment,
                    appComponentImpl.createMessagingRepo());
            return fragment;
        }
    }

    /**
     * Same structure as the workspace conversations graph, using ConversationsModule factories and
     * a ConversationsFragment.
     */
    public static final class ConversationsSubcomponentImpl implements ConversationsSubcomponent {
        public Provider fragmentProvider;
        public Provider conversationsServiceProvider;
        public Provider conversationsRepositoryProvider;
        public Provider conversationsViewModelProvider;
        public Provider conversationsAdapterProvider;
        public final ConversationsSubcomponentImpl conversationsSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;

        public ConversationsSubcomponentImpl(AppComponentImpl appComponentImpl, ConversationsModule module,
                ConversationsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            initialize(module, fragment);
        }

        @Override
        public void inject(ConversationsFragment fragment) {
            injectConversationsFragment(fragment);
        }

        /**
         * Dependency order again: fragment and service, then repository, view model and adapter.
         */
        public final void initialize(ConversationsModule module, ConversationsFragment fragment) {
            fragmentProvider = InstanceFactory.create(fragment);
            conversationsServiceProvider = DoubleCheck.provider(ConversationsModule_ProvideServiceFactory.create(module));
            Provider repository = conversationsRepositoryProvider = DoubleCheck.provider(ConversationsModule_ProvideRepositoryFactory
                    .create(module, appComponentImpl.loginManagerProvider, appComponentImpl.appProvider,
                    conversationsServiceProvider, fragmentProvider));
            Provider viewModel = conversationsViewModelProvider = DoubleCheck.provider(ConversationsModule_ProvideViewModelFactory.create(
                    module, fragmentProvider, repository));
            conversationsAdapterProvider = DoubleCheck.provider(ConversationsModule_ProvideAdapterFactory.create(module,
                    fragmentProvider, viewModel));
        }

        /**
         * Scoped view model and adapter, plus a new MessagingRepo.
         */
        public final ConversationsFragment injectConversationsFragment(ConversationsFragment fragment) {
            ConversationsFragment_MembersInjector.injectViewModel(fragment,
                    (ConversationsViewModel) conversationsViewModelProvider.get());
            ConversationsFragment_MembersInjector.injectAdapter(fragment,
                    (ConversationsAdapter) conversationsAdapterProvider.get());
            ConversationsFragment_MembersInjector.injectMessagingRepo(fragment, appComponentImpl.createMessagingRepo());
            return fragment;
        }
    }

    /**
     * Graph for one ConversationActivity; its repository, view model, adapter, notification
     * receiver and action handler are each created once per subcomponent.
     */
    public static final class ConversationSubcomponentImpl implements ConversationSubcomponent {
        public Provider activityProvider;
        public Provider conversationRepositoryProvider;
        public Provider conversationViewModelProvider;
        public Provider conversationAdapterProvider;
        public Provider notificationReceiverProvider;
        public Provider actionHandlerProvider;
        public final ConversationSubcomponentImpl conversationSubcomponentImpl = this;
        public final AppComponentImpl appComponentImpl;

        public ConversationSubcomponentImpl(AppComponentImpl appComponentImpl, ConversationModule module,
                ConversationActivity activity) {
            this.appComponentImpl = appComponentImpl;
            initialize(module, activity);
        }

        @Override
        public void inject(ConversationActivity activity) {
            injectConversationActivity(activity);
        }

        /**
         * The repository has no service dependency here; it reads the root's login manager and App
         * and the activity.
         */
        public final void initialize(ConversationModule module, ConversationActivity activity) {
            activityProvider = InstanceFactory.create(activity);
            Provider repository = conversationRepositoryProvider = DoubleCheck.provider(ConversationModule_ProvideRepositoryFactory.create(
                    module, appComponentImpl.loginManagerProvider, appComponentImpl.appProvider, activityProvider));
            Provider viewModel = conversationViewModelProvider = DoubleCheck.provider(ConversationModule_ProvideViewModelFactory.create(
                    module, activityProvider, repository));
            conversationAdapterProvider = DoubleCheck.provider(ConversationModule_ProvideAdapterFactory.create(module,
                    activityProvider, viewModel));
            // Reads the scoped view model, so the receiver acts on the same ConversationViewModel
            // the activity is given.
            notificationReceiverProvider = DoubleCheck.provider(ConversationModule_ProvideNotificationReceiverFactory.create(module,
                    conversationViewModelProvider));
            // Also built over the shared view model and the activity; the activity receives it
            // only through a Lazy.
            actionHandlerProvider = DoubleCheck.provider(ConversationModule_ProvideActionHandlerFactory.create(module,
                    activityProvider, conversationViewModelProvider));
        }

        /**
         * Base members from the root, then the subcomponent's scoped objects and a new
         * MessagingRepo.
         */
        public final ConversationActivity injectConversationActivity(ConversationActivity activity) {
            BaseActivity_MembersInjector.injectViewModelFactory(activity,
                    (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            BaseActivity_MembersInjector.injectLoginManager(activity,
                    (LoginManager) appComponentImpl.loginManagerProvider.get());
            BaseActivity_MembersInjector.injectApiClient(activity,
                    (ApiClient) appComponentImpl.apiClientProvider.get());
            BaseActivity_MembersInjector.injectCarDataUpdaterLiveData(activity,
                    (CarDataUpdaterLiveData) appComponentImpl.carDataUpdaterLiveDataProvider.get());
            BaseActivity_MembersInjector.injectMapMarkersLiveData(activity, appComponentImpl.createMapMarkers());
            BaseActivity_MembersInjector.injectContextHelper(activity, appComponentImpl.createContextHelper());
            ConversationActivity_MembersInjector.injectViewModel(activity,
                    (ConversationViewModel) conversationViewModelProvider.get());
            ConversationActivity_MembersInjector.injectAdapter(activity,
                    (ConversationAdapter) conversationAdapterProvider.get());
            // The cast requires the provider to produce
            // ConversationActivity.NotificationBroadcastReceiver, otherwise injection fails with
            // ClassCastException.
            ConversationActivity_MembersInjector.injectNotificationReceiver(activity,
                    (ConversationActivity.NotificationBroadcastReceiver) notificationReceiverProvider.get());
            // The action handler is created on the Lazy's first get, not during injection; being
            // scoped, it is the same object for the life of this subcomponent.
            ConversationActivity_MembersInjector.injectActionHandler(activity, DoubleCheck.lazy(actionHandlerProvider));
            ConversationActivity_MembersInjector.injectMessagingRepo(activity, appComponentImpl.createMessagingRepo());
            return activity;
        }
    }

    /**
     * Builder for the nearby vehicle list graph, holding both enclosing components so the new
     * subcomponent can reach them.
     */
    public static final class NearbyVehicleListSubcomponentBuilder implements NearbyVehicleListSubcomponent.Builder {
        public final AppComponentImpl appComponentImpl;
        public final MenuFragmentSubcomponentImpl menuFragmentSubcomponentImpl;

        public NearbyVehicleListSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MenuFragmentSubcomponentImpl menuFragmentSubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.menuFragmentSubcomponentImpl = menuFragmentSubcomponentImpl;
        }

        @Override
        public AndroidInjector create(Object instance) {
            // Untyped entry used by the dispatching injector; it casts and forwards to the typed
            // create.
            return create((MapNearbyVehicleListFragment) instance);
        }

        public NearbyVehicleListSubcomponent create(MapNearbyVehicleListFragment fragment) {
            // Rejects a null fragment with NullPointerException before any subcomponent is built.
            Preconditions.checkNotNull(fragment);
            return new NearbyVehicleListSubcomponentImpl(appComponentImpl, menuFragmentSubcomponentImpl, fragment);
        }
    }

    /**
     * Builder for the vehicle info graph, carrying the root and the menu subcomponent.
     */
    public static final class VehicleInfoSubcomponentBuilder implements VehicleInfoSubcomponent.Builder {
        public final AppComponentImpl appComponentImpl;
        public final MenuFragmentSubcomponentImpl menuFragmentSubcomponentImpl;

        public VehicleInfoSubcomponentBuilder(AppComponentImpl appComponentImpl,
                MenuFragmentSubcomponentImpl menuFragmentSubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.menuFragmentSubcomponentImpl = menuFragmentSubcomponentImpl;
        }

        @Override
        public AndroidInjector create(Object instance) {
            // Casts to MapVehicleInfoFragment and forwards; a wrong type throws
            // ClassCastException.
            return create((MapVehicleInfoFragment) instance);
        }

        public VehicleInfoSubcomponent create(MapVehicleInfoFragment fragment) {
            // Null fragments fail here with NullPointerException.
            Preconditions.checkNotNull(fragment);
            return new VehicleInfoSubcomponentImpl(appComponentImpl, menuFragmentSubcomponentImpl, fragment);
        }
    }

    /**
     * Builder reached through the root's menuFragmentSubcomponentBuilderProvider.
     */
    public static final class MenuFragmentSubcomponentBuilder implements MenuFragmentSubcomponent.Builder {
        public final AppComponentImpl appComponentImpl;

        public MenuFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AndroidInjector create(Object instance) {
            // Casts to MenuFragmentActivity and forwards to the typed create.
            return create((MenuFragmentActivity) instance);
        }

        public MenuFragmentSubcomponent create(MenuFragmentActivity activity) {
            // Null check first; each successful call yields a new subcomponent with new fragment
            // builder providers.
            Preconditions.checkNotNull(activity);
            return new MenuFragmentSubcomponentImpl(appComponentImpl, activity);
        }
    }

    /**
     * Builder reached through the root's carDetailSubcomponentBuilderProvider.
     */
    public static final class CarDetailSubcomponentBuilder implements CarDetailSubcomponent.Builder {
        public final AppComponentImpl appComponentImpl;

        public CarDetailSubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AndroidInjector create(Object instance) {
            // Casts to CarDetailActivity and forwards; a wrong type throws ClassCastException.
            return create((CarDetailActivity) instance);
        }

        public CarDetailSubcomponent create(CarDetailActivity activity) {
            // Null check first; each call yields a separate CarDetailSubcomponentImpl.
            Preconditions.checkNotNull(activity);
            return new CarDetailSubcomponentImpl(appComponentImpl, activity);
        }
    }

    /**
     * Factory for the workspaces graph, handed out by workspacesBuilder.
     */
    public static final class WorkspacesSubcomponentBuilder implements WorkspacesSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public WorkspacesSubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public WorkspacesSubcomponent create(WorkspacesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // A new WorkspacesModule per call, so nothing is shared between two workspaces
            // fragments except root singletons.
            return new WorkspacesSubcomponentImpl(appComponentImpl, new WorkspacesModule(), fragment);
        }
    }

    /**
     * Factory handed out by socketManagerFactory.
     */
    public static final class SocketManagerComponentFactoryImpl implements SocketManagerComponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public SocketManagerComponentFactoryImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public SocketManagerComponent create(LegacySocketManager manager) {
            Preconditions.checkNotNull(manager);
            // Fresh API and manager modules per call, so each manager gets its own HTTP client,
            // Retrofit, Socket and helpers.
            return new SocketManagerComponentImpl(appComponentImpl, new SocketApiModule(), new SocketManagerModule(),
                    manager);
        }
    }

    /**
     * Factory handed out by contactsBuilder.
     */
    public static final class ContactsSubcomponentBuilder implements ContactsSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public ContactsSubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ContactsSubcomponent create(ContactsActivity activity) {
            Preconditions.checkNotNull(activity);
            // A new ContactsModule and subcomponent per activity after the null check.
            return new ContactsSubcomponentImpl(appComponentImpl, new ContactsModule(), activity);
        }
    }

    /**
     * Factory handed out by workspaceConversationsBuilder.
     */
    public static final class WorkspaceConversationsSubcomponentBuilder
            implements WorkspaceConversationsSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public WorkspaceConversationsSubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public WorkspaceConversationsSubcomponent create(WorkspaceConversationsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // A new module and subcomponent per fragment after the null check.
            return new WorkspaceConversationsSubcomponentImpl(appComponentImpl, new WorkspaceConversationsModule(),
                    fragment);
        }
    }

    /**
     * Factory handed out by conversationsBuilder.
     */
    public static final class ConversationsSubcomponentBuilder implements ConversationsSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public ConversationsSubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ConversationsSubcomponent create(ConversationsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // A new module and subcomponent per fragment after the null check.
            return new ConversationsSubcomponentImpl(appComponentImpl, new ConversationsModule(), fragment);
        }
    }

    /**
     * Factory handed out by conversationBuilder.
     */
    public static final class ConversationSubcomponentBuilder implements ConversationSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public ConversationSubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ConversationSubcomponent create(ConversationActivity activity) {
            Preconditions.checkNotNull(activity);
            // A new ConversationModule and subcomponent per activity after the null check, so each
            // activity's view model and action handler are its own.
            return new ConversationSubcomponentImpl(appComponentImpl, new ConversationModule(), activity);
        }
    }
}
