package com.valsafen.android.internal.ga0

import com.valsafen.android.internal.m40.d as SubcategoryItem
import com.valsafen.android.internal.n40.b as Product
import com.valsafen.android.internal.w10.f as AdvertisementData

/** An entry of the product list. */
sealed interface q

/** The subcategory banner. */
data class a(val subcategories: List<SubcategoryItem>) : q

/** The section title above the products. */
data class b(val title: String) : q

/** The recommended products; t() puts in a changed product. */
data class c(val products: List<Product>, val hasMore: Boolean) : q {
    fun t(product: Product) = copy(products = products.map { if (it.id == product.id) product else it })
}

/** The whole list while the first page loads. */
data object d : q

data class e(private val product: Product) : q {
    val id get() = product.id

    fun q() = product
}

/** The item after the products while the next page loads. */
data object l : q

/** The product list's state; e() the items, n() a changed copy. */
data class k(
    val items: List<q> = emptyList(),
    val homeAdBanner: AdvertisementData? = null,
    val hasBookmarksTab: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
) {
    fun e() = items

    fun n(
        items: List<q> = this.items,
        homeAdBanner: AdvertisementData? = this.homeAdBanner,
        hasBookmarksTab: Boolean = this.hasBookmarksTab,
        isLoading: Boolean = this.isLoading,
        error: String? = this.error,
    ) = copy(items = items, homeAdBanner = homeAdBanner, hasBookmarksTab = hasBookmarksTab, isLoading = isLoading, error = error)
}
