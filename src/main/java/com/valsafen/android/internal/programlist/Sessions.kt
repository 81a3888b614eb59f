/*
 * Models what the program list backend returns: sessions with their context, pages with cursors
 * and a total count, and responses for a community or an event. An event response also carries
 * banners. SessionBookmarkState is the message that SessionBookmarkCommunicator passes between
 * lists.
 */
package com.valsafen.android.internal.programlist

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.session.SessionContext
import com.valsafen.android.internal.banner.AdvertisementData
import java.time.ZonedDateTime

/** A session as the backend returns it. */
data class DomainSession(val id: String, val title: String, val start: ZonedDateTime, val end: ZonedDateTime, val context: SessionContext)

/** Cursors around a page and how many sessions match in all. */
data class PageInfo(val nextCursor: String?, val previousCursor: String?, private val totalCount: Int) {
    /**
     * How many sessions match in all, which can be more than the items on one page.
     */
    fun totalCount() = totalCount
}

/** A page of sessions: info() its cursors and count. */
data class SessionPage(val items: List<DomainSession>, private val info: PageInfo) {
    fun info() = info
}

/** A program list response: its conflicts, page and whether only bookmarks are listed. */
sealed class ProgramResponse(private val conflicts: List<DomainSession>, private val page: SessionPage, private val bookmarksOnly: Boolean) {
    fun conflicts() = conflicts
    fun page() = page
    fun bookmarksOnly() = bookmarksOnly

    /**
     * Adds nothing to the base class, so a community response has no banners.
     */
    class Community(conflicts: List<DomainSession>, page: SessionPage, bookmarksOnly: Boolean) : ProgramResponse(conflicts, page, bookmarksOnly)

    /** An event's response also carries its banner ads. */
    class Event(conflicts: List<DomainSession>, page: SessionPage, bookmarksOnly: Boolean, private val banners: List<AdvertisementData>) : ProgramResponse(conflicts, page, bookmarksOnly) {
        fun banners() = banners
    }
}

/** A session's bookmark as changed. */
data class SessionBookmarkState(private val sessionId: String, private val context: ContentContext, private val isBookmarked: Boolean) {
    /**
     * The context tells which event or community the bookmarked session belongs to.
     */
    fun sessionId() = sessionId
    fun context() = context
    fun isBookmarked() = isBookmarked
}
