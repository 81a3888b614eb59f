/*
 * Turns session searches and filter picks into named analytics records, tagged with the screen's
 * ContentContext and viewId. Each call sends one record, carrying either the query text or a
 * single filter value id.
 */
package com.valsafen.android.internal.analytics

import com.dravono.apps.android.analytics.AnalyticsService
import com.dravono.apps.core.data.model.ContentContext
import javax.inject.Inject

class SessionAnalyticsUseCase @Inject constructor(private val analytics: AnalyticsService) {
    fun trackSearch(contentContext: ContentContext, viewId: String, query: String) =
        analytics.track("session_search", contentContext, "viewId" to viewId, "query" to query)

    fun trackFilterSelected(contentContext: ContentContext, viewId: String, filterValueId: String) =
        analytics.track("session_filter_selected", contentContext, "viewId" to viewId, "filterValueId" to filterValueId)
}
