/*
 * Toggles a session's bookmark, returns the updated session with its agenda clash flag, and
 * publishes the change to other screens.
 */
package com.valsafen.android.internal.programlist

import com.dravono.apps.android.coreapi.CoreApi
import com.dravono.apps.core.data.model.session.SessionContextEditor
import com.valsafen.android.internal.utils.SessionContexts
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/** A bookmarked session and whether it clashes with the user's agenda. */
data class BookmarkedProgram(private val session: ProgramSession, private val hasAgendaConflicts: Boolean) {
    fun session() = session
    fun hasAgendaConflicts() = hasAgendaConflicts
}

/** Toggles a session's bookmark on the backend and publishes the change. */
class BookmarkProgramUseCase @Inject constructor(
    private val api: CoreApi,
    private val editor: SessionContextEditor,
    private val communicator: SessionBookmarkCommunicator,
) {
    /**
     * Runs on each subscription, so every subscribe toggles again. The change is published with
     * the requested state before the result is delivered, and the returned session gets the
     * bookmark through editor.withBookmark. If the backend call throws, nothing is published and
     * the Single fails.
     */
    fun toggle(program: ProgramSession): Single<BookmarkedProgram> = Single.fromCallable {
        val bookmarked = !program.sessionContext.isBookmarked
        val conflicts = api.setSessionBookmark(program.getId(), bookmarked)
        communicator.publish(SessionBookmarkState(program.getId(), SessionContexts.toContentContext(program.sessionContext), bookmarked))
        BookmarkedProgram(program.copy(sessionContext = editor.withBookmark(bookmarked, program.sessionContext)), conflicts)
    }
}
