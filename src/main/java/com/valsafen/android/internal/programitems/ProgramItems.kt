/*
 * Entries of a program page: a session with its start time, or the single empty marker.
 */
package com.valsafen.android.internal.programitems

import java.time.ZonedDateTime

/** An entry of a program page. */
sealed interface ProgramItem {
    val id: String
}

data class SessionItem(override val id: String, val title: String, val startTime: ZonedDateTime) : ProgramItem

/** Shown when a program has no sessions. */
data object EmptyProgramItem : ProgramItem {
    override val id = "empty"
}
