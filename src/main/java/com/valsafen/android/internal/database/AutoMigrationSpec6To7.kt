package com.valsafen.android.internal.database

import androidx.room.RenameTable
import androidx.room.migration.AutoMigrationSpec

/** Version 7 renamed the contact table to contacts. */
@RenameTable(fromTableName = "contact", toTableName = "contacts")
class AutoMigrationSpec6To7 : AutoMigrationSpec
