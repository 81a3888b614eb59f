package com.valsafen.android.internal.j20

/** Items of one page (f()) and the cursor of the next page (e(), null on the last). */
class q<T>(private val items: List<T>, private val nextCursor: String?) {
    fun f() = items
    fun e() = nextCursor
}
