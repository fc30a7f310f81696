/*
 * Applies the server's per-item access changes to the stored settings. The access rights go
 * through Gson into a JSON object, each listed key is patched, and the result is parsed back and
 * saved through LoginManager.
 */
package com.lanmenia.app.base

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.login.domain.model.Access
import com.lanmenia.backend_api.generated.app.manager.struct.AccessItem

/** The user's access rights: those of the login, changed item by item as the server reports changes. */
class AccessManager(private val loginManager: LoginManager) {
    private val gson = Gson()

    fun accessLiveData(): LiveData<Access?> = loginManager.getAccessLiveData()

    fun updateAccessItems(items: List<AccessItem>) {
        val settings = loginManager.getUserSettings() ?: return
        val json = gson.toJsonTree(settings.access).asJsonObject
        items.forEach { item ->
            val key = item.key ?: return@forEach
            // Only keys that already exist as primitive fields are set; unknown keys are skipped,
            // and a null enabled becomes false.
            if (json.get(key)?.isJsonPrimitive == true) json.addProperty(key, item.enabled == true)
        }
        settings.access = gson.fromJson(json, Access::class.java)
        loginManager.setUserSettings(settings)
    }
}
