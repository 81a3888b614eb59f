/*
 * Delivers each event to lifecycle observers once, through a flag that postEvent sets and the
 * first delivery clears.
 */
package com.valsafen.android.internal.livedata

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** A LiveData whose lifecycle observers get each posted event once, not again on re-subscription. */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // One flag serves all observers. The first to see a value clears the flag and delivers;
        // the others drop it. A value set directly while the flag is clear is dropped as well.
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    fun postEvent(event: T) {
        pending.set(true)
        // Off the main thread, postValue is used, which keeps only the last of several posts made
        // before the main thread runs.
        if (Looper.myLooper() == Looper.getMainLooper()) value = event else postValue(event)
    }
}
