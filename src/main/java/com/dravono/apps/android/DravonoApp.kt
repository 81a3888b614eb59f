package com.dravono.apps.android

import android.app.Application

/**
 * Builds the app's Dagger component at start and has it inject this instance.
 */
class DravonoApp : Application() {
    internal lateinit var component: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        component = DaggerAppComponent.factory().create(this)
        component.inject(this)
    }
}
