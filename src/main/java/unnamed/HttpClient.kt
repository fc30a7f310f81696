package unnamed

import okhttp3.OkHttpClient

/** The app's OkHttp client, shared by its REST services. */
class HttpClient : OkHttpClient()
