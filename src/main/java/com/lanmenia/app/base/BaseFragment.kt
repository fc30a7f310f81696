package com.lanmenia.app.base

import androidx.fragment.app.Fragment
import com.lanmenia.app.app.App
import javax.inject.Inject
import unnamed.AppComponent
import unnamed.ViewModelFactory

/** A fragment whose view models come from the app's ViewModelFactory; it injects itself through appComponent(). */
abstract class BaseFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    fun appComponent(): AppComponent = App.getInstance().baseComponent

    /** Screens that navigate to others register their navigator here. */
    open fun registerNavigator() = Unit
}
