package com.valsafen.android.internal.p30

import com.dravono.apps.android.coreapi.CoreApi
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.core.ui.base.filter.BaseFilterViewModel.FetchPolicy
import com.valsafen.android.internal.d20.k as CommunityView
import com.valsafen.android.internal.u20.t as ProductListDomainData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Products and communities from the backend: c() a community, k() a page of a product list view. */
class m1 @Inject constructor(private val api: CoreApi) {
    fun c(communityId: String): Flow<CommunityView> = flow { emit(api.communityView(communityId)) }

    @Suppress("UNUSED_PARAMETER") // the backend keeps no cache that a policy could skip
    fun k(
        viewId: String,
        query: String?,
        cursor: String?,
        filters: Core_EventProductsQueryFilterInput?,
        fetchPolicy: FetchPolicy,
    ): Flow<ProductListDomainData> = flow { emit(api.products(viewId, query, cursor, filters)) }
}
