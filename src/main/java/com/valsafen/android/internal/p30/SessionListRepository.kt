package com.valsafen.android.internal.p30

import com.dravono.apps.android.coreapi.CoreApi
import com.valsafen.android.internal.c30.l0 as ProgramResponse
import com.valsafen.android.internal.h20.i as SearchParams
import com.valsafen.android.internal.t10.a as PageRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Program lists: a()/c() the reference day of a community or an event, d()/b() a page by cursor. */
class q0 @Inject constructor(private val api: CoreApi) {
    fun a(params: SearchParams): Flow<ProgramResponse> = flow { emit(api.sessions(params, null, null)) }

    fun c(params: SearchParams, eventId: String): Flow<ProgramResponse> = flow { emit(api.sessions(params, null, eventId)) }

    fun d(params: SearchParams, page: PageRequest): Flow<ProgramResponse> = flow { emit(api.sessions(params, page, null)) }

    fun b(params: SearchParams, page: PageRequest, eventId: String): Flow<ProgramResponse> = flow { emit(api.sessions(params, page, eventId)) }
}
