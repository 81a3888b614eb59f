/*
 * Tracks one recommended_product record with no ContentContext. The shown ids are joined with
 * commas, e.g. [a, b] becomes "a,b", and an empty list gives an empty string.
 */
package com.valsafen.android.internal.analytics

import com.dravono.apps.android.analytics.AnalyticsService
import javax.inject.Inject

class ProductAnalytics @Inject constructor(private val analytics: AnalyticsService) {
    /** A recommended product opened, with every product the recommendations showed. */
    fun trackRecommendedProduct(eventId: String?, productId: String, productIds: List<String>) =
        analytics.track("recommended_product", null, "eventId" to eventId, "productId" to productId, "shown" to productIds.joinToString(","))
}
