package com.dravono.apps.feature.myvisits.meet

import java.time.ZonedDateTime

/** The person a meeting request goes to. */
data class MeetingRequestTargetParticipant(val id: String, val firstName: String, val lastName: String, val picture: String?)

/** A meeting slot of an event. */
data class Slot(val id: String, val eventId: String, val start: ZonedDateTime, val end: ZonedDateTime)
