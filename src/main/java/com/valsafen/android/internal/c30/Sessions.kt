package com.valsafen.android.internal.c30

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.session.SessionContext
import com.valsafen.android.internal.w10.f as AdvertisementData
import java.time.ZonedDateTime

/** A session as the backend returns it. */
data class x(val id: String, val title: String, val start: ZonedDateTime, val end: ZonedDateTime, val context: SessionContext)

/** Cursors around a page and how many sessions match in all (l()). */
data class k(val nextCursor: String?, val previousCursor: String?, private val totalCount: Int) {
    fun l() = totalCount
}

/** A page of sessions: e() its cursors and count. */
data class j(val items: List<x>, private val info: k) {
    fun e() = info
}

/** A program list response: a() conflicts, b() the page, c() whether only bookmarks are listed. */
sealed class l0(private val conflicts: List<x>, private val page: j, private val bookmarksOnly: Boolean) {
    fun a() = conflicts
    fun b() = page
    fun c() = bookmarksOnly

    class a(conflicts: List<x>, page: j, bookmarksOnly: Boolean) : l0(conflicts, page, bookmarksOnly)

    /** An event's response also carries j() its banner ads. */
    class b(conflicts: List<x>, page: j, bookmarksOnly: Boolean, private val banners: List<AdvertisementData>) : l0(conflicts, page, bookmarksOnly) {
        fun j() = banners
    }
}

/** A session's bookmark as changed: h() the session, f() its content, g() the bookmark. */
data class s(private val sessionId: String, private val context: ContentContext, private val isBookmarked: Boolean) {
    fun h() = sessionId
    fun f() = context
    fun g() = isBookmarked
}
