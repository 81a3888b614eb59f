/*
 * Builds a Slot from a backend slot, copying id, start and end and attaching the event id the
 * caller passes.
 */
package com.valsafen.android.internal.converter

import com.dravono.apps.feature.myvisits.meet.Slot
import com.valsafen.android.internal.slots.DomainSlot
import javax.inject.Inject

class SlotConverter @Inject constructor() {
    fun transform(eventId: String, slot: DomainSlot) = Slot(slot.id, eventId, slot.start, slot.end)
}
