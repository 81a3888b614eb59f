package com.valsafen.android.internal.base

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.dravono.apps.android.R
import com.jakewharton.rxrelay3.BehaviorRelay
import com.valsafen.android.internal.event.EventRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

/** What every view model needs; the schedulers sit in relays so that they can be swapped. */
@Singleton
class BaseDependenciesContainer @Inject constructor(
    val eventRepository: EventRepository,
    val stringsProvider: StringsProvider,
) {
    val rxIoScheduler: BehaviorRelay<Scheduler> = BehaviorRelay.createDefault(Schedulers.io())
    val rxMainScheduler: BehaviorRelay<Scheduler> =
        BehaviorRelay.createDefault(Schedulers.from(Handler(Looper.getMainLooper())::post))
}

class StringsProvider @Inject constructor(private val application: Application) {
    fun getErrorMessage(throwable: Throwable): String =
        throwable.message ?: application.getString(R.string.generic_error)
}
