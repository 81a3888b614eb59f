package com.valsafen.android.internal.migration

import com.valsafen.android.internal.sqlite.SqliteDatabase

/**
 * A factory class that allows creating an instance of a migration, using a lambda.
 * The migration strategy is applied using the [Migration.migrate] method.
 */
object MigrationFactory {

    /**
     * Wraps the lambda in a CallbackMigration, so callers need not subclass Migration themselves.
     */
    @JvmStatic
    fun create(startVersion: Int, endVersion: Int, migrate: (SqliteDatabase) -> Unit): Migration {
        return CallbackMigration(startVersion, endVersion, migrate)
    }
}
