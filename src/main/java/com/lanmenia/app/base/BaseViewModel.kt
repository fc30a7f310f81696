package com.lanmenia.app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A view model whose screen renders one immutable state; setState publishes the next one. */
abstract class BaseViewModel<S : BaseViewModel.ViewState>(initialState: S) : ViewModel() {
    private val stateData = MutableLiveData(initialState)
    private val jobs = mutableListOf<Job>()

    val state: S get() = stateData.value!!

    fun stateLiveData(): LiveData<S> = stateData

    protected fun setState(newState: S) {
        stateData.value = newState
    }

    /** Runs block in this view model's scope until stop() or the view model ends. */
    protected fun launchJob(block: suspend () -> Unit) {
        jobs += viewModelScope.launch { block() }
    }

    fun stop() {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    abstract class ViewState
}
