/*
 * Room DAO for the user table; clear() deletes every row.
 */
package com.valsafen.android.internal.user

import androidx.room.Dao
import androidx.room.Query
import com.valsafen.android.internal.database.RoomDao

@Dao
abstract class UserDao : RoomDao<UserEntity>() {
    @Query("DELETE FROM user")
    abstract override fun clear()
}
