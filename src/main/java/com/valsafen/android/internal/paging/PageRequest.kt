/*
 * Page requests. Only a forward request may lack a cursor, since backward() requires one.
 */
package com.valsafen.android.internal.paging

/** A page of [size] sessions after the cursor, or before it when [backward]. */
data class PageRequest(val cursor: String?, val size: Int, val backward: Boolean) {
    companion object {
        fun forward(cursor: String?, size: Int) = PageRequest(cursor, size, false)
        fun backward(cursor: String, size: Int) = PageRequest(cursor, size, true)
    }
}
