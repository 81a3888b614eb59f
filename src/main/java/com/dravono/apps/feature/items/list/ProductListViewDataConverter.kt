package com.dravono.apps.feature.items.list

import com.valsafen.android.internal.a50.b as AppColoringManager
import com.valsafen.android.internal.b70.p as parseColor
import com.valsafen.android.internal.ga0.c as RecommendationsData
import com.valsafen.android.internal.ga0.e as ProductItem
import com.valsafen.android.internal.ga0.q as ProductListItem
import com.valsafen.android.internal.j20.q as Paged
import com.valsafen.android.internal.m40.d as SubcategoryItem
import com.valsafen.android.internal.n40.g as ProductConverter
import com.valsafen.android.internal.u20.a.a_2 as DomainProduct
import com.valsafen.android.internal.u20.a.b as DomainEventProduct
import com.valsafen.android.internal.u20.j as DomainSubcategory
import com.valsafen.android.internal.u20.t as ProductListDomainData
import com.valsafen.android.internal.u20.t.a as DomainWithCommunity
import com.valsafen.android.internal.u20.t.b as DomainWithEvent
import com.valsafen.android.internal.u20.y as ListLayout
import com.valsafen.android.internal.utils.nullIfEmpty
import javax.inject.Inject

class ProductListViewDataConverter @Inject constructor(
        private val appColoringManager: AppColoringManager,
        private val productConverter: ProductConverter,
) {

    /**
     * Used as an expression, this `when` must be exhaustive. A new domain subtype will not compile
     * until a branch is added here.
     */
    fun toListViewData(domainData: ProductListDomainData): ProductListViewData {
        return when (domainData) {
            is DomainWithCommunity -> convertWithCommunity(domainData)
            is DomainWithEvent -> convertWithEvent(domainData)
        }
    }

    private fun convertProducts(products: Paged<DomainProduct>): Paged<ProductListItem> {
        return Paged(
            products.f().map { ProductItem(productConverter.b(it)) },
            products.e()
        )
    }

    /**
     * The same event id, `domainData.p()`, is passed for every product here and for the
     * recommendations, so both lists are converted against one event.
     */
    private fun convertProductsWithEvent(products: Paged<DomainEventProduct>, eventId: String): Paged<ProductListItem> {
        return Paged(
            products.f().map { ProductItem(productConverter.c(it, eventId)) },
            products.e()
        )
    }

    private fun convertRecommendations(domainData: DomainWithEvent): RecommendationsData? {
        // An empty result becomes null, so the view never receives an empty RecommendationsData.
        val recommendationProducts = domainData.q().map {
            productConverter.c(it, domainData.p())
        }.nullIfEmpty() ?: return null
        // Strict comparison: with `r()` at 12 and 5 converted products, hasMore is true; at 5 and
        // 5 it is false.
        val hasMore = domainData.r() > recommendationProducts.size
        return RecommendationsData(recommendationProducts, hasMore)
    }

    private fun convertWithCommunity(domainData: DomainWithCommunity): ProductListViewData.WithCommunity {
        return ProductListViewData.WithCommunity(
            isGrid = domainData.e() == ListLayout.GRID,
            subcategories = convertSubcategories(domainData.d(), appColoringManager.f().g()),
            filters = domainData.b(),
            products = convertProducts(domainData.c()),
            advertisementsData = domainData.a(),
        )
    }

    private fun convertWithEvent(domainData: DomainWithEvent): ProductListViewData.WithEvent {
        return ProductListViewData.WithEvent(
            isGrid = domainData.e() == ListLayout.GRID,
            subcategories = convertSubcategories(domainData.d(), appColoringManager.f().g()),
            recommendations = convertRecommendations(domainData),
            filters = domainData.b(),
            products = convertProductsWithEvent(domainData.c(), domainData.p()),
            advertisementsData = domainData.a(),
        )
    }

    private fun convertSubcategories(subcategories: List<DomainSubcategory>, defaultColor: Int): List<SubcategoryItem> {
        return subcategories.map {
            // Falls back to the app-wide color whenever `g()` is null or `parseColor` yields null.
            val color = it.g()?.parseColor() ?: defaultColor
            SubcategoryItem(it.h(), it.j(), color, it.i())
        }
    }
}
