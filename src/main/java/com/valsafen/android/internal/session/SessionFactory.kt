/*
 * Exposes static helpers that build navigation directions for the session screens, each passing
 * its arguments straight to the matching SessionDirections function in the same order. Parameter
 * order differs between helpers: createSession takes the context first, while the others put an id
 * first. Because the labeled and titled variants also take several String values, named arguments
 * help keep them from being swapped.
 */
package com.valsafen.android.internal.session

import androidx.navigation.NavDirections
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import com.valsafen.android.internal.sessionnavigation.SessionDirections

/**
 * The private constructor means callers can use only the companion functions.
 */
class SessionFactory private constructor() {
    companion object {
        fun createProgramSession(programId: String, sessionContext: SessionContext): NavDirections {
            return SessionDirections.createProgramSession(programId, sessionContext)
        }

        fun createSession(sessionContext: SessionContext, sessionId: String): NavDirections {
            return SessionDirections.createSession(sessionContext, sessionId)
        }

        fun createLabeledSession(
            sessionId: String,
            label: String,
            sessionContext: SessionContext
        ): NavDirections {
            return SessionDirections.createLabeledSession(sessionId, label, sessionContext)
        }

        fun createDiscussionSession(
            discussion: Discussion,
            videoStream: UniversalVideoStream?,
            imageUrl: String?
        ): NavDirections {
            // A null video stream or image URL is passed through unchanged.
            return SessionDirections.createDiscussionSession(discussion, videoStream, imageUrl)
        }

        fun createTitledSession(
            programId: String,
            sessionContext: SessionContext,
            title: String
        ): NavDirections {
            return SessionDirections.createTitledSession(programId, sessionContext, title)
        }
    }
}
