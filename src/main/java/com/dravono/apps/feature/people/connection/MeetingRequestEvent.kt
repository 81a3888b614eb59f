/*
 * The single variant pairs the target participant with a Slot, so a when over it needs one branch.
 */
package com.dravono.apps.feature.people.connection

import com.dravono.apps.feature.myvisits.meet.MeetingRequestTargetParticipant
import com.dravono.apps.feature.myvisits.meet.Slot

sealed class MeetingRequestEvent {
    data class OpenMeetingRequest(val participant: MeetingRequestTargetParticipant, val slot: Slot) : MeetingRequestEvent()
}
