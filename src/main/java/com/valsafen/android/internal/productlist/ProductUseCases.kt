/*
 * Product list helpers: analytics events for filter picks and searches, and applying a bookmark
 * change to products already shown.
 */
package com.valsafen.android.internal.productlist

import com.dravono.apps.android.analytics.AnalyticsService
import com.dravono.apps.core.data.model.ContentContext
import javax.inject.Inject

/** Analytics of the product list: a picked filter value and a search. */
class ProductListAnalyticsUseCase @Inject constructor(private val analytics: AnalyticsService) {
    fun trackFilterSelected(contentContext: ContentContext, viewId: String, filterValueId: String) =
        analytics.track("product_filter_selected", contentContext, "viewId" to viewId, "filterValueId" to filterValueId)

    /**
     * The query is sent as given, with no trimming.
     */
    fun trackSearch(contentContext: ContentContext, viewId: String, query: String) =
        analytics.track("product_search", contentContext, "viewId" to viewId, "query" to query)
}

/** Applies a bookmark change to a product or to the recommended products. */
class ProductModifier @Inject constructor() {
    /**
     * Only the product with the change's id gets the new flag; any other comes back as the same
     * object.
     */
    fun applyToProduct(product: Product, state: ProductBookmarkState): Product =
        if (product.id == state.productId) product.copy(isBookmarked = state.isBookmarked) else product

    /**
     * hasMore is kept. For example, the change (p2, true) over [p1 off, p2 off] gives [p1 off, p2
     * on].
     */
    fun applyToRecommendations(recommendations: RecommendationsData, state: ProductBookmarkState): RecommendationsData =
        recommendations.copy(products = recommendations.products.map { applyToProduct(it, state) })
}
