package com.dravono.apps.feature.items.list

import com.valsafen.android.internal.filters.Filter
import com.valsafen.android.internal.ga0.c as RecommendationsData
import com.valsafen.android.internal.ga0.q as ProductListItem
import com.valsafen.android.internal.j20.q as Paged
import com.valsafen.android.internal.m40.d as SubcategoryItem
import com.valsafen.android.internal.w10.f as AdvertisementData

/**
 * Sealed, so a `when` over this type used as an expression must cover both variants. WithEvent
 * carries everything WithCommunity does plus `recommendations`.
 */
sealed class ProductListViewData {

    abstract val isGrid: Boolean
    abstract val subcategories: List<SubcategoryItem>
    abstract val filters: List<Filter>
    abstract val products: Paged<ProductListItem>
    abstract val advertisementsData: List<AdvertisementData>

    data class WithCommunity(
        override val isGrid: Boolean,
        override val subcategories: List<SubcategoryItem>,
        override val filters: List<Filter>,
        override val products: Paged<ProductListItem>,
        override val advertisementsData: List<AdvertisementData>,
    ) : ProductListViewData()

    /**
     * `recommendations` is null rather than an empty holder when the converter finds no
     * recommended products.
     */
    data class WithEvent(
        override val isGrid: Boolean,
        override val subcategories: List<SubcategoryItem>,
        override val filters: List<Filter>,
        override val products: Paged<ProductListItem>,
        val recommendations: RecommendationsData?,
        override val advertisementsData: List<AdvertisementData>,
    ) : ProductListViewData()
}
