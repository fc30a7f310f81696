/*
 * Supplies the App's application Context, and a PlacesClient built by Places.createClient from
 * whatever Context is passed in.
 */
package unnamed

import android.content.Context
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.lanmenia.app.app.App

class PlacesModule {

    fun provideContext(app: App): Context {
        return app.applicationContext
    }

    fun providePlacesClient(
        context: Context
    ): PlacesClient {
        return Places.createClient(context)
    }
}
