/*
 * Fetches community views and product list pages from the backend, each as a cold Flow that emits
 * one value.
 */
package com.valsafen.android.internal.productlist

import com.dravono.apps.android.coreapi.CoreApi
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.core.ui.base.filter.BaseFilterViewModel.FetchPolicy
import com.valsafen.android.internal.community.CommunityView
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Products and communities from the backend: a community's view, a page of a product list view. */
class ProductRepository @Inject constructor(private val api: CoreApi) {
    /**
     * Each collection calls the backend again. An exception from the call reaches the collector,
     * and nothing is emitted.
     */
    fun communityView(communityId: String): Flow<CommunityView> = flow { emit(api.communityView(communityId)) }

    /**
     * Every argument except fetchPolicy goes to the backend unchanged.
     */
    @Suppress("UNUSED_PARAMETER") // the backend keeps no cache that a policy could skip
    fun products(
        viewId: String,
        query: String?,
        cursor: String?,
        filters: Core_EventProductsQueryFilterInput?,
        fetchPolicy: FetchPolicy,
    ): Flow<ProductListDomainData> = flow { emit(api.products(viewId, query, cursor, filters)) }
}
