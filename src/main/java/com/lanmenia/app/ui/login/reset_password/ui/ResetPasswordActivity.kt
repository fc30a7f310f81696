package com.lanmenia.app.ui.login.reset_password.ui

import com.lanmenia.app.base.BaseActivity
import javax.inject.Inject
import unnamed.LoginHelper

/** The password reset screen, as the object graph injects it (BaseActivity injects it when created). */
class ResetPasswordActivity : BaseActivity() {
    @Inject lateinit var loginHelper: LoginHelper
}
