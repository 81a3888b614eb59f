/*
 * View model bases keep the newest screen state in a plain field and mirror it into LiveData.
 * Subclasses publish through setState and read back with currentValue or state, but only once
 * hasState is true. They register Rx subscriptions with addDisposable so that onCleared disposes
 * them together with the model.
 */
package com.dravono.apps.core.ui.base

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valsafen.android.internal.base.BaseDependenciesContainer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/** Holds the screen state (published through [states]) and the subscriptions cleared with the model. */
abstract class BaseStateViewModel<State : Any>(dependencies: BaseDependenciesContainer) : ViewModel() {
    protected val stringsProvider = dependencies.stringsProvider
    protected val rxIoScheduler = dependencies.rxIoScheduler
    protected val rxMainScheduler = dependencies.rxMainScheduler
    private val eventRepository = dependencies.eventRepository
    private val disposables = CompositeDisposable()
    private val liveState = MutableLiveData<State>()
    val states: LiveData<State> = liveState

    private lateinit var current: State

    protected fun hasState() = ::current.isInitialized

    protected fun currentValue(): State = current

    protected fun setState(newState: State) {
        current = newState
        // On the main thread observers get the value at once. postValue defers it, and several
        // posts made before it runs reach observers only as the last one, though current already
        // holds each value as it is set.
        if (Looper.myLooper() == Looper.getMainLooper()) liveState.value = newState else liveState.postValue(newState)
    }

    protected fun showError(newState: State, throwable: Throwable) {
        Timber.w(throwable)
        setState(newState)
    }

    protected fun eventRepository() = eventRepository

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
    }
}

abstract class BaseViewModel<State : Any>(dependencies: BaseDependenciesContainer) : BaseStateViewModel<State>(dependencies) {
    /**
     * Throws if read before the first setState.
     */
    protected val state: State
        get() = currentValue()
}
