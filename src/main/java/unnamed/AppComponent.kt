/*
 * Declares the app-wide object graph, whose builder takes the App. Each inject overload fills the
 * @Inject fields of one kind of object that the graph does not create itself: screens, a messaging
 * service, a worker, live data and a list row holder. The remaining methods hand out an AppUpdater
 * and the factories of child graphs for the socket manager and the messaging screens.
 * AppComponentFactory builds the graph and then injects the App with it right away.
 */
package unnamed

import com.lanmenia.app.MainActivity
import com.lanmenia.app.ui.add_teritory.AddTerritoryActivity
import com.lanmenia.app.ui.add_teritory.fragments.save.AddTerritorySaveFragment
import com.lanmenia.app.app.App
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.notifications.MyFirebaseMessagingService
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
import com.lanmenia.app.feature.messaging.MessagingFragment
import com.lanmenia.app.ui.cameras.CameraFragment
import com.lanmenia.app.socket.dependency.SocketManagerComponent
import com.lanmenia.app.utils.AppUpdater

/** The app's object graph (DaggerAppComponent): builds the app-wide services and injects the screens. */
interface AppComponent {
    /**
     * AppComponentFactory calls this right after build, so the App's own fields are set before the
     * factory returns the graph.
     */
    fun inject(app: App)

    /**
     * The overload is picked by the argument's declared type, and Dagger injects only the members
     * visible to that type. An activity passed as BaseActivity therefore gets only BaseActivity's
     * fields, so a screen that has its own overload below must be passed as its own type.
     */
    fun inject(activity: BaseActivity)

    fun inject(liveData: CarDataUpdaterLiveData)
    fun inject(service: MyFirebaseMessagingService)
    fun inject(activity: MainActivity)
    fun inject(activity: LoginActivity)
    /**
     * Workers, services and screens are made by the platform, not by the graph, so each must call
     * its overload itself before it reads an injected field.
     */
    fun inject(worker: TrackingTask.Worker)
    fun inject(activity: OnboardingActivity)
    fun inject(activity: ResetPasswordActivity)
    fun inject(activity: MaintenanceDetailActivity)
    fun inject(activity: FuelFilterActivity)
    fun inject(fragment: MDetailCarFragment)
    fun inject(fragment: FleetFragment)
    fun inject(fragment: DocumentsFragment)
    fun inject(fragment: RepairsFragment)
    fun inject(fragment: MoreFragment)
    fun inject(fragment: FuelFragment)
    fun inject(fragment: BehaviorFragment)

    fun inject(fragment: com.lanmenia.app.ui.car.car_detail.fragments.currently.CarDetailCurrentlyFragment)

    fun inject(fragment: AddTerritorySaveFragment)

    fun inject(activity: AddTerritoryActivity)
    fun inject(activity: com.lanmenia.app.ui.settings.settings_groups.SettingsCarGroupsActivity)
    fun inject(activity: com.lanmenia.app.ui.settings.settings_language.SettingsLanguageActivity)
    fun inject(fragment: com.lanmenia.app.ui.distance_measurement.overview.DistanceMeasurementOverviewFragment)
    fun inject(fragment: com.lanmenia.app.ui.notifications.menu.NotificationsFragment)
    fun inject(fragment: com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.ServicesFragment)
    fun inject(fragment: com.lanmenia.app.ui.distance_measurement.destination_search.DestinationSearchFragment)
    fun inject(activity: com.lanmenia.app.ui.distance_measurement.DistanceMeasurementActivity)
    fun inject(fragment: com.lanmenia.app.ui.reservations.reservations_container.ReservationsFragment)
    fun inject(liveData: com.lanmenia.app.ui.menu.menu_car_map.MapMarkersLiveData)
    fun inject(fragment: com.lanmenia.app.ui.map_settings.MapSettingsDialogFragment)
    fun inject(fragment: com.lanmenia.app.ui.map_beacon.MapBeaconDetailFragment)
    fun inject(fragment: com.lanmenia.app.ui.distance_measurement.destination_search.address_list.AddressListFragment)
    fun inject(fragment: com.lanmenia.app.ui.distance_measurement.destination_search.car_list.CarListFragment)
    fun inject(fragment: com.lanmenia.app.ui.maintenance.maintenance_container.MaintenanceFragment)
    fun inject(activity: com.lanmenia.app.ui.search.search_destinations.DestinationsSearchActivity)
    fun inject(fragment: com.lanmenia.app.ui.fuel.fragments.stops.FuelStopsFragment)
    /**
     * Fills the holder's lateinit settingsHelper; a holder that reads it before this call throws
     * UninitializedPropertyAccessException.
     */
    fun inject(viewHolder: FuelStopsAdapter.ViewHolder)
    fun inject(activity: com.lanmenia.app.ui.notifications.added_notifications.AddedNotificationsActivity)
    fun inject(fragment: com.lanmenia.app.ui.notifications.added_notifications.AddedNotificationsFragment)
    fun inject(fragment: com.lanmenia.app.ui.beacons_search.BeaconsSearchFragment)
    fun inject(fragment: com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.BehaviorMapFragment)
    fun inject(fragment: com.lanmenia.app.ui.menu.menu_behaviour.MenuBehaviorFragment)
    fun inject(activity: com.lanmenia.app.ui.behavior.behavior_event.BehaviorEventActivity)
    fun inject(activity: com.lanmenia.app.ui.car.car_detail.CarDetailActivity)
    fun inject(activity: com.lanmenia.app.ui.event_map.EventMapActivity)
    fun inject(fragment: com.lanmenia.app.ui.menu.menu_car_map.CarMapFragment)
    fun inject(fragment: com.lanmenia.app.ui.menu.menu_reports.ReportsFragment)
    fun inject(fragment: com.lanmenia.app.ui.menu.menu_settings.SettingsFragment)
    fun inject(activity: com.lanmenia.app.ui.settings.settings_notification.NotificationSettingsActivity)
    /**
     * Returns the factory of the socket manager's child graph; each graph it creates sees this
     * graph's bindings as well as its own.
     */
    fun socketManagerFactory(): SocketManagerComponent.Factory

    /**
     * Lets code that is not injected get the AppUpdater by asking the graph directly.
     */
    fun getAppUpdater(): AppUpdater

    // Messaging and cameras
    fun inject(fragment: CameraFragment)
    fun inject(fragment: MessagingFragment)
    /**
     * Each of these five methods returns the factory of one messaging child graph, which can use
     * this graph's bindings.
     */
    fun conversationBuilder(): ConversationSubcomponent.Factory
    fun conversationsBuilder(): ConversationsSubcomponent.Factory
    fun workspaceConversationsBuilder(): WorkspaceConversationsSubcomponent.Factory
    fun contactsBuilder(): ContactsSubcomponent.Factory
    fun workspacesBuilder(): WorkspacesSubcomponent.Factory

    /**
     * AppComponentFactory calls setApp and then build; each call to build gives a new graph.
     */
    interface AppComponentBuilder {
        fun setApp(app: App): AppComponentBuilder

        fun build(): AppComponent
    }
}
