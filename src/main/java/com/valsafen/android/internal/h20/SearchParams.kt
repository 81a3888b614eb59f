package com.valsafen.android.internal.h20

import com.valsafen.android.internal.filters.FilterSelection
import com.valsafen.android.internal.j20.i as Aggregation
import java.time.ZonedDateTime

/** What a program list asks the backend for. */
data class i(
    val contentId: String,
    val searchQuery: String?,
    val filters: List<FilterSelection>,
    val now: ZonedDateTime,
    val referenceDay: ZonedDateTime,
    val aggregationKeys: List<String>,
    val aggregation: Aggregation?,
    val timezoneId: String?,
)
