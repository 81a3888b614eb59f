// Stand-in for the CrowdConnected position provider (not served by any registry): forwards its
// manager's events, locations converted, to the listener.
package com.valsafen.android.internal.crowdconnectedprovider

import com.valsafen.android.internal.crowdconnected.CrowdConnectedCallback
import com.valsafen.android.internal.crowdconnected.CrowdConnectedInitialConfig
import com.valsafen.android.internal.crowdconnected.CrowdConnectedLocation
import com.valsafen.android.internal.crowdconnected.CrowdConnectedManager
import com.valsafen.android.internal.positioning.Location
import com.valsafen.android.internal.positioning.PositionProviderEventsListener
import javax.inject.Inject

class LocationConverter @Inject constructor() {
    fun convert(location: CrowdConnectedLocation) = Location(location.latitude, location.longitude, location.floor, location.accuracy)
}

class CrowdConnectedProvider(
    private val config: CrowdConnectedInitialConfig,
    private val manager: CrowdConnectedManager,
    private val converter: LocationConverter,
    private val listener: PositionProviderEventsListener,
) {
    private val callback = object : CrowdConnectedCallback {
        override fun onStarted() = listener.onStart()
        override fun onStopped() = listener.onStop()
        override fun onError(message: String) = listener.onFailure(message)
        override fun onLocation(location: CrowdConnectedLocation) = listener.onLocationChanged(converter.convert(location))
    }

    fun start() = manager.start(config, callback)

    fun stop() = manager.stop(callback)
}
