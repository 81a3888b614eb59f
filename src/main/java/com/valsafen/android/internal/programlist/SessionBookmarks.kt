/*
 * Program lists share session bookmark changes through one relay: publish() pushes a state and
 * every subscriber of changes() receives it. SessionPages turns a session page into a paging
 * response.
 */
package com.valsafen.android.internal.programlist

import com.jakewharton.rxrelay3.PublishRelay
import com.valsafen.android.internal.paging.PageResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton

/** Carries session bookmark changes to every list that shows the session. */
@Singleton
class SessionBookmarkCommunicator @Inject constructor() {
    /**
     * A PublishRelay replays nothing, so a list subscribing late misses earlier changes, and it
     * never ends with an error or completion.
     */
    private val changes = PublishRelay.create<SessionBookmarkState>()

    fun changes(): Observable<SessionBookmarkState> = changes

    fun publish(state: SessionBookmarkState) = changes.accept(state)
}

object SessionPages {
    /**
     * Passes the page's items, then its next and previous cursors; the total count is not carried
     * over.
     */
    fun toPageResponse(page: SessionPage) = PageResponse(page.items, page.info().nextCursor, page.info().previousCursor)
}
