/*
 * Holds a fragment's view binding between onCreateView and onDestroyView; subclasses only supply
 * inflateBinding.
 */
package com.lanmenia.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A fragment whose view is the binding that inflateBinding makes. */
abstract class BaseFragment<B : ViewBinding> : Fragment() {
    private var viewBinding: B? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws, because the binding is null
     * then.
     */
    val binding: B get() = viewBinding!!

    abstract fun inflateBinding(): B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding().also { viewBinding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed views while it lives
        // on, for example on the back stack.
        viewBinding = null
    }
}
