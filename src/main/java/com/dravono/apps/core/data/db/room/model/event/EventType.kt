/*
 * Kinds of event held in Event.type, each mapped by TimezoneTypes.usesDeviceTimezone.
 */
package com.dravono.apps.core.data.db.room.model.event

import androidx.annotation.Keep

@Keep
enum class EventType {
    PHYSICAL,
    VIRTUAL,
    HYBRID
}
