/*
 * Room access to the cache table: clear deletes every row, and insert and the Completable wrappers
 * come from RoomDao.
 */
package com.valsafen.android.internal.cache

import androidx.room.Dao
import androidx.room.Query
import com.valsafen.android.internal.database.RoomDao

@Dao
abstract class CacheDao : RoomDao<CacheEntity>() {
    @Query("DELETE FROM cache")
    abstract override fun clear()
}
