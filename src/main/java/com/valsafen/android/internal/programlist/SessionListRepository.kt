/*
 * Each method wraps one api.sessions call in a cold flow that emits a single response. The event
 * id is null for community lists, and the page request is null when the reference day is loaded
 * instead of a page. Nothing is fetched until a flow is collected, and each new collection calls
 * the API again.
 */
package com.valsafen.android.internal.programlist

import com.dravono.apps.android.coreapi.CoreApi
import com.valsafen.android.internal.paging.PageRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Program lists: the reference day of a community or an event, or a page by cursor. */
class SessionListRepository @Inject constructor(private val api: CoreApi) {
    fun communityDay(params: SearchParams): Flow<ProgramResponse> = flow { emit(api.sessions(params, null, null)) }

    fun eventDay(params: SearchParams, eventId: String): Flow<ProgramResponse> = flow { emit(api.sessions(params, null, eventId)) }

    fun communityPage(params: SearchParams, page: PageRequest): Flow<ProgramResponse> = flow { emit(api.sessions(params, page, null)) }

    fun eventPage(params: SearchParams, page: PageRequest, eventId: String): Flow<ProgramResponse> = flow { emit(api.sessions(params, page, eventId)) }
}
