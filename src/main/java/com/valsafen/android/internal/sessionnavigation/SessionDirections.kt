/*
 * Builds the NavDirections for the navigation actions that open a session screen. Each factory
 * pairs one action id with a Bundle that holds its arguments under fixed key strings. A receiving
 * screen finds each value only under the same key given here, so changing a key string here
 * separates it from its reader.
 */
package com.valsafen.android.internal.sessionnavigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.dravono.apps.android.R
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.data.model.video.UniversalVideoStream

/** The navigation actions to a session screen, each with its arguments. */
object SessionDirections {
    /**
     * Implements NavDirections by holding the id and bundle; it is private, so callers only ever
     * see NavDirections.
     */
    private class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections

    fun createProgramSession(programId: String, sessionContext: SessionContext): NavDirections =
        Action(R.id.action_program_session, bundleOf("programId" to programId, "sessionContext" to sessionContext))

    /**
     * Same keys as createProgramSession, except the id goes under sessionId instead of programId.
     */
    fun createSession(sessionContext: SessionContext, sessionId: String): NavDirections =
        Action(R.id.action_session, bundleOf("sessionContext" to sessionContext, "sessionId" to sessionId))

    fun createLabeledSession(sessionId: String, label: String, sessionContext: SessionContext): NavDirections =
        Action(R.id.action_labeled_session, bundleOf("sessionId" to sessionId, "label" to label, "sessionContext" to sessionContext))

    /**
     * bundleOf stores a null videoStream or imageUrl as a null entry, so the keys are always
     * present.
     */
    fun createDiscussionSession(discussion: Discussion, videoStream: UniversalVideoStream?, imageUrl: String?): NavDirections =
        Action(R.id.action_discussion_session, bundleOf("discussion" to discussion, "videoStream" to videoStream, "imageUrl" to imageUrl))

    fun createTitledSession(programId: String, sessionContext: SessionContext, title: String): NavDirections =
        Action(R.id.action_titled_session, bundleOf("programId" to programId, "sessionContext" to sessionContext, "title" to title))
}
