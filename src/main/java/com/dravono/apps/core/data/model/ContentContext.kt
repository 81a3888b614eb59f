/*
 * ContextTitleViewModel picks its title source by matching these two variants with an exhaustive
 * when.
 */
package com.dravono.apps.core.data.model

/** Whether a screen shows an event's content or a community's. */
sealed class ContentContext {
    data class Event(val eventId: String) : ContentContext()
    data class Community(val communityId: String) : ContentContext()
}
