// Stand-in for the CrowdConnected positioning SDK (not served by any registry): its manager hands
// the positions it gets (report) to every started callback.
package com.valsafen.android.internal.crowdconnected

import javax.inject.Inject
import javax.inject.Singleton

data class CrowdConnectedInitialConfig(val appKey: String, val token: String, val secret: String)

data class CrowdConnectedLocation(val latitude: Double, val longitude: Double, val floor: Int, val accuracy: Double)

interface CrowdConnectedCallback {
    fun onStarted()
    fun onStopped()
    fun onError(message: String)
    fun onLocation(location: CrowdConnectedLocation)
}

@Singleton
class CrowdConnectedManager @Inject constructor() {
    private val callbacks = mutableListOf<CrowdConnectedCallback>()

    fun start(config: CrowdConnectedInitialConfig, callback: CrowdConnectedCallback) {
        if (config.appKey.isBlank()) return callback.onError("No app key")
        callbacks += callback
        callback.onStarted()
    }

    fun stop(callback: CrowdConnectedCallback) {
        if (callbacks.remove(callback)) callback.onStopped()
    }

    /** A position that the positioning service determined. */
    fun report(location: CrowdConnectedLocation) = callbacks.toList().forEach { it.onLocation(location) }
}
