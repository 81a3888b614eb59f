/*
 * Rows of the product list and the state that holds them; each item kind is one row type the list
 * can show.
 */
package com.valsafen.android.internal.productlist

import com.valsafen.android.internal.banner.AdvertisementData

/** An entry of the product list. */
sealed interface ProductListItem

/** The subcategory banner. */
data class SubcategoriesItem(val subcategories: List<SubcategoryItem>) : ProductListItem

/** The section title above the products. */
data class SectionTitleItem(val title: String) : ProductListItem

/** The recommended products; withProduct() puts in a changed product. */
data class RecommendationsData(val products: List<Product>, val hasMore: Boolean) : ProductListItem {
    /**
     * Replaces the product by id and keeps order; with no match the list is unchanged. Unlike
     * ProductModifier, it swaps the whole product, not just the bookmark flag.
     */
    fun withProduct(product: Product) = copy(products = products.map { if (it.id == product.id) product else it })
}

/** The whole list while the first page loads. */
data object FullScreenLoadingItem : ProductListItem

data class ProductItem(private val product: Product) : ProductListItem {
    val id get() = product.id

    fun product() = product
}

/** The item after the products while the next page loads. */
data object NextPageLoadingItem : ProductListItem

/** The product list's state; update() a changed copy. */
data class ProductListState(
    val items: List<ProductListItem> = emptyList(),
    val homeAdBanner: AdvertisementData? = null,
    val hasBookmarksTab: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
) {
    /**
     * Works as copy() with the same defaults: arguments left out keep their current values, so
     * update(isLoading = false) changes only that flag.
     */
    fun update(
        items: List<ProductListItem> = this.items,
        homeAdBanner: AdvertisementData? = this.homeAdBanner,
        hasBookmarksTab: Boolean = this.hasBookmarksTab,
        isLoading: Boolean = this.isLoading,
        error: String? = this.error,
    ) = copy(items = items, homeAdBanner = homeAdBanner, hasBookmarksTab = hasBookmarksTab, isLoading = isLoading, error = error)
}
