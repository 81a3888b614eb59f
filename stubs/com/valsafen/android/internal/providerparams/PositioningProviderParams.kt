// Stand-in for the positioning SDK's provider parameters (not served by any registry).
package com.valsafen.android.internal.providerparams

import com.valsafen.android.internal.crowdconnected.CrowdConnectedInitialConfig

data class PositioningProviderParams(val crowdConnected: CrowdConnectedInitialConfig)
