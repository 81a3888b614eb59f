/*
 * Looks up events in Room; the current event is found through the id held in the settings table.
 */
package com.valsafen.android.internal.event

import com.dravono.apps.core.data.db.room.model.event.Event
import com.valsafen.android.internal.cache.SettingsEntity
import com.valsafen.android.internal.database.SettingsDao
import javax.inject.Inject

/** Events stored in Room; the current event's id lives in the settings. */
class EventRepository @Inject constructor(
    private val sessionDao: SessionDao,
    private val settingsDao: SettingsDao,
) {
    fun event(eventId: String?): Event? = eventId?.let(sessionDao::get)

    /**
     * Returns null when no id is stored, when the stored value is null, or when no event has that
     * id. event(null) returns without querying.
     */
    fun currentEvent(): Event? = event(settingsDao.get(SettingsEntity.CURRENT_EVENT_ID))
}
