/*
 * Covers the positioning pieces: a composite listener that fans events out to its registered
 * listeners, CrowdConnected providers that share one manager from the started app and convert its
 * locations, config value equality, and the floor plan map listener's forwarding to its callbacks.
 * Recorder writes each callback as a string prefixed with its name into one shared log. This lets
 * the interleaving across several listeners be checked as a single ordered list.
 */
package com.valsafen.android.internal.expofp

import com.dravono.apps.android.startedApp
import com.valsafen.android.internal.crowdconnected.CrowdConnectedInitialConfig
import com.valsafen.android.internal.crowdconnected.CrowdConnectedLocation
import com.valsafen.android.internal.floorplanmodel.Bookmark
import com.valsafen.android.internal.floorplanmodel.Details
import com.valsafen.android.internal.positioning.Location
import com.valsafen.android.internal.positioning.PositionProviderEventsListener
import com.valsafen.android.internal.providerparams.PositioningProviderParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PositioningTest {
    private class Recorder(private val name: String, private val log: MutableList<String>) : PositionProviderEventsListener {
        override fun onStart() { log += "$name start" }
        override fun onStop() { log += "$name stop" }
        override fun onFailure(reason: String) { log += "$name failure $reason" }
        override fun onUnavailable(reason: String) { log += "$name unavailable $reason" }
        override fun onLocationChanged(location: Location) { log += "$name $location" }
    }

    /**
     * Every provider uses this config, and a copy with an empty app key produces the failing
     * provider.
     */
    private val config = CrowdConnectedInitialConfig("key", "token", "secret")

    @Test
    fun compositeSendsEachEventToEveryListenerInOrder() {
        val log = mutableListOf<String>()
        val a = Recorder("a", log)
        val b = Recorder("b", log)
        val composite = CompositePositionProviderEventsListener()
        composite.addListener(a)
        composite.addListener(b)
        // "a" is added twice and onStart reaches a, b, a, so duplicates are kept and events go out
        // in the order listeners were added.
        composite.addListener(a)

        composite.onStart()
        // Only one "a" is removed: afterwards b is called before the remaining a, and
        // clearListeners leaves onStop with no receiver.
        composite.removeListener(a)
        composite.onUnavailable("off")
        composite.clearListeners()
        composite.onStop()

        assertEquals(listOf("a start", "b start", "a start", "b unavailable off", "a unavailable off"), log)
    }

    @Test
    fun providersForwardTheSharedManagersEventsConverted() {
        val component = startedApp()
        val log = mutableListOf<String>()
        val factory = component.crowdConnectedProviderFactory()
        val first = factory.createCrowdConnectedProvider(config, Recorder("first", log))
        val second = factory.createCrowdConnectedProvider(config, Recorder("second", log))
        // An empty app key makes start report the failure "No app key" to that provider's
        // listener, and that provider receives no location.
        val failing = factory.createCrowdConnectedProvider(config.copy(appKey = ""), Recorder("failing", log))

        first.start()
        second.start()
        failing.start()
        // A single report on the shared manager reaches both started providers, converted to a
        // Location with the same four values. Stopping first notifies only first.
        component.crowdConnectedManager().report(CrowdConnectedLocation(52.5, 13.4, 2, 1.5))
        first.stop()

        val location = Location(52.5, 13.4, 2, 1.5)
        assertEquals(listOf("first start", "second start", "failing failure No app key", "first $location", "second $location", "first stop"), log)
        // Separate copies of the config wrap into equal PositioningSystemConfig values.
        assertEquals(PositioningSystemConfig(config), PositioningSystemConfig(config.copy()))
        assertEquals(config, ExpoFpMapInitData("expo", PositioningProviderParams(config)).positioningProviderParams!!.crowdConnected)
    }

    @Test
    fun mapListenerForwardsLoadFailureDetailsAndButtonUrlOnly() {
        val log = mutableListOf<String>()
        val listener = ExpoFpMapListener(
            onMapLoadedSuccessfully = { log += "loaded" },
            onMapLoadingError = { code, description -> log += "error $code $description" },
            onDetailsShow = { log += "details ${it?.name}" },
            onExhibitorCustomButtonClick = { log += "button $it" },
        )

        // Only load success, load failure, details and the custom button's URL are forwarded. The
        // button's other arguments, onMessage and bookmark clicks log nothing.
        listener.onLoaded()
        listener.onLoadingFailed(404, "no plan")
        listener.onDetails(Details("b1", "Booth 1"))
        listener.onCustomButtonClick("ext", 2, "https://example/booth")
        listener.onMessage("hi")
        listener.onBookmarkClick(Bookmark("b1", true))
        // A listener given only its two required callbacks accepts onDetails without failing.
        ExpoFpMapListener({}, { _, _ -> }).onDetails(Details("b2", "Booth 2"))

        assertEquals(listOf("loaded", "error 404 no plan", "details Booth 1", "button https://example/booth"), log)
    }
}
