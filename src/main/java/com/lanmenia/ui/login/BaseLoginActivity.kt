/*
 * Serves as a base activity for a login screen. onCreate binds the layout and, from the newest SDK
 * level it checks, draws edge to edge with the root padded by the system bar insets. A subclass
 * calls initUI after onCreate to fill in the labels, logo and privacy text and to choose between
 * the plain layout and the SSO layout. The activity registers itself as the change listener of
 * both fields and the click listener of the login button, so subclasses receive those callbacks
 * through the interface methods.
 */
package com.lanmenia.ui.login

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import com.lanmenia.ui.Button
import com.lanmenia.ui.EditText
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import unnamed.ActivityLoginBinding
import unnamed.R
import androidx.core.view.ViewCompat

open class BaseLoginActivity : AppCompatActivity(), EditText.OnChangeListener,
    Button.OnClickListener {

    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)

        // Below that level, neither edge-to-edge drawing nor the inset padding applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
            setContentView(binding.root)
            // Pad the root view by the system bar insets
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
                // Replaces any padding the layout gave the root view.
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                // Returning the insets unconsumed leaves them available to child views as well.
                insets
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.username.refresh()
        binding.password.refresh()
    }

    fun initUI(
        usernameTitle: String, passwordTitle: String,
        loginTitle: String,
        privacyTitle: String, privacyHighlighted: String, privacyUrl: String,
        // Logo
        @DrawableRes logoDrawableId: Int, logoTitle: String,
        // Remaining params: Optional params
        forgotPasswordTitle: String? = null,
        isSsoAvailable: Boolean = false,
        btnSsoSignInText: String = "",
        orUseTitle: String = "",
        ssoButtonClickListener: Button.OnClickListener = object : Button.OnClickListener {}
    ) {
        binding.username.setHintText(usernameTitle)
        binding.password.setHintText(passwordTitle)
        binding.loginButton.setText(loginTitle)
        binding.privacyView.setContent(privacyTitle, privacyHighlighted, privacyUrl)

        // Without a title, the button's visibility stays as the layout sets it.
        if (forgotPasswordTitle != null) {
            binding.forgotPasswordButton.setVisibility(View.VISIBLE)
            binding.forgotPasswordButton.setText(forgotPasswordTitle)
        }
        binding.logo.logoTitle.setText(logoTitle)
        binding.logo.logoImage.setImageDrawable(ContextCompat.getDrawable(this, logoDrawableId))

        binding.username.setOnChangeListener(this)
        binding.password.setOnChangeListener(this)
        binding.loginButton.setOnClickListener(this)

        if (isSsoAvailable) {
            // orUseText is nullable in the binding, so these calls are skipped when the layout has
            // no such view.
            binding.orUseText?.setVisibility(View.VISIBLE)
            binding.orUseText?.setText(orUseTitle)

            binding.ssoButton.resetState()
            binding.ssoButton.setVisibility(View.VISIBLE)
            binding.ssoButton.setOnClickListener(ssoButtonClickListener)
            binding.ssoButton.setText(btnSsoSignInText)
            binding.ssoButton.setStyle(R.drawable.bg_button_white, false, R.color.text_generic)
            binding.ssoButton.setIcon(R.drawable.ic_lock_grey, false, true)
        } else {
            // The cast throws ClassCastException if the parent supplies other params, and
            // setLayoutParams is needed for the zeroed end margin to take effect.
            val lp = binding.loginButton.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMarginEnd(0)
            binding.loginButton.setLayoutParams(lp)

            binding.orUseText?.setVisibility(View.GONE)

            binding.ssoButton.setVisibility(View.GONE)
        }
    }
}
