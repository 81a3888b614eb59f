/*
 * Holds only the two constants, with no data or behaviour attached.
 */
package com.dravono.apps.core.data.model.event.registration

/** How attendees register for an event: in the app, or on the event's external page. */
enum class EventRegistrationType {
    INTERNAL,
    EXTERNAL
}
