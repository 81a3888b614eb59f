package com.valsafen.android.internal.expofp

import com.valsafen.android.internal.compose.Immutable
import com.valsafen.android.internal.crowdconnected.CrowdConnectedInitialConfig

/**
 * Holds only the CrowdConnected initial configuration, so equality compares that config alone.
 */
@Immutable
data class PositioningSystemConfig(
    val ccConfig: CrowdConnectedInitialConfig
)
