/*
 * Decides per event type whether times default to the device's timezone; only VIRTUAL does.
 */
package com.valsafen.android.internal.event

import com.dravono.apps.core.data.db.room.model.event.EventType

object TimezoneTypes {
    /** A virtual event is attended from anywhere, so its times show in the device's timezone by default. */
    fun usesDeviceTimezone(type: EventType): Boolean = type == EventType.VIRTUAL
}
