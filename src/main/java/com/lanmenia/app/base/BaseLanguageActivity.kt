package com.lanmenia.app.base

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.lanmenia.app.app.App
import java.util.Locale

/** An activity shown in the language the user chose in the app, with the app's status bar. */
open class BaseLanguageActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(Locale(App.getInstance().loginManager.getLanguage()))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    fun applyStatusBarColor(@ColorRes color: Int) {
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    /** From API 35 the content is drawn edge to edge: keeps view clear of the system bars. */
    fun enableAPI35EdgeToEdgeWorkaround(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = bars.top, bottom = bars.bottom)
            insets
        }
    }
}
