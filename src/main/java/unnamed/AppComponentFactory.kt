package unnamed

import com.lanmenia.app.app.App

/** Builds the app's object graph and injects the App itself. */
object AppComponentFactory {
    fun create(app: App): AppComponent = DaggerAppComponent.builder().setApp(app).build().also { it.inject(app) }
}
