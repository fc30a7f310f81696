package com.lanmenia.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import javax.inject.Inject
import unnamed.ApiClient

/** The app's entry screen, as the object graph injects it. */
class MainActivity : AppCompatActivity() {
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var apiClient: ApiClient

    override fun onCreate(savedInstanceState: Bundle?) {
        App.getInstance().baseComponent.inject(this)
        super.onCreate(savedInstanceState)
    }
}
