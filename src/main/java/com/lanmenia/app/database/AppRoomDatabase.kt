/*
 * The app's local store: one SQLite table keyed by language and key, reached through a single
 * process-wide instance from getInstance. translations reads one language's texts as a map, and
 * replaceTranslations swaps that language's whole set.
 */
package com.lanmenia.app.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's local SQLite database: the server's translations, per language. */
class AppRoomDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE translations (lang TEXT NOT NULL, `key` TEXT NOT NULL, value TEXT NOT NULL, PRIMARY KEY (lang, `key`))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun translations(lang: String): Map<String, String> =
        readableDatabase.rawQuery("SELECT `key`, value FROM translations WHERE lang = ?", arrayOf(lang)).use { cursor ->
            buildMap { while (cursor.moveToNext()) put(cursor.getString(0), cursor.getString(1)) }
        }

    fun replaceTranslations(lang: String, texts: Map<String, String>) {
        writableDatabase.run {
            beginTransaction()
            try {
                // The language's old rows are deleted before the inserts. If any step throws,
                // endTransaction runs without success, the changes roll back, and the old texts
                // stay.
                delete("translations", "lang = ?", arrayOf(lang))
                texts.forEach { (key, value) ->
                    insert("translations", null, ContentValues().apply { put("lang", lang); put("key", key); put("value", value) })
                }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    companion object {
        @Volatile private var instance: AppRoomDatabase? = null

        fun getInstance(context: Context): AppRoomDatabase =
            instance ?: synchronized(this) { instance ?: AppRoomDatabase(context.applicationContext).also { instance = it } }
    }
}
