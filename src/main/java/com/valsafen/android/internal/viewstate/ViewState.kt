/*
 * Generic list screen state: items, a loading flag and an optional error message.
 */
package com.valsafen.android.internal.viewstate

data class ViewState<T>(val items: List<T> = emptyList(), val loading: Boolean = false, val error: String? = null)
