/*
 * Same two-variant shape as ContentContext, keyed by event or community id.
 */
package com.dravono.apps.data.model

/** Where the user meets a person: in an event or in a community. */
sealed class PersonContext {
    data class Event(val eventId: String) : PersonContext()
    data class Community(val communityId: String) : PersonContext()
}
