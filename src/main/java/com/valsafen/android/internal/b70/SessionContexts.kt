package com.valsafen.android.internal.b70

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.session.SessionContext

object g0 {
    /** The content a session belongs to. */
    fun a(context: SessionContext): ContentContext = when (context) {
        is SessionContext.Event -> ContentContext.Event(context.eventId)
        is SessionContext.Community -> ContentContext.Community(context.communityId)
    }
}

object q0 {
    /** [count] times [item]. */
    fun <T> l(item: T, count: Int): List<T> = List(count) { item }
}
