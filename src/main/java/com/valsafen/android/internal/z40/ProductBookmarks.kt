package com.valsafen.android.internal.z40

import com.dravono.apps.android.coreapi.CoreApi
import com.jakewharton.rxrelay3.PublishRelay
import com.valsafen.android.internal.n40.b as Product
import com.valsafen.android.internal.u20.i as BookmarkState
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Carries product bookmark changes to every screen that lists the product. */
@Singleton
class c @Inject constructor() {
    private val changes = PublishRelay.create<BookmarkState>()

    fun a(): Observable<BookmarkState> = changes

    fun publish(state: BookmarkState) = changes.accept(state)
}

/** Toggles a product's bookmark: emits the changed product and publishes the change. */
class a @Inject constructor(private val api: CoreApi, private val communicator: c) {
    fun g(product: Product): Flow<Product> = flow {
        val bookmarked = api.setProductBookmark(product.id, !product.isBookmarked)
        emit(product.copy(isBookmarked = bookmarked))
        communicator.publish(BookmarkState(product.id, bookmarked))
    }
}
