/*
 * Reads and writes the settings table by name.
 */
package com.valsafen.android.internal.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsafen.android.internal.cache.SettingsEntity

@Dao
interface SettingsDao {
    /**
     * Returns null both when no row has the name and when its value is null, so callers cannot
     * tell the two apart.
     */
    @Query("SELECT value FROM settings WHERE name = :name")
    fun get(name: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(setting: SettingsEntity)
}
