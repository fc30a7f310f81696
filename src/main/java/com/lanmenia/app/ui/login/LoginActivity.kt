/*
 * Shows the shared login form and mirrors LoginViewModel's state on it. The button is off while a
 * request runs. A success opens the main menu and closes this screen. A refusal re-enables the
 * button and shows the message on the password field and as a toast.
 */
package com.lanmenia.app.ui.login

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.lanmenia.app.app.App
import com.lanmenia.app.ui.menu.menu_container.MenuFragmentActivity
import com.lanmenia.ui.Button
import com.lanmenia.ui.login.BaseLoginActivity
import com.sipli.R
import javax.inject.Inject
import unnamed.LoginHelper
import unnamed.StringResources

/** The login screen: username and password, the privacy link; on success the main screen. */
class LoginActivity : BaseLoginActivity() {
    @Inject lateinit var loginHelper: LoginHelper

    private lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val app = App.getInstance()
        // Injects loginHelper before the factory below reads it.
        app.baseComponent.inject(this)
        super.onCreate(savedInstanceState)
        // The provider keeps the view model across rotation, so a login under way goes on, and the
        // re-attached observer gets the latest state again.
        viewModel = ViewModelProvider(this, viewModelFactory {
            initializer { LoginViewModel(app.retrofit, app.loginManager, app.appUpdater, loginHelper) }
        })[LoginViewModel::class.java]
        initUI(
            StringResources.getString(R.string.username), StringResources.getString(R.string.password),
            StringResources.getString(R.string.login),
            StringResources.getString(R.string.privacy_policy_text), StringResources.getString(R.string.privacy_policy),
            getString(R.string.privacy_policy_url),
            R.drawable.ic_app_logo, StringResources.getString(R.string.app_name)
        )
        viewModel.state().observe(this) { state ->
            when (state) {
                is LoginViewModel.State.Loading -> binding.loginButton.disable()
                is LoginViewModel.State.LoggedIn -> {
                    MenuFragmentActivity.start(this)
                    finish()
                }
                is LoginViewModel.State.Refused -> {
                    binding.loginButton.enable()
                    binding.password.showError(state.message)
                    Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onClick(button: Button) {
        // Empty fields are checked by the view model, not here.
        viewModel.login(binding.username.text, binding.password.text)
    }
}
