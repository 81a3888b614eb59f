/*
 * The read-only shape of an event for screens: identity, type, tabs, the user's role and
 * registration, and timezone flags. Timezone, slug and the registration fields may be absent.
 */
package com.valsafen.android.internal.event

import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.model.event.registration.EventRegistrationType

interface EventModel {
    val id: String
    val title: String
    val type: EventType
    val timezone: String?
    val slug: String?
    val tabs: List<MyVisitTabType>
    val isAdmin: Boolean
    val isAttending: Boolean
    val toggledTimezoneDisplay: Boolean
    val registrationType: EventRegistrationType?
    val registrationExternalUrl: String?
    val isDeviceTimezone: Boolean
}
