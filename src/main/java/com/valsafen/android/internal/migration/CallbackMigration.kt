/*
 * Adapts a lambda into a Migration, so migrate runs the supplied callback on the given database.
 */
package com.valsafen.android.internal.migration

import com.valsafen.android.internal.sqlite.SqliteDatabase

internal class CallbackMigration(
    startVersion: Int,
    endVersion: Int,
    val migrateCallback: (SqliteDatabase) -> Unit
) : Migration(startVersion, endVersion) {

    override fun migrate(db: SqliteDatabase) {
        migrateCallback(db)
    }
}
