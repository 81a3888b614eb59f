package com.dravono.apps.android

import android.app.Application
import com.valsafen.android.internal.wiring.AppEntryPoint
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component
interface AppComponent : AppEntryPoint {
    @Component.Factory
    interface Factory {
        fun create(@BindsInstance application: Application): AppComponent
    }
}
