/*
 * Maps a session context to the content context with the same event or community id. The when has
 * no else branch, so a new kind of SessionContext needs its own branch here.
 */
package com.valsafen.android.internal.utils

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.session.SessionContext

object SessionContexts {
    /** The content a session belongs to. */
    fun toContentContext(context: SessionContext): ContentContext = when (context) {
        is SessionContext.Event -> ContentContext.Event(context.eventId)
        is SessionContext.Community -> ContentContext.Community(context.communityId)
    }
}
