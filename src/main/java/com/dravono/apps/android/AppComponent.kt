package com.dravono.apps.android

import android.app.Application
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import com.valsafen.android.internal.wiring.AppEntryPoint
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [DatabaseModule::class])
interface AppComponent : AppEntryPoint {
    fun appDatabase(): AppDatabase

    fun nonPurgeableDatabase(): NonPurgeableDatabase

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance application: Application): AppComponent
    }
}
