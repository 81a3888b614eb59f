/*
 * Returns null for an empty list and the same list otherwise.
 */
package com.valsafen.android.internal.utils

fun <T> List<T>.nullIfEmpty(): List<T>? = ifEmpty { null }
