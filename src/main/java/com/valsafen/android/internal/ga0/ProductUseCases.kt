package com.valsafen.android.internal.ga0

import com.dravono.apps.android.analytics.AnalyticsService
import com.dravono.apps.core.data.model.ContentContext
import com.valsafen.android.internal.n40.b as Product
import com.valsafen.android.internal.u20.i as BookmarkState
import javax.inject.Inject

/** Analytics of the product list: c() a picked filter value, d() a search. */
class f @Inject constructor(private val analytics: AnalyticsService) {
    fun c(contentContext: ContentContext, viewId: String, filterValueId: String) =
        analytics.track("product_filter_selected", contentContext, "viewId" to viewId, "filterValueId" to filterValueId)

    fun d(contentContext: ContentContext, viewId: String, query: String) =
        analytics.track("product_search", contentContext, "viewId" to viewId, "query" to query)
}

/** Applies a bookmark change to a product (b) or to the recommended products (a). */
class h @Inject constructor() {
    fun b(product: Product, state: BookmarkState): Product =
        if (product.id == state.productId) product.copy(isBookmarked = state.isBookmarked) else product

    fun a(recommendations: c, state: BookmarkState): c = recommendations.copy(products = recommendations.products.map { b(it, state) })
}
