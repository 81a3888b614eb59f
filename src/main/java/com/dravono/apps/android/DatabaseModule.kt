/*
 * Provides the two Room databases as singletons and hands out their DAOs, so SessionDao comes from
 * app.db and SettingsDao from non_purgeable.db.
 */
package com.dravono.apps.android

import android.app.Application
import androidx.room.Room
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import com.valsafen.android.internal.database.SettingsDao
import com.valsafen.android.internal.event.SessionDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** Both databases live in the app's database folder; view models read events synchronously. */
@Module
object DatabaseModule {
    @Provides
    @Singleton
    fun appDatabase(application: Application): AppDatabase =
        Room.databaseBuilder(application, AppDatabase::class.java, "app.db").allowMainThreadQueries().build()

    @Provides
    @Singleton
    fun nonPurgeableDatabase(application: Application): NonPurgeableDatabase =
        Room.databaseBuilder(application, NonPurgeableDatabase::class.java, "non_purgeable.db")
            .allowMainThreadQueries().build()

    /**
     * Unscoped, yet always drawn from the one singleton AppDatabase.
     */
    @Provides
    fun sessionDao(database: AppDatabase): SessionDao = database.sessionDao()

    @Provides
    fun settingsDao(database: NonPurgeableDatabase): SettingsDao = database.settingsDao()
}
