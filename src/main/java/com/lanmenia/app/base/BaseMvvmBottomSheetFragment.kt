/*
 * Gives a bottom sheet a fixed lifecycle. dagger-android injects it in onAttach, and onCreateView
 * inflates the subclass's binding. onViewCreated calls setupViews and then renders each state the
 * view model publishes, and onDestroyView drops the binding.
 */
package com.lanmenia.app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection

/** A bottom sheet that renders its view model's state; dagger-android injects it when it attaches. */
abstract class BaseMvvmBottomSheetFragment<VM : BaseViewModel<S>, S : BaseViewModel.ViewState, B : ViewBinding> :
    BottomSheetDialogFragment() {
    /**
     * Read in onViewCreated, so the subclass must have it set by then.
     */
    abstract var vm: VM

    private var viewBinding: B? = null
    /**
     * Valid only between onCreateView and onDestroyView; at any other time the !! throws.
     */
    val binding: B get() = viewBinding!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun setupViews()

    abstract fun render(state: S)

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so injected members are set before any later callback
        // uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        vm.stateLiveData().observe(viewLifecycleOwner) { render(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
