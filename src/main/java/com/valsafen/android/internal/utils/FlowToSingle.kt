/*
 * Bridges a coroutine Flow into an RxJava Single.
 */
package com.valsafen.android.internal.utils

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The first value of the flow as a Single, collected when subscribed and cancelled on dispose. */
@OptIn(DelicateCoroutinesApi::class)
fun <T : Any> Flow<T>.toSingle(): Single<T> = Single.create { emitter ->
    val job = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
        // An empty flow makes first() throw NoSuchElementException, which arrives as onError.
        // tryOnError drops an error that comes after disposal.
        runCatching { first() }.onSuccess(emitter::onSuccess).onFailure { emitter.tryOnError(it) }
    }
    // Unconfined and UNDISPATCHED start collecting on the subscribing thread at once, so a flow
    // that ends without suspending has finished before this line runs.
    emitter.setCancellable { job.cancel() }
}
