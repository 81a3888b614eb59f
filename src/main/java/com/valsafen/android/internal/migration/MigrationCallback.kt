package com.valsafen.android.internal.migration

import com.valsafen.android.internal.sqlite.SqliteDatabase

/**
 * Interface that defines a migration callback.
 */
interface MigrationCallback {
    /**
     * Called with the database. Does nothing by default.
     *
     * @param db The database.
     */
    fun migrate(db: SqliteDatabase) {}
}
