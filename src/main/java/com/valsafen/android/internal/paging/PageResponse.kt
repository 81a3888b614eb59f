/*
 * A page of items with optional cursors. map() converts the items and keeps both cursors; of()
 * makes a page with neither.
 */
package com.valsafen.android.internal.paging

/** One loaded page and the cursors of the pages after and before it (null where there is none). */
data class PageResponse<T>(val items: List<T>, val nextCursor: String? = null, val previousCursor: String? = null) {
    /** The page with each item transformed. */
    fun <R> map(transform: (T) -> R) = PageResponse(items.map(transform), nextCursor, previousCursor)

    companion object {
        fun <T> of(items: List<T>): PageResponse<T> = PageResponse(items)
    }
}
