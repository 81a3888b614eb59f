package com.valsafen.android.internal.b70

import android.graphics.Color

/** The colour of a "#RRGGBB" text, or null when it is none. */
fun String.p(): Int? = try {
    Color.parseColor(this)
} catch (e: IllegalArgumentException) {
    null
}
