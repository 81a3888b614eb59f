package com.valsafen.android.internal.t00

import java.time.Clock
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton

/** The current time, from [clock]. */
@Singleton
class k @Inject constructor() {
    var clock: Clock = Clock.systemDefaultZone()

    fun a(): ZonedDateTime = ZonedDateTime.now(clock)
}
