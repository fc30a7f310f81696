/*
 * Hands back the AppRoomDatabase instance that AppRoomDatabase.getInstance returns for the given
 * App.
 */
package unnamed

import com.lanmenia.app.app.App
import com.lanmenia.app.database.AppRoomDatabase

class DatabaseModule {
    fun provideDatabase(app: App): AppRoomDatabase {
        return AppRoomDatabase.getInstance(app)
    }
}
