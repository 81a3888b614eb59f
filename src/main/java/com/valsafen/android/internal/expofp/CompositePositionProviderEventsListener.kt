/*
 * Fans out position provider events to every registered listener, so one provider can report to
 * many consumers through a single PositionProviderEventsListener. Each callback walks the list in
 * insertion order and passes its arguments on unchanged.
 */
package com.valsafen.android.internal.expofp

import com.valsafen.android.internal.positioning.Location
import com.valsafen.android.internal.positioning.PositionProviderEventsListener

class CompositePositionProviderEventsListener : PositionProviderEventsListener {
    /**
     * Duplicates are allowed, so a listener added twice receives every event twice.
     */
    private val listeners: MutableList<PositionProviderEventsListener> = mutableListOf()
    override fun onStart() {
        for (listener in listeners) {
            listener.onStart()
        }
    }

    override fun onStop() {
        for (listener in listeners) {
            listener.onStop()
        }
    }

    override fun onFailure(reason: String) {
        for (listener in listeners) {
            listener.onFailure(reason)
        }
    }

    override fun onUnavailable(reason: String) {
        for (listener in listeners) {
            listener.onUnavailable(reason)
        }
    }

    override fun onLocationChanged(location: Location) {
        for (listener in listeners) {
            listener.onLocationChanged(location)
        }
    }

    fun addListener(listener: PositionProviderEventsListener) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun removeListener(listener: PositionProviderEventsListener) {
        // Removes only the first entry equal to the argument; other duplicates stay registered.
        listeners.remove(listener)
    }
}
