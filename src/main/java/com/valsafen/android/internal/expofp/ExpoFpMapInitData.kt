/*
 * Carries an event id and optional positioning parameters for map initialization.
 */
package com.valsafen.android.internal.expofp

import com.valsafen.android.internal.providerparams.PositioningProviderParams

data class ExpoFpMapInitData(
    val eventId: String,
    val positioningProviderParams: PositioningProviderParams?,
)
