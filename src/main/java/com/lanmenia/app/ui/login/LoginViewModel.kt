package com.lanmenia.app.ui.login

import androidx.lifecycle.ViewModel
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.utils.AppUpdater
import unnamed.ApiClient
import unnamed.LoginHelper

/** The login screen's view model, as the object graph makes it. */
class LoginViewModel(
    private val apiClient: ApiClient,
    private val loginManager: LoginManager,
    private val appUpdater: AppUpdater,
    private val loginHelper: LoginHelper
) : ViewModel()
