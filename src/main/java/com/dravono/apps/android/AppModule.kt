/*
 * Binds interfaces to implementations: CoreApi to BackendServer, and Context to the Application
 * bound by AppComponent.Factory.
 */
package com.dravono.apps.android

import android.app.Application
import android.content.Context
import com.dravono.apps.android.backend.BackendServer
import com.dravono.apps.android.coreapi.CoreApi
import dagger.Binds
import dagger.Module

@Module
interface AppModule {
    @Binds
    fun coreApi(backend: BackendServer): CoreApi

    @Binds
    fun context(application: Application): Context
}
