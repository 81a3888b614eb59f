/*
 * Holds the ready-to-render state of a product list in two variants, one tied to a community and
 * one tied to an event. Both variants share layout, subcategory, filter, paged product and
 * advertisement fields through abstract properties. Only the event variant adds recommendations.
 */
package com.dravono.apps.feature.items.list

import com.valsafen.android.internal.filters.Filter
import com.valsafen.android.internal.productlist.RecommendationsData
import com.valsafen.android.internal.productlist.ProductListItem
import com.valsafen.android.internal.paging.Paged
import com.valsafen.android.internal.productlist.SubcategoryItem
import com.valsafen.android.internal.banner.AdvertisementData

sealed class ProductListViewData {

    abstract val isGrid: Boolean
    abstract val subcategories: List<SubcategoryItem>
    abstract val filters: List<Filter>
    /**
     * Carries the items together with the next cursor taken from the domain page.
     */
    abstract val products: Paged<ProductListItem>
    abstract val advertisementsData: List<AdvertisementData>

    data class WithCommunity(
        override val isGrid: Boolean,
        override val subcategories: List<SubcategoryItem>,
        override val filters: List<Filter>,
        override val products: Paged<ProductListItem>,
        override val advertisementsData: List<AdvertisementData>,
    ) : ProductListViewData()

    data class WithEvent(
        override val isGrid: Boolean,
        override val subcategories: List<SubcategoryItem>,
        override val filters: List<Filter>,
        override val products: Paged<ProductListItem>,
        val recommendations: RecommendationsData?,
        override val advertisementsData: List<AdvertisementData>,
    ) : ProductListViewData()
}
