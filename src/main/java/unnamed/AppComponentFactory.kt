package unnamed

import com.lanmenia.app.app.App

/** Builds the app's object graph and injects the App itself. */
object AppComponentFactory {
    fun create(app: App): AppComponent = error("PLACEHOLDER (lead): DaggerAppComponent.builder().setApp(app).build() with inject(app), once it compiles")
}
