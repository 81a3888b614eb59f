/*
 * Ways to narrow a program list. Only NoAggregation has a null key, so a null key means no
 * narrowing.
 */
package com.valsafen.android.internal.programlist

import java.time.ZonedDateTime

/** How a program list is narrowed: key() the key sent to the backend. */
sealed class Aggregation {
    abstract fun key(): String?
}

/** One day. */
data class DayAggregation(private val key: String, private val day: ZonedDateTime) : Aggregation() {
    override fun key() = key
    /**
     * day is kept beside key, and nothing here checks that they agree.
     */
    fun day() = day
}

/** No aggregation. */
data object NoAggregation : Aggregation() {
    override fun key(): String? = null
}

/** One track. */
data class TrackAggregation(private val key: String, private val name: String) : Aggregation() {
    override fun key() = key
    fun name() = name
}
