/*
 * Base for the table DAOs. Each subclass supplies clear() with its own DELETE query and inherits
 * replacing inserts plus deferred Rx wrappers.
 */
package com.valsafen.android.internal.database

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import io.reactivex.rxjava3.core.Completable

/** Inserts and deletes rows of one table as Completables that touch the database when subscribed. */
abstract class RoomDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(rows: List<T>)

    abstract fun clear()

    /**
     * Nothing runs until subscription, and each subscription runs the insert again. A row whose
     * key already exists replaces the old row.
     */
    fun insertAll(rows: List<T>): Completable = Completable.fromAction { insert(rows) }

    fun deleteAll(): Completable = Completable.fromAction(::clear)
}
