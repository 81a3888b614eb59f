package com.valsafen.android.internal.bf0

import com.dravono.apps.android.analytics.AnalyticsService
import javax.inject.Inject

class b @Inject constructor(private val analytics: AnalyticsService) {
    /** A recommended product opened, with every product the recommendations showed. */
    fun l(eventId: String?, productId: String, productIds: List<String>) =
        analytics.track("recommended_product", null, "eventId" to eventId, "productId" to productId, "shown" to productIds.joinToString(","))
}
