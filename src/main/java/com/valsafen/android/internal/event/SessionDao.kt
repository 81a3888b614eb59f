/*
 * Room access to the Event table: one event by id, null when it is absent, plus the shared insert
 * and clear.
 */
package com.valsafen.android.internal.event

import androidx.room.Dao
import androidx.room.Query
import com.dravono.apps.core.data.db.room.model.event.Event
import com.valsafen.android.internal.database.RoomDao

@Dao
abstract class SessionDao : RoomDao<Event>() {
    @Query("DELETE FROM Event")
    abstract override fun clear()

    @Query("SELECT * FROM Event WHERE id = :id")
    abstract fun get(id: String): Event?
}
