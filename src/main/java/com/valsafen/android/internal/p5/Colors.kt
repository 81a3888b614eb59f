/*
 * Gives colours as raw Long bits; Color(bits.toULong()) restores the same Color.
 */
package com.valsafen.android.internal.p5

import androidx.compose.ui.graphics.Color

/** Colours as the Long values that lowered code passes. */
object w1 {
    object b {
        /** Unspecified: the theme decides. */
        fun u(): Long = Color.Unspecified.value.toLong()

        fun q(): Long = Color(0xFF00897B).value.toLong()
    }
}
