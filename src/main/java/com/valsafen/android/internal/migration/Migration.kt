package com.valsafen.android.internal.migration

import com.valsafen.android.internal.sqlite.SqliteDatabase

/**
 * A migration of the database schema from [startVersion] to [endVersion].
 *
 * @property startVersion The start version of the schema.
 * @property endVersion The end version of the schema.
 * @see MigrationFactory
 *
 * @constructor Creates a new migration between [startVersion] and [endVersion].
 */

abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {

    /**
     * Called when this migration runs.
     *
     * @param db The database.
     */
    abstract fun migrate(db: SqliteDatabase)
}
