/*
 * A read-only page holder. It is a plain class, so two instances are equal only when they are the
 * same object.
 */
package com.valsafen.android.internal.paging

/** Items of one page and the cursor of the next page (null on the last). */
class Paged<T>(private val items: List<T>, private val nextCursor: String?) {
    fun items() = items
    fun nextCursor() = nextCursor
}
