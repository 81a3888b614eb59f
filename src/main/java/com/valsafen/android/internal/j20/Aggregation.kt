package com.valsafen.android.internal.j20

import java.time.ZonedDateTime

/** How a program list is narrowed: a() the key sent to the backend. */
sealed class i {
    abstract fun a(): String?
}

/** One day: f() the day. */
data class f(private val key: String, private val day: ZonedDateTime) : i() {
    override fun a() = key
    fun f() = day
}

/** No aggregation. */
data object g : i() {
    override fun a(): String? = null
}

/** One track: f() its name. */
data class h(private val key: String, private val name: String) : i() {
    override fun a() = key
    fun f() = name
}
