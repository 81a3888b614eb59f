/*
 * Each variant carries its owner's id and the bookmark flag; being Serializable lets it travel in
 * Bundles.
 */
package com.dravono.apps.core.data.model.session

import java.io.Serializable
import javax.inject.Inject

/** Where a session belongs, with the user's bookmark of it. */
sealed class SessionContext : Serializable {
    abstract val isBookmarked: Boolean

    data class Event(val eventId: String, override val isBookmarked: Boolean) : SessionContext()
    data class Community(val communityId: String, override val isBookmarked: Boolean) : SessionContext()
}

/**
 * Stateless; copy keeps the variant and its id and swaps only the flag, so a Community never turns
 * into an Event.
 */
class SessionContextEditor @Inject constructor() {
    /** The context with the given bookmark. */
    fun withBookmark(isBookmarked: Boolean, context: SessionContext): SessionContext = when (context) {
        is SessionContext.Event -> context.copy(isBookmarked = isBookmarked)
        is SessionContext.Community -> context.copy(isBookmarked = isBookmarked)
    }
}
