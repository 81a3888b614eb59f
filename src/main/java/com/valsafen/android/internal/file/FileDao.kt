/*
 * Room access to the files table: clear deletes every row, and insert and the wrappers come from
 * RoomDao.
 */
package com.valsafen.android.internal.file

import androidx.room.Dao
import androidx.room.Query
import com.valsafen.android.internal.database.RoomDao

@Dao
abstract class FileDao : RoomDao<FileEntity>() {
    @Query("DELETE FROM files")
    abstract override fun clear()
}
