package com.valsafen.android.internal.t10

/** A page of [size] sessions after the cursor, or before it when [backward]. */
data class a(val cursor: String?, val size: Int, val backward: Boolean) {
    companion object {
        fun a(cursor: String?, size: Int) = a(cursor, size, false)
        fun b(cursor: String, size: Int) = a(cursor, size, true)
    }
}
