/*
 * Toggles product bookmarks through the backend and spreads each confirmed change to every
 * listener through a singleton relay.
 */
package com.valsafen.android.internal.productlist

import com.dravono.apps.android.coreapi.CoreApi
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Carries product bookmark changes to every screen that lists the product. */
@Singleton
class ProductBookmarkCommunicator @Inject constructor() {
    /**
     * A PublishRelay replays nothing and never terminates, so subscribers get only the changes
     * made after they subscribe.
     */
    private val changes = PublishRelay.create<ProductBookmarkState>()

    fun changes(): Observable<ProductBookmarkState> = changes

    fun publish(state: ProductBookmarkState) = changes.accept(state)
}

/** Toggles a product's bookmark: emits the changed product and publishes the change. */
class BookmarkProductUseCase @Inject constructor(private val api: CoreApi, private val communicator: ProductBookmarkCommunicator) {
    /**
     * The Flow is cold, so every collection calls the backend again. The emitted product and the
     * published state both take the flag the backend returned. Publishing follows the collector's
     * handling of the product, so a collector that stops there, as first() does, skips it. A
     * failing call emits and publishes nothing.
     */
    fun toggle(product: Product): Flow<Product> = flow {
        val bookmarked = api.setProductBookmark(product.id, !product.isBookmarked)
        emit(product.copy(isBookmarked = bookmarked))
        communicator.publish(ProductBookmarkState(product.id, bookmarked))
    }
}
