package unnamed

import com.lanmenia.app.ui.add_teritory.AddTerritoryActivity
import com.lanmenia.app.ui.add_teritory.fragments.save.AddTerritorySaveFragment
import com.lanmenia.app.app.App
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.feature.messaging.MessagingFragment
import com.lanmenia.app.ui.cameras.CameraFragment
import com.lanmenia.app.socket.dependency.SocketManagerComponent
import com.lanmenia.app.utils.AppUpdater

/** The app's object graph (DaggerAppComponent): builds the app-wide services and injects the screens. */
interface AppComponent {
    fun inject(app: App)

    fun inject(activity: BaseActivity)

    fun inject(liveData: CarDataUpdaterLiveData)

    fun inject(fragment: com.lanmenia.app.ui.car.car_detail.fragments.currently.CarDetailCurrentlyFragment)

    fun inject(fragment: AddTerritorySaveFragment)

    fun inject(activity: AddTerritoryActivity)
    fun inject(activity: com.lanmenia.app.ui.settings.settings_groups.SettingsCarGroupsActivity)
    fun inject(activity: com.lanmenia.app.ui.settings.settings_language.SettingsLanguageActivity)
    fun inject(fragment: com.lanmenia.app.ui.distance_measurement.overview.DistanceMeasurementOverviewFragment)
    fun inject(fragment: com.lanmenia.app.ui.reservations.reservations_container.ReservationsFragment)
    fun inject(liveData: com.lanmenia.app.ui.menu.menu_car_map.MapMarkersLiveData)
    fun inject(fragment: com.lanmenia.app.ui.map_settings.MapSettingsDialogFragment)
    fun inject(fragment: com.lanmenia.app.ui.map_beacon.MapBeaconDetailFragment)
    fun inject(fragment: com.lanmenia.app.ui.beacons_search.BeaconsSearchFragment)
    fun inject(fragment: com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.BehaviorMapFragment)
    fun socketManagerFactory(): SocketManagerComponent.Factory

    fun getAppUpdater(): AppUpdater

    // Messaging and cameras
    fun inject(fragment: CameraFragment)
    fun inject(fragment: MessagingFragment)
    fun conversationBuilder(): ConversationSubcomponent.Factory
    fun conversationsBuilder(): ConversationsSubcomponent.Factory
    fun workspaceConversationsBuilder(): WorkspaceConversationsSubcomponent.Factory
    fun contactsBuilder(): ContactsSubcomponent.Factory

    interface AppComponentBuilder {
        fun setApp(app: App): AppComponentBuilder

        fun build(): AppComponent
    }
}
