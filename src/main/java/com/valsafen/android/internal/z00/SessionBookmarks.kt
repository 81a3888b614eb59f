package com.valsafen.android.internal.z00

import com.jakewharton.rxrelay3.PublishRelay
import com.valsafen.android.internal.c30.j as SessionPage
import com.valsafen.android.internal.c30.s as BookmarkState
import com.valsafen.android.internal.paging.PageResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton

/** Carries session bookmark changes to every list that shows the session. */
@Singleton
class t @Inject constructor() {
    private val changes = PublishRelay.create<BookmarkState>()

    fun b(): Observable<BookmarkState> = changes

    fun publish(state: BookmarkState) = changes.accept(state)
}

object d1 {
    fun k(page: SessionPage) = PageResponse(page.items, page.e().nextCursor, page.e().previousCursor)
}
