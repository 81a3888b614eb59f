/*
 * Holds the view id, content context, optional aggregation and day that set up a program list.
 */
package com.valsafen.android.internal.program

import com.dravono.apps.core.data.model.ContentContext
import com.valsafen.android.internal.programlist.Aggregation
import java.time.ZonedDateTime

data class ProgramListInitData(
    val viewId: String,
    val contentContext: ContentContext,
    val aggregationValue: Aggregation?,
    val day: ZonedDateTime
)
