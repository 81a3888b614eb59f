package com.valsafen.android.internal.programlist

import com.valsafen.android.internal.filters.FilterSelection
import java.time.ZonedDateTime

/** What a program list asks the backend for. */
data class SearchParams(
    val contentId: String,
    val searchQuery: String?,
    val filters: List<FilterSelection>,
    val now: ZonedDateTime,
    val referenceDay: ZonedDateTime,
    val aggregationKeys: List<String>,
    val aggregation: Aggregation?,
    val timezoneId: String?,
)
