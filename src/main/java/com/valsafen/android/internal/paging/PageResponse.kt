package com.valsafen.android.internal.paging

/** One loaded page and the cursor of the page after it (null on the last page). */
data class PageResponse<T>(val items: List<T>, val nextCursor: String? = null) {
    companion object {
        fun <T> of(items: List<T>): PageResponse<T> = PageResponse(items)
    }
}
