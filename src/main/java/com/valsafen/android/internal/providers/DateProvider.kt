/*
 * now() reads clock on every call, so assigning another Clock changes all later results.
 */
package com.valsafen.android.internal.providers

import java.time.Clock
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton

/** The current time, from [clock]. */
@Singleton
class DateProvider @Inject constructor() {
    var clock: Clock = Clock.systemDefaultZone()

    fun now(): ZonedDateTime = ZonedDateTime.now(clock)
}
