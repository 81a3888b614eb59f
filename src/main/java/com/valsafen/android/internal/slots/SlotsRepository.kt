/*
 * Asks the backend in one suspend call whether the user can meet an event person and which free
 * slot comes next; the answer is returned unchanged.
 */
package com.valsafen.android.internal.slots

import com.dravono.apps.android.coreapi.CoreApi
import java.time.ZonedDateTime
import javax.inject.Inject

/** A free meeting slot as the backend returns it. */
data class DomainSlot(val id: String, val start: ZonedDateTime, val end: ZonedDateTime)

/** Whether the user may meet a person, under valid meeting rules, and the next free slot. */
data class AvailableSlots(val next: DomainSlot?, val canMeet: Boolean, val hasValidMeetingRules: Boolean)

class SlotsRepository @Inject constructor(private val api: CoreApi) {
    suspend fun checkAvailableSlots(eventId: String, eventPersonId: String): AvailableSlots = api.availableSlots(eventId, eventPersonId)
}
