/*
 * Wraps the CrowdConnected initial configuration in a single immutable positioning config.
 */
package com.valsafen.android.internal.expofp

import androidx.compose.runtime.Immutable
import com.valsafen.android.internal.crowdconnected.CrowdConnectedInitialConfig

@Immutable
data class PositioningSystemConfig(
    val ccConfig: CrowdConnectedInitialConfig
)
