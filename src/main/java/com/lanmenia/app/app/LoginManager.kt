/*
 * Keeps the signed-in session and the app's own settings in one private preferences file named
 * "login". The API key marks the session: isLoggedIn is true only while the key is non-empty. User
 * settings are parsed from their JSON once, at construction, and cached in memory. Each
 * setUserSettings rewrites them and posts their access rights to a LiveData that observers can
 * follow. clearSession removes only the key and the settings, so the device id, language, map
 * options and counters survive a logout.
 */
package com.lanmenia.app.app

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.lanmenia.app.database.AppRoomDatabase
import com.lanmenia.app.ui.login.domain.model.Access
import com.lanmenia.app.ui.login.domain.model.LogoutResponse
import com.lanmenia.app.ui.login.domain.model.UserSettings
import com.sipli.R
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiClient
import unnamed.LogoutCallback
import unnamed.UserService

/**
 * The signed-in session (API key, the user's settings and access rights) and the app's settings
 * (server, language, map options), kept in the app's preferences.
 */
class LoginManager(private val app: App, private val database: AppRoomDatabase) {
    private val prefs = app.getSharedPreferences("login", Context.MODE_PRIVATE)
    private val gson = Gson()
    /**
     * Read only here; afterwards the getters use this cache, which only setUserSettings and
     * clearSession change.
     */
    private var userSettings: UserSettings? = prefs.getString(KEY_USER_SETTINGS, null)?.let { gson.fromJson(it, UserSettings::class.java) }
    /**
     * Seeded with the stored access rights so an observer gets them at once; null when no settings
     * are saved.
     */
    private val accessData = MutableLiveData<Access?>(userSettings?.access)

    /**
     * A server URL saved under KEY_SERVER_URL wins over the one in the app's resources.
     */
    fun getServerUrl(): String = prefs.getString(KEY_SERVER_URL, null) ?: app.getString(R.string.server_url)

    /**
     * The empty-string default makes a missing key read as signed out rather than null.
     */
    fun getApiKey(): String = prefs.getString(KEY_API_KEY, "")!!

    fun isLoggedIn(): Boolean = getApiKey().isNotEmpty()

    /**
     * Creates a new UserService from the app's Retrofit instance on each call.
     */
    fun getApiService(): UserService = app.retrofit.create(UserService::class.java)

    /** One id per installation, made on first use. */
    fun getDeviceId(): String =
        prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }

    /**
     * Both writes use apply, which updates the in-memory preferences at once and writes the file
     * later, so isLoggedIn is true right after this returns.
     */
    fun saveSession(apiKey: String, settings: UserSettings) {
        prefs.edit().putString(KEY_API_KEY, apiKey).apply()
        setUserSettings(settings)
    }

    fun setUserSettings(settings: UserSettings) {
        userSettings = settings
        prefs.edit().putString(KEY_USER_SETTINGS, gson.toJson(settings)).apply()
        // The server's language is adopted only when none is stored yet: with nothing stored and
        // lang "de", "de" is saved; a stored "fr" is kept.
        if (prefs.getString(KEY_LANGUAGE, null) == null && settings.userdata.lang.isNotEmpty()) {
            prefs.edit().putString(KEY_LANGUAGE, settings.userdata.lang).apply()
        }
        // postValue lets this run off the main thread; observers get the value later, on the main
        // thread.
        accessData.postValue(settings.access)
    }

    fun getUserSettings(): UserSettings? = userSettings

    /**
     * A default Access when signed out, so callers never handle null.
     */
    fun getAccess(): Access = userSettings?.access ?: Access()

    fun getAccessLiveData(): LiveData<Access?> = accessData

    /**
     * Empty string when signed out.
     */
    fun getUserId(): String = userSettings?.userdata?.id ?: ""

    fun getCompanyId(): Int? = userSettings?.companyId

    /**
     * False when signed out or when the user has no section list.
     */
    fun hasPermission(section: String): Boolean = userSettings?.userdata?.sections?.contains(section) == true

    /** Vehicles are shown by their number, unless the user is a driver, who sees them by driver. */
    fun isCarMode(): Boolean = userSettings?.userdata?.type != "driver"

    /**
     * A language chosen through setLanguage, or one taken from the user's settings, else the
     * device's language.
     */
    fun getLanguage(): String = prefs.getString(KEY_LANGUAGE, null) ?: Locale.getDefault().language

    /** The user's active alerts, as the alerts list last counted them; -1 until then. */
    fun alertsCount(): Int = prefs.getInt(KEY_ALERTS_COUNT, -1)

    fun setAlertsCount(count: Int) = prefs.edit().putInt(KEY_ALERTS_COUNT, count).apply()

    fun languageName(): String? = prefs.getString(KEY_LANGUAGE_NAME, null)

    fun setLanguage(language: String, name: String) {
        prefs.edit().putString(KEY_LANGUAGE, language).putString(KEY_LANGUAGE_NAME, name).apply()
    }

    /**
     * A missing or empty tz falls back to the device's zone; TimeZone.getTimeZone itself returns
     * GMT for an id it does not recognise.
     */
    fun getTimeZone(): TimeZone =
        userSettings?.userdata?.tz?.takeIf { it.isNotEmpty() }?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()

    /**
     * Any value other than "mi", including none, counts as kilometres.
     */
    fun isKilometers(): Boolean = userSettings?.userdata?.measuresDistance != "mi"

    fun isImperialUnits(): Boolean = !isKilometers()

    fun getDistanceUnit(): String = if (isKilometers()) "km" else "mi"

    fun getVolumeUnit(): String = userSettings?.userdata?.measuresVolume?.takeIf { it.isNotEmpty() } ?: "l"

    fun getDateFormat(): String = userSettings?.userdata?.dateformat?.takeIf { it.isNotEmpty() } ?: "dd.MM.yyyy"

    /**
     * 24-hour unless the format starts with "12": "12h" gives false, while "24h" or no format
     * gives true.
     */
    fun is24HourFormat(): Boolean = userSettings?.userdata?.timeformat?.startsWith("12") != true

    /**
     * Map type 1 until the user picks another.
     */
    fun getMapType(): Int = prefs.getInt(KEY_MAP_TYPE, 1)

    fun setMapType(type: Int) = prefs.edit().putInt(KEY_MAP_TYPE, type).apply()

    fun isSatelliteEnabled(): Boolean = prefs.getBoolean(KEY_SATELLITE, false)

    fun setSatelliteEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_SATELLITE, enabled).apply()

    fun isTrafficEnabled(): Boolean = prefs.getBoolean(KEY_TRAFFIC, false)

    fun setTrafficEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_TRAFFIC, enabled).apply()

    fun isLabelsEnabled(): Boolean = prefs.getBoolean(KEY_LABELS, true)

    fun setLabelsEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_LABELS, enabled).apply()

    fun isCompassEnabled(): Boolean = prefs.getBoolean(KEY_COMPASS, true)

    fun setCompassEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_COMPASS, enabled).apply()

    fun isTerritoriesEnabled(): Boolean = prefs.getBoolean(KEY_TERRITORIES, false)

    fun setTerritoriesEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_TERRITORIES, enabled).apply()

    /** Live map: vehicles close together drawn as one marker. */
    fun isClusteringEnabled(): Boolean = prefs.getBoolean(KEY_CLUSTERING, true)

    fun setClusteringEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_CLUSTERING, enabled).apply()

    fun isBeaconsEnabled(): Boolean = prefs.getBoolean(KEY_BEACONS, true)

    fun setBeaconsEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_BEACONS, enabled).apply()

    /**
     * Follows the territories switch; it has no key of its own.
     */
    fun isMapObjectsEnabled(): Boolean = isTerritoriesEnabled()

    /**
     * True only for map type 0.
     */
    fun isMapLayerEnabled(): Boolean = getMapType() == 0

    fun isOsmNoticeShown(): Boolean = prefs.getBoolean(KEY_OSM_NOTICE, false)

    fun setOsmNoticeShown(shown: Boolean) = prefs.edit().putBoolean(KEY_OSM_NOTICE, shown).apply()

    fun isMenuOpened(): Boolean = prefs.getBoolean(KEY_MENU_OPENED, false)

    fun setMenuOpened(opened: Boolean) = prefs.edit().putBoolean(KEY_MENU_OPENED, opened).apply()

    /** -1 until the first review time is set. */
    fun getNextReviewTime(): Long = prefs.getLong(KEY_NEXT_REVIEW, -1L)

    fun setNextReviewTime(time: Long) = prefs.edit().putLong(KEY_NEXT_REVIEW, time).apply()

    /** Drops the session; the app's settings stay. */
    fun clearSession() {
        // The cache is cleared first, so the getters return signed-out defaults at once.
        userSettings = null
        prefs.edit().remove(KEY_API_KEY).remove(KEY_USER_SETTINGS).apply()
        // Observers receive null, as they do before any sign-in.
        accessData.postValue(null)
    }

    /**
     * Signs out on the server. Without a callback the session ends at once; with one, the caller
     * hears how the server call went and ends the session itself.
     */
    fun logout(apiClient: ApiClient, callback: LogoutCallback? = null) {
        // The call is built with the current key before a possible clearSession below removes it.
        val call = apiClient.create(UserService::class.java).logout(getApiKey())
        // Without a callback, the local session ends before the server answers, and the server's
        // answer is ignored.
        if (callback == null) clearSession() else callback.onLoading()
        call.enqueue(object : Callback<LogoutResponse> {
            override fun onResponse(call: Call<LogoutResponse>, response: Response<LogoutResponse>) {
                // A non-2xx response is reported the same way as a network failure.
                if (response.isSuccessful) callback?.onSuccess() else callback?.onError()
            }

            override fun onFailure(call: Call<LogoutResponse>, t: Throwable) {
                callback?.onError()
            }
        })
    }

    /**
     * Preference keys; renaming one leaves the values stored under the old name unread.
     */
    private companion object {
        const val KEY_SERVER_URL = "server_url"
        const val KEY_API_KEY = "api_key"
        const val KEY_USER_SETTINGS = "user_settings"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_LANGUAGE = "language"
        const val KEY_LANGUAGE_NAME = "language_name"
        const val KEY_MAP_TYPE = "map_type"
        const val KEY_SATELLITE = "satellite"
        const val KEY_TRAFFIC = "traffic"
        const val KEY_LABELS = "labels"
        const val KEY_COMPASS = "compass"
        const val KEY_TERRITORIES = "territories"
        const val KEY_CLUSTERING = "clustering"
        const val KEY_BEACONS = "beacons"
        const val KEY_OSM_NOTICE = "osm_notice_shown"
        const val KEY_MENU_OPENED = "menu_opened"
        const val KEY_ALERTS_COUNT = "alerts_count"
        const val KEY_NEXT_REVIEW = "next_review_time"
    }
}
