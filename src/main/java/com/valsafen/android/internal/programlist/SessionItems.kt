/*
 * Defines the entries a program list renders: section headers, a conflicts block, sessions and one
 * loading placeholder. The helpers swap an updated session into an existing list by id and build a
 * list session from a backend session.
 */
package com.valsafen.android.internal.programlist

import com.dravono.apps.core.data.model.session.SessionContext
import java.time.ZonedDateTime
import javax.inject.Inject

/** An entry of the program list. */
sealed interface SessionListItem

/** A section header. */
data class SectionHeaderItem(val key: String, val title: String) : SessionListItem

/** The agenda conflicts section. */
data class ConflictSectionItem(val title: String, private val sessions: List<ProgramSession>) : SessionListItem {
    fun sessions() = sessions
}

/** A session. */
data class ProgramSession(
    val sessionId: String,
    val title: String,
    val start: ZonedDateTime,
    val aggregation: Aggregation?,
    val sessionContext: SessionContext,
) : SessionListItem {
    fun getId() = sessionId
}

/** A loading placeholder. */
class LoadingItem private constructor() : SessionListItem {
    companion object {
        /**
         * The constructor is private and LoadingItem is not a data class, so this single instance
         * is the only placeholder and identity equality always holds between placeholders.
         */
        val instance = LoadingItem()
    }
}

object SessionListItems {
    /** The items with each session of the program's id replaced by the program. */
    fun replaceSession(items: List<SessionListItem>, program: ProgramSession): List<SessionListItem> =
        items.map { if (it is ProgramSession && it.getId() == program.getId()) program else it }
}

class SessionDomainToUiDataConverter @Inject constructor() {
    /**
     * Aggregation is always null here and the session's end time is dropped.
     */
    fun convert(session: DomainSession): ProgramSession = ProgramSession(session.id, session.title, session.start, null, session.context)
}
