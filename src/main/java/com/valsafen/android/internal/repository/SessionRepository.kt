/*
 * Fetches a program view through api.program as a cold flow with exactly one page. For an event,
 * the community id slot is null, and for a community, the event id slot is null.
 */
package com.valsafen.android.internal.repository

import com.dravono.apps.android.coreapi.CoreApi
import com.valsafen.android.internal.filters.Filter
import com.valsafen.android.internal.filters.FilterSelection
import com.valsafen.android.internal.programitems.ProgramItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A program view's title, the filters it offers, how many sessions match and the sessions. */
data class ProgramPage(val title: String, val filters: List<Filter>?, val totalCount: Int, val items: List<ProgramItem>?)

class SessionRepository @Inject constructor(private val api: CoreApi) {
    fun getEventProgram(viewId: String, query: String?, filters: List<FilterSelection>, eventId: String): Flow<ProgramPage> =
        flow { emit(api.program(viewId, query, filters.flatMap { it.values }, eventId, null)) }

    fun getCommunityProgram(viewId: String, query: String?, filters: List<FilterSelection>, communityId: String): Flow<ProgramPage> =
        flow { emit(api.program(viewId, query, filters.flatMap { it.values }, null, communityId)) }
}
