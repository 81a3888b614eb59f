// Stand-in for the ad delivery service: records the clicks and views it is sent.
package com.dravono.apps.android.ads

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdDeliveryService @Inject constructor() {
    val clicks = mutableListOf<String>()
    val views = mutableListOf<String>()

    fun click(adId: String) {
        clicks += adId
    }

    fun view(adId: String) {
        views += adId
    }
}
