/*
 * Shared setup for tests that need the app's component with a current event already stored.
 */
package com.dravono.apps.android

import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.valsafen.android.internal.cache.SettingsEntity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers

/** The started app with a synchronous io scheduler and the event "expo" stored as the current event. */
internal fun startedApp(tabs: List<MyVisitTabType> = listOf(MyVisitTabType.SCHEDULE, MyVisitTabType.PRODUCTS), type: EventType = EventType.PHYSICAL): AppComponent {
    val component = ApplicationProvider.getApplicationContext<DravonoApp>().component
    // The handler is global to RxJava and stays in place after this function returns, so later io
    // work also runs at once on the subscribing thread.
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    val database = component.appDatabase()
    // Only tabs and type vary; the other fields of the stored event are fixed.
    database.sessionDao().insert(listOf(Event("expo", "Tool Expo", type, "Europe/Berlin", "expo", tabs, false, true, false, null, null)))
    // Stored in the non-purgeable database, whose settings survive deleteAllRows() as DatabaseTest
    // checks.
    component.nonPurgeableDatabase().settingsDao().put(SettingsEntity(SettingsEntity.CURRENT_EVENT_ID, "expo"))
    return component
}
