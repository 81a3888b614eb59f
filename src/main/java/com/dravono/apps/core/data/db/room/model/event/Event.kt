/*
 * Event record that is both a Room row in AppDatabase and a Serializable EventModel. Its tabs list
 * can only be stored through the AppConverters that AppDatabase declares.
 */
package com.dravono.apps.core.data.db.room.model.event

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dravono.apps.core.data.model.event.registration.EventRegistrationType
import com.valsafen.android.internal.event.EventModel
import com.valsafen.android.internal.event.TimezoneTypes
import java.io.Serializable

/**
 * Because toggledTimezoneDisplay defaults to false, a new Event follows its type's default. With
 * the xor, the pairs (true, false) and (false, true) give true, and (true, true) gives false.
 */
@Entity
@Keep
data class Event(
    @PrimaryKey
    override val id: String,
    override val title: String,
    override val type: EventType,
    override val timezone: String?,
    override val slug: String?,
    override val tabs: List<MyVisitTabType>,
    override val isAdmin: Boolean,
    override val isAttending: Boolean,
    override val toggledTimezoneDisplay: Boolean = false,
    override val registrationType: EventRegistrationType?,
    override val registrationExternalUrl: String?
) : Serializable, EventModel {
    // The toggle inverts the default timezone display of the event type.
    override val isDeviceTimezone: Boolean
        get() = TimezoneTypes.usesDeviceTimezone(type) xor toggledTimezoneDisplay
}
