/*
 * Nothing is sent until the Completable is subscribed, and each subscription sends again. An
 * exception from the call reaches the subscriber as an error.
 */
package com.valsafen.android.internal.user

import com.dravono.apps.android.coreapi.CoreApi
import com.valsafen.android.internal.domain.DomainPersonContext
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class UserRepository @Inject constructor(private val api: CoreApi) {
    /** Sends the user a connection request, with an optional markdown message. */
    fun contactSyncUser(userId: String, context: DomainPersonContext, message: String?): Completable =
        Completable.fromAction { api.sendConnectionRequest(userId, context, message) }
}
