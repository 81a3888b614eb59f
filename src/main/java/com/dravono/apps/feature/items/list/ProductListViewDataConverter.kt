/*
 * Turns domain product-list data into the view-state variants, choosing the community or event
 * path by the domain type. Each path reads the layout flag and converts subcategories, using the
 * app's primary color as their fallback color. Filters and ads pass through unchanged. Paged
 * products are mapped through the injected product converter, and the next cursor is kept. The
 * event path also feeds the event id into each product conversion and builds optional
 * recommendations with a has-more flag.
 */
package com.dravono.apps.feature.items.list

import com.valsafen.android.internal.color.AppColoringManager
import com.valsafen.android.internal.color.parseColor
import com.valsafen.android.internal.productlist.RecommendationsData
import com.valsafen.android.internal.productlist.ProductItem
import com.valsafen.android.internal.productlist.ProductListItem
import com.valsafen.android.internal.paging.Paged
import com.valsafen.android.internal.productlist.SubcategoryItem
import com.valsafen.android.internal.productlist.ProductConverter
import com.valsafen.android.internal.productlist.ProductData.OfCommunity as DomainProduct
import com.valsafen.android.internal.productlist.ProductData.OfEvent as DomainEventProduct
import com.valsafen.android.internal.productlist.DomainSubcategory
import com.valsafen.android.internal.productlist.ProductListDomainData
import com.valsafen.android.internal.productlist.ProductListDomainData.WithCommunity as DomainWithCommunity
import com.valsafen.android.internal.productlist.ProductListDomainData.WithEvent as DomainWithEvent
import com.valsafen.android.internal.productlist.ListLayout
import com.valsafen.android.internal.utils.nullIfEmpty
import javax.inject.Inject

class ProductListViewDataConverter @Inject constructor(
        private val appColoringManager: AppColoringManager,
        private val productConverter: ProductConverter,
) {

    /**
     * The when is used as an expression without an else, so a new domain variant does not compile
     * until it gets a branch here.
     */
    fun toListViewData(domainData: ProductListDomainData): ProductListViewData {
        return when (domainData) {
            is DomainWithCommunity -> convertWithCommunity(domainData)
            is DomainWithEvent -> convertWithEvent(domainData)
        }
    }

    /**
     * Only the items are mapped; the cursor is copied as is, so the next page starts where the
     * domain page ended.
     */
    private fun convertProducts(products: Paged<DomainProduct>): Paged<ProductListItem> {
        return Paged(
            products.items().map { ProductItem(productConverter.fromCommunity(it)) },
            products.nextCursor()
        )
    }

    /**
     * The same event id, `domainData.eventId()`, is passed for every product here and for the
     * recommendations, so both lists are converted against one event.
     */
    private fun convertProductsWithEvent(products: Paged<DomainEventProduct>, eventId: String): Paged<ProductListItem> {
        return Paged(
            products.items().map { ProductItem(productConverter.fromEvent(it, eventId)) },
            products.nextCursor()
        )
    }

    /**
     * When nullIfEmpty gives null for the mapped list, the elvis returns null at once and no
     * RecommendationsData is built.
     */
    private fun convertRecommendations(domainData: DomainWithEvent): RecommendationsData? {
        val recommendationProducts = domainData.recommendations().map {
            productConverter.fromEvent(it, domainData.eventId())
        }.nullIfEmpty() ?: return null
        // Strict comparison: with `recommendationsTotal()` at 12 and 5 converted products, hasMore is true; at 5 and
        // 5 it is false.
        val hasMore = domainData.recommendationsTotal() > recommendationProducts.size
        return RecommendationsData(recommendationProducts, hasMore)
    }

    /**
     * The primary color is read from appColoringManager on every call, so a color change applies
     * to the next conversion.
     */
    private fun convertWithCommunity(domainData: DomainWithCommunity): ProductListViewData.WithCommunity {
        // isGrid is true only for ListLayout.GRID; any other layout value gives false.
        return ProductListViewData.WithCommunity(
            isGrid = domainData.layout() == ListLayout.GRID,
            subcategories = convertSubcategories(domainData.subcategories(), appColoringManager.colors().primary()),
            filters = domainData.filters(),
            products = convertProducts(domainData.products()),
            advertisementsData = domainData.ads(),
        )
    }

    private fun convertWithEvent(domainData: DomainWithEvent): ProductListViewData.WithEvent {
        return ProductListViewData.WithEvent(
            isGrid = domainData.layout() == ListLayout.GRID,
            subcategories = convertSubcategories(domainData.subcategories(), appColoringManager.colors().primary()),
            recommendations = convertRecommendations(domainData),
            filters = domainData.filters(),
            products = convertProductsWithEvent(domainData.products(), domainData.eventId()),
            advertisementsData = domainData.ads(),
        )
    }

    /**
     * The result keeps the order and size of the input, one SubcategoryItem per domain
     * subcategory.
     */
    private fun convertSubcategories(subcategories: List<DomainSubcategory>, defaultColor: Int): List<SubcategoryItem> {
        return subcategories.map {
            // Falls back to the app-wide color whenever `color()` is null or `parseColor` yields null.
            val color = it.color()?.parseColor() ?: defaultColor
            SubcategoryItem(it.id(), it.name(), color, it.imageUrl())
        }
    }
}
