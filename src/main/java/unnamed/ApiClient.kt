package unnamed

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's REST client: makes the Retrofit services of the server the user is signed in to. */
class ApiClient(private val httpClient: HttpClient, private val session: Session) {
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(session.serverUrl())
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
