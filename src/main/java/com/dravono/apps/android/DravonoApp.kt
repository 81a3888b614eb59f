/*
 * Sets up dependency injection when the process starts and keeps the component for later lookups.
 */
package com.dravono.apps.android

import android.app.Application
import com.valsafen.android.internal.event.EventRepository
import com.valsafen.android.internal.productlist.ProductRepository
import javax.inject.Inject

/**
 * Builds the app's Dagger component at start and has it inject this instance, with the
 * repositories that view models created without the component (ContextTitleViewModel) read.
 */
class DravonoApp : Application() {
    @Inject
    lateinit var eventRepository: EventRepository

    @Inject
    lateinit var productRepository: ProductRepository

    internal lateinit var component: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        component = DaggerAppComponent.factory().create(this)
        // Needs the component just built; it fills eventRepository and productRepository, which
        // throw UninitializedPropertyAccessException if read before onCreate.
        component.inject(this)
    }
}
