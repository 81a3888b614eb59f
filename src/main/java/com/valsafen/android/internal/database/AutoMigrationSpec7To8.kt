package com.valsafen.android.internal.database

import androidx.room.RenameColumn
import androidx.room.migration.AutoMigrationSpec

/** Version 8 renamed the settings column settingName to name. */
@RenameColumn(tableName = "settings", fromColumnName = "settingName", toColumnName = "name")
class AutoMigrationSpec7To8 : AutoMigrationSpec
