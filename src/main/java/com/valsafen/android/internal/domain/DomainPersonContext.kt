/*
 * Says whose person context is meant: an event or a community, each by its id.
 */
package com.valsafen.android.internal.domain

/** A person's context as the backend takes it. */
sealed class DomainPersonContext {
    data class Event(val eventId: String) : DomainPersonContext()
    data class Community(val communityId: String) : DomainPersonContext()
}
