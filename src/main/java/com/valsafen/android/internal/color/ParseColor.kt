/*
 * Parses colour text leniently, so a rejected format gives null instead of an exception.
 */
package com.valsafen.android.internal.color

import android.graphics.Color

/** The colour of a "#RRGGBB" text, or null when it is none. */
fun String.parseColor(): Int? = try {
    Color.parseColor(this)
} catch (e: IllegalArgumentException) {
    null
}
