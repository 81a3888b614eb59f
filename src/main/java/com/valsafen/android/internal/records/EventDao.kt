/*
 * Room DAO for events; clear() implements the inherited method by deleting every row.
 */
package com.valsafen.android.internal.records

import androidx.room.Dao
import androidx.room.Query
import com.valsafen.android.internal.database.RoomDao

@Dao
abstract class EventDao : RoomDao<EventEntity>() {
    @Query("DELETE FROM events")
    abstract override fun clear()
}
