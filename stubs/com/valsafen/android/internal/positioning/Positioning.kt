// Stand-in for the indoor-positioning SDK's listener API (not served by any registry).
package com.valsafen.android.internal.positioning

data class Location(val latitude: Double, val longitude: Double, val floor: Int?, val accuracy: Double?)

interface PositionProviderEventsListener {
    fun onStart()
    fun onStop()
    fun onFailure(reason: String)
    fun onUnavailable(reason: String)
    fun onLocationChanged(location: Location)
}
