package com.dravono.apps.android

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start: Robolectric creates DravonoApp from the manifest, which builds its component. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun appStartsAndIsInjected() {
        val app = ApplicationProvider.getApplicationContext<DravonoApp>()
        assertTrue(app.component is AppComponent)
    }
}
