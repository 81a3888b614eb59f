/*
 * Room DAO for schedules; clear() implements the inherited method by deleting every row.
 */
package com.valsafen.android.internal.records

import androidx.room.Dao
import androidx.room.Query
import com.valsafen.android.internal.database.RoomDao

@Dao
abstract class ScheduleDao : RoomDao<ScheduleEntity>() {
    @Query("DELETE FROM schedules")
    abstract override fun clear()
}
