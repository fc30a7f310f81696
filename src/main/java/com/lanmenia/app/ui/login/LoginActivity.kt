package com.lanmenia.app.ui.login

import android.os.Bundle
import com.lanmenia.app.app.App
import com.lanmenia.ui.login.BaseLoginActivity
import javax.inject.Inject
import unnamed.LoginHelper

/** The login screen, as the object graph injects it. */
class LoginActivity : BaseLoginActivity() {
    @Inject lateinit var loginHelper: LoginHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        App.getInstance().baseComponent.inject(this)
        super.onCreate(savedInstanceState)
    }
}
