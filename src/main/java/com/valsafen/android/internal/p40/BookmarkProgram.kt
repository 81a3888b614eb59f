package com.valsafen.android.internal.p40

import com.dravono.apps.android.coreapi.CoreApi
import com.dravono.apps.core.data.model.session.SessionContextEditor
import com.valsafen.android.internal.b70.g0
import com.valsafen.android.internal.c30.s as BookmarkState
import com.valsafen.android.internal.o40.g as Session
import com.valsafen.android.internal.z00.t as SessionBookmarkCommunicator
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/** A bookmarked session (e()) and whether it clashes with the user's agenda (f()). */
data class b(private val session: Session, private val hasAgendaConflicts: Boolean) {
    fun e() = session
    fun f() = hasAgendaConflicts
}

/** Toggles a session's bookmark on the backend and publishes the change. */
class a @Inject constructor(
    private val api: CoreApi,
    private val editor: SessionContextEditor,
    private val communicator: SessionBookmarkCommunicator,
) {
    fun l(program: Session): Single<b> = Single.fromCallable {
        val bookmarked = !program.L().isBookmarked
        val conflicts = api.setSessionBookmark(program.getId(), bookmarked)
        communicator.publish(BookmarkState(program.getId(), g0.a(program.L()), bookmarked))
        b(program.copy(sessionContext = editor.a(bookmarked, program.L())), conflicts)
    }
}
