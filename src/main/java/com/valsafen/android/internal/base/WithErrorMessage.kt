/*
 * Lets shared code read the error of any screen state; null means there is none.
 */
package com.valsafen.android.internal.base

/** A screen state that can carry an error message to show. */
interface WithErrorMessage {
    val errorMessage: String?
}
