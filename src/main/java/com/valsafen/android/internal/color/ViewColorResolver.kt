/*
 * Picks a view's colour: text that parseColor accepts wins, while null or rejected text gets the
 * app's primary colour.
 */
package com.valsafen.android.internal.color

import javax.inject.Inject

/** A view's colour from its text, or the app's primary colour. */
class ViewColorResolver @Inject constructor(private val appColoringManager: AppColoringManager) {
    fun resolve(color: String?): Int = color?.parseColor() ?: appColoringManager.colors().primary()
}
