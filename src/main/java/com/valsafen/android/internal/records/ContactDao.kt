/*
 * Room DAO for contacts; clear() implements the inherited method by deleting every row.
 */
package com.valsafen.android.internal.records

import androidx.room.Dao
import androidx.room.Query
import com.valsafen.android.internal.database.RoomDao

@Dao
abstract class ContactDao : RoomDao<ContactEntity>() {
    @Query("DELETE FROM contacts")
    abstract override fun clear()
}
