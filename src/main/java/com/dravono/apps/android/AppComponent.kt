/*
 * Dagger builds one app-wide graph from this interface. DatabaseModule and AppModule supply the
 * bindings, and Factory.create binds the Application instance they depend on. Each accessor hands
 * out an object from that graph. The inject call that DravonoApp makes comes from AppEntryPoint,
 * since it isn't declared here.
 */
package com.dravono.apps.android

import android.app.Application
import com.dravono.apps.android.ads.AdDeliveryService
import com.dravono.apps.android.analytics.AnalyticsService
import com.dravono.apps.android.backend.BackendServer
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import com.dravono.apps.feature.items.list.ProductsListViewModel
import com.dravono.apps.feature.people.connection.ConnectionRequestViewModel
import com.dravono.apps.feature.sessions.list.ProgramListViewModel
import com.valsafen.android.internal.crowdconnected.CrowdConnectedManager
import com.valsafen.android.internal.expofp.CrowdConnectedProviderFactory
import com.valsafen.android.internal.program.ProgramFilterViewModel
import com.valsafen.android.internal.providers.DateProvider
import com.valsafen.android.internal.wiring.AppEntryPoint
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/** The app's graph: its view models and factories, its databases and the services they talk to. */
@Singleton
@Component(modules = [DatabaseModule::class, AppModule::class])
internal interface AppComponent : AppEntryPoint {
    fun appDatabase(): AppDatabase

    fun nonPurgeableDatabase(): NonPurgeableDatabase

    fun productsListViewModel(): ProductsListViewModel

    fun programListViewModelFactory(): ProgramListViewModel.ProgramListViewModelFactory

    fun programFilterViewModel(): ProgramFilterViewModel

    fun connectionRequestViewModelFactory(): ConnectionRequestViewModel.ConnectionRequestViewModelFactory

    fun crowdConnectedProviderFactory(): CrowdConnectedProviderFactory

    fun dateProvider(): DateProvider

    fun backend(): BackendServer

    fun analytics(): AnalyticsService

    fun adDelivery(): AdDeliveryService

    fun crowdConnectedManager(): CrowdConnectedManager

    @Component.Factory
    interface Factory {
        /**
         * The Application bound here is what DatabaseModule passes to Room and what AppModule
         * exposes as Context; DravonoApp calls this once in onCreate.
         */
        fun create(@BindsInstance application: Application): AppComponent
    }
}
