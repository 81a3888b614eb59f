/*
 * Helpers for code that calls composables with an explicit Composer and bit masks.
 */
package com.valsafen.android.internal.s4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Marks the invoke of a composable lambda written in lowered form. */
annotation class i

/** Runs [block] with the composer of lowered (compiled-form) code and returns its result. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.runComposable(block: @Composable () -> T): T {
    var result: Any? = null
    // The body has to return Unit, so block's result is captured in a local and read after the
    // call. The changed mask is passed as 0.
    val body: @Composable () -> Unit = { result = block() }
    (body as (Composer, Int) -> Unit)(this, 0)
    return result as T
}

/** Whether lowered code asked for the default of parameter [index]. */
fun Int.isDefault(index: Int) = this and (1 shl index) != 0
