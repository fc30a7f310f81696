package unnamed

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's REST client: makes the Retrofit services of the server the user is signed in to. */
class ApiClient(private val httpClient: HttpClient, private val session: Session) {
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(session.serverUrl())
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            // Replies on the main thread, as Retrofit gives them on Android (under the JVM it would not)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
