/*
 * Gathers what view models share: the event repository, error texts and two RxJava schedulers,
 * each built on the first read of its Lazy.
 */
package com.valsafen.android.internal.base

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.dravono.apps.android.R
import com.valsafen.android.internal.event.EventRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

/** What every view model needs. Results reach the main thread directly when already on it. */
@Singleton
class BaseDependenciesContainer @Inject constructor(
    val eventRepository: EventRepository,
    val stringsProvider: StringsProvider,
) {
    val rxIoScheduler: Lazy<Scheduler> = lazy { Schedulers.io() }
    val rxMainScheduler: Lazy<Scheduler> = lazy {
        val handler = Handler(Looper.getMainLooper())
        // The check is made per task. From another thread each task is posted and runs after
        // earlier posts. On the main thread it runs inside the caller's own call stack, before the
        // caller continues.
        Schedulers.from { task -> if (Looper.myLooper() == handler.looper) task.run() else handler.post(task) }
    }
}

class StringsProvider @Inject constructor(private val application: Application) {
    /**
     * Any non-null message is used as it is, even an empty one; only a null message falls back to
     * R.string.generic_error.
     */
    fun getErrorMessage(throwable: Throwable): String =
        throwable.message ?: application.getString(R.string.generic_error)
}
