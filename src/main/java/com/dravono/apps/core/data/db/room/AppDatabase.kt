/*
 * Room database at schema version 8 over six entity tables, including the Event entity from this
 * package. Upgrades go from 6 to 7 through AutoMigrationSpec6To7 and from 7 to 8 with no spec.
 * Room generates the abstract DAO getters. The two helper methods combine DAO Completables, one
 * running its calls in order and the other running them together.
 */
package com.dravono.apps.core.data.db.room

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dravono.apps.core.data.db.room.model.event.Event
import com.valsafen.android.internal.cache.CacheDao
import com.valsafen.android.internal.cache.CacheEntity
import com.valsafen.android.internal.database.AppConverters
import com.valsafen.android.internal.database.AutoMigrationSpec6To7
import com.valsafen.android.internal.event.SessionDao
import com.valsafen.android.internal.records.ContactDao
import com.valsafen.android.internal.records.ContactEntity
import com.valsafen.android.internal.records.EventDao
import com.valsafen.android.internal.records.EventEntity
import com.valsafen.android.internal.records.ScheduleDao
import com.valsafen.android.internal.records.ScheduleEntity
import com.valsafen.android.internal.user.UserDao
import com.valsafen.android.internal.user.UserEntity
import io.reactivex.rxjava3.core.Completable

@Database(
    entities = [
        ContactEntity::class,
        EventEntity::class,
        ScheduleEntity::class,
        CacheEntity::class,
        Event::class,
        UserEntity::class
    ],
    version = 8,
    autoMigrations = [
        AutoMigration(from = 6, to = 7, spec = AutoMigrationSpec6To7::class),
        AutoMigration(from = 7, to = 8)
    ]
)
@TypeConverters(AppConverters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao

    abstract fun scheduleDao(): ScheduleDao

    abstract fun contactDao(): ContactDao

    abstract fun cacheDao(): CacheDao

    abstract fun sessionDao(): SessionDao

    abstract fun userDao(): UserDao

    /**
     * Both DAO calls run here, deleteAll first and insertAll second, before either result reaches
     * Completable.concatArray.
     */
    fun replaceContacts(contacts: List<ContactEntity>): Completable {
        // concatArray subscribes to the insert only after the delete completes, so the table is
        // empty before the new rows go in. If the delete fails, the insert is never subscribed and
        // the error is passed downstream.
        return Completable.concatArray(
            contactDao().deleteAll(),
            contactDao().insertAll(contacts)
        )
    }

    fun deleteAllRows(): Completable {
        val deleteCompletables = listOf(
            contactDao().deleteAll(),
            eventDao().deleteAll(),
            scheduleDao().deleteAll(),
            cacheDao().deleteAll(),
            sessionDao().deleteAll()
        )
        // merge subscribes to the contact, event, schedule, cache and session deletes at once, so
        // they finish in no fixed order. The first error disposes the rest and fails the result.
        return Completable.merge(deleteCompletables)
    }
}
