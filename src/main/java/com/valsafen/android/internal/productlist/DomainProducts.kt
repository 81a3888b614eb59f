/*
 * Backend models of a product list page. ProductData's two kinds carry the same fields and differ
 * only in type, which tells community products from event ones. ProductListDomainData shares ads,
 * filters, subcategories and layout, and each of its two kinds adds a page of the matching product
 * kind.
 */
package com.valsafen.android.internal.productlist

import com.valsafen.android.internal.banner.AdvertisementData
import com.valsafen.android.internal.filters.Filter
import com.valsafen.android.internal.paging.Paged

/** A product as the backend returns it: of a community's list or of an event's. */
sealed class ProductData(val id: String, val name: String, val isBookmarked: Boolean) {
    /**
     * These are plain classes, not data classes, so two products with equal fields are still
     * unequal unless they are the same object.
     */
    class OfCommunity(id: String, name: String, isBookmarked: Boolean) : ProductData(id, name, isBookmarked)
    class OfEvent(id: String, name: String, isBookmarked: Boolean) : ProductData(id, name, isBookmarked)
}

/** A product's bookmark as changed by the user. */
data class ProductBookmarkState(val productId: String, val isBookmarked: Boolean)

/** A subcategory. */
data class DomainSubcategory(private val id: String, private val name: String, private val color: String?, private val imageUrl: String?) {
    /**
     * color and imageUrl may be null, and color is text, not a parsed colour.
     */
    fun color() = color
    fun id() = id
    fun imageUrl() = imageUrl
    fun name() = name
}

enum class ListLayout { GRID, LIST }

/** One page of a product list: ads, filters, subcategories and layout. */
sealed class ProductListDomainData(
    private val ads: List<AdvertisementData>,
    private val filters: List<Filter>,
    private val subcategories: List<DomainSubcategory>,
    private val layout: ListLayout,
) {
    fun ads() = ads
    fun filters() = filters
    fun subcategories() = subcategories
    fun layout() = layout

    /**
     * Carries no event id, and its page holds only OfCommunity products.
     */
    class WithCommunity(
        ads: List<AdvertisementData>, filters: List<Filter>, subcategories: List<DomainSubcategory>, layout: ListLayout,
        private val products: Paged<ProductData.OfCommunity>,
    ) : ProductListDomainData(ads, filters, subcategories, layout) {
        fun products() = products
    }

    /** Adds the event id, the recommended products and how many are recommended in all. */
    class WithEvent(
        ads: List<AdvertisementData>, filters: List<Filter>, subcategories: List<DomainSubcategory>, layout: ListLayout,
        private val products: Paged<ProductData.OfEvent>,
        private val eventId: String,
        private val recommendations: List<ProductData.OfEvent>,
        private val recommendationsTotal: Int,
    ) : ProductListDomainData(ads, filters, subcategories, layout) {
        fun products() = products
        fun eventId() = eventId
        fun recommendations() = recommendations
        /**
         * Stored apart from recommendations, so it need not equal recommendations.size.
         */
        fun recommendationsTotal() = recommendationsTotal
    }
}
