// Stand-in for the analytics service: records each event it is sent.
package com.dravono.apps.android.analytics

import com.dravono.apps.core.data.model.ContentContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsService @Inject constructor() {
    data class Event(val name: String, val context: ContentContext?, val params: Map<String, String?>)

    val events = mutableListOf<Event>()

    fun track(name: String, context: ContentContext?, vararg params: Pair<String, String?>) {
        events += Event(name, context, params.toMap())
    }
}
