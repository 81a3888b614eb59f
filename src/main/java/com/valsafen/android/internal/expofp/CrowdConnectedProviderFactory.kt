/*
 * Builds CrowdConnectedProvider instances by combining shared, injected dependencies with per-call
 * settings. The manager and location converter come from dependency injection and go to every
 * provider this factory creates, while each call supplies its own initial config and event
 * listener.
 */
package com.valsafen.android.internal.expofp

import androidx.compose.runtime.Stable
import com.valsafen.android.internal.crowdconnected.CrowdConnectedInitialConfig
import com.valsafen.android.internal.crowdconnected.CrowdConnectedManager
import com.valsafen.android.internal.crowdconnectedprovider.CrowdConnectedProvider
import com.valsafen.android.internal.crowdconnectedprovider.LocationConverter
import com.valsafen.android.internal.positioning.PositionProviderEventsListener
import javax.inject.Inject

@Stable
class CrowdConnectedProviderFactory @Inject constructor(
    private val crowdConnectedManager: CrowdConnectedManager,
    private val locationConverter: LocationConverter
) {
    fun createCrowdConnectedProvider(
        crowdConnectedInitialConfig: CrowdConnectedInitialConfig,
        locationProviderEventsListener: PositionProviderEventsListener
    ): CrowdConnectedProvider {
        // A new provider is built on each call; nothing is cached or reused.
        return CrowdConnectedProvider(
            crowdConnectedInitialConfig,
            crowdConnectedManager,
            locationConverter,
            locationProviderEventsListener
        )
    }
}
