/*
 * Separate Room database at schema version 9 that holds only file and settings tables. Upgrades go
 * from 7 to 8 through AutoMigrationSpec7To8 and from 8 to 9 with no spec.
 */
package com.dravono.apps.core.data.db.room

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.valsafen.android.internal.cache.SettingsEntity
import com.valsafen.android.internal.database.AppConverters
import com.valsafen.android.internal.database.AutoMigrationSpec7To8
import com.valsafen.android.internal.database.SettingsDao
import com.valsafen.android.internal.file.FileDao
import com.valsafen.android.internal.file.FileEntity

@Database(
    entities = [FileEntity::class, SettingsEntity::class],
    version = 9,
    autoMigrations = [
        AutoMigration(from = 7, to = 8, spec = AutoMigrationSpec7To8::class),
        AutoMigration(from = 8, to = 9)
    ]
)
/**
 * AppDatabase uses the same converter class, so column types the two databases share are mapped
 * the same way in both.
 */
@TypeConverters(AppConverters::class)
abstract class NonPurgeableDatabase : RoomDatabase() {
    abstract fun fileDao(): FileDao

    abstract fun settingsDao(): SettingsDao
}
