package unnamed

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanmenia.app.app.App
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.database.AppRoomDatabase
import com.lanmenia.app.localisation.LocaleStore
import com.lanmenia.app.localisation.LocalisationManager
import com.lanmenia.app.utils.AppUpdater
import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.repository.language.LanguageRepositoryImpl
import dagger.Module
import dagger.Provides

/*
 * The modules of the app's object graph (DaggerAppComponent builds each with no arguments and calls their
 * provide methods through the Module_ProvideXFactory classes).
 */

/** The REST client every screen shares: OkHttp client, the session's server and the Retrofit services. */
@Module
class ApiModule {
    @Provides fun provideHttpClient() = HttpClient()
    @Provides fun provideSession(loginManager: LoginManager) = Session(loginManager)
    @Provides fun provideApiClient(httpClient: HttpClient, session: Session) = ApiClient(httpClient, session)
}

/** The signed-in session and the user's units. */
@Module
class UserModule {
    @Provides fun provideLoginManager(app: App, database: AppRoomDatabase) = LoginManager(app, database)
    @Provides fun provideMeasurementFormatter(loginManager: LoginManager) = MetricsUtil(loginManager)
}

@Module
class RetrofitModule {
    @Provides fun provideAppUpdater() = AppUpdater()
}

/** The fleet's car list, shared by the screens that show it. */
@Module
class LiveDataModule {
    @Provides fun provideCarDataUpdaterLiveData(app: App) = CarDataUpdaterLiveData(app)
}

/** The texts in the user's language. */
@Module
class CarModule {
    @Provides fun provideLocaleStore(database: AppRoomDatabase, loginManager: LoginManager) = LocaleStore(database, loginManager)
    @Provides fun provideLocalisationManager(context: Context, localeStore: LocaleStore) = LocalisationManager(context, localeStore)
}

@Module
class SocketModule {
    @Provides fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
}

/** The server's calls, by subject, over the live API. */
@Module
class StateModule {
    @Provides fun provideBeaconService() = ApiBase()
    @Provides fun provideCarService() = CarService()
    @Provides fun provideRouteService() = ApiBase()
    @Provides fun provideTaskRepository() = TaskRepository()
    @Provides fun provideLanguageRepository(): LanguageRepository = LanguageRepositoryImpl(ApiBase())
}
