/*
 * List(count) builds the list: zero gives an empty list, and a negative count throws.
 */
package com.valsafen.android.internal.utils

object Lists {
    /** [count] times [item]. */
    fun <T> repeated(item: T, count: Int): List<T> = List(count) { item }
}
