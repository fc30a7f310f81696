/*
 * Picks the first screen at launch: the menu when a session is stored, else the login. It finishes
 * itself either way, so Back never returns to this empty screen.
 */
package com.lanmenia.app

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.login.LoginActivity
import com.lanmenia.app.ui.menu.menu_container.MenuFragmentActivity
import javax.inject.Inject
import unnamed.ApiClient

/** The launcher: the main screen for a signed-in user, else the login. */
class MainActivity : AppCompatActivity() {
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var apiClient: ApiClient

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so loginManager is set before it is read below.
        App.getInstance().baseComponent.inject(this)
        super.onCreate(savedInstanceState)
        if (loginManager.isLoggedIn()) MenuFragmentActivity.start(this) else startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
