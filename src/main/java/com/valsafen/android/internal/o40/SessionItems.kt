package com.valsafen.android.internal.o40

import com.dravono.apps.core.data.model.session.SessionContext
import com.valsafen.android.internal.c30.x as DomainSession
import com.valsafen.android.internal.j20.i as Aggregation
import java.time.ZonedDateTime
import javax.inject.Inject

/** An entry of the program list. */
sealed interface m

/** A section header. */
data class a(val key: String, val title: String) : m

/** The agenda conflicts section; t() its sessions. */
data class c(val title: String, private val sessions: List<g>) : m {
    fun t() = sessions
}

/** A session: J() its start, X() its aggregation, L() its context. */
data class g(
    val sessionId: String,
    val title: String,
    val start: ZonedDateTime,
    val aggregation: Aggregation?,
    val sessionContext: SessionContext,
) : m {
    fun getId() = sessionId
    fun d() = sessionId
    fun J() = start
    fun X() = aggregation
    fun L() = sessionContext
}

/** A loading placeholder. */
class g0 private constructor() : m {
    companion object {
        val s = g0()
    }
}

object n {
    /** The items with each session of the program's id replaced by the program. */
    fun a(items: List<m>, program: g): List<m> = items.map { if (it is g && it.getId() == program.getId()) program else it }
}

class z @Inject constructor() {
    fun a(session: DomainSession): g = g(session.id, session.title, session.start, null, session.context)
}
