package com.dravono.apps.android

import android.app.Application
import com.dravono.apps.android.ads.AdDeliveryService
import com.dravono.apps.android.analytics.AnalyticsService
import com.dravono.apps.core.data.db.room.AppDatabase
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase
import com.dravono.apps.feature.items.list.ProductsListViewModel
import com.dravono.apps.feature.sessions.list.ProgramListViewModel
import com.valsafen.android.internal.wiring.AppEntryPoint
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [DatabaseModule::class, AppModule::class])
internal interface AppComponent : AppEntryPoint {
    fun appDatabase(): AppDatabase

    fun nonPurgeableDatabase(): NonPurgeableDatabase

    fun analytics(): AnalyticsService

    fun adDelivery(): AdDeliveryService

    fun productsListViewModel(): ProductsListViewModel

    fun programListViewModelFactory(): ProgramListViewModel.ProgramListViewModelFactory

    fun programFilterViewModel(): com.valsafen.android.internal.program.ProgramFilterViewModel

    fun connectionRequestViewModelFactory(): com.dravono.apps.feature.people.connection.ConnectionRequestViewModel.ConnectionRequestViewModelFactory

    fun backend(): com.dravono.apps.android.backend.BackendServer

    fun crowdConnectedProviderFactory(): com.valsafen.android.internal.expofp.CrowdConnectedProviderFactory

    fun crowdConnectedManager(): com.valsafen.android.internal.crowdconnected.CrowdConnectedManager

    fun dateProvider(): com.valsafen.android.internal.t00.k

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance application: Application): AppComponent
    }
}
