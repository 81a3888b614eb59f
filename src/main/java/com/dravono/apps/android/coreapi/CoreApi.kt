/*
 * Declares every backend call as a plain synchronous function that returns its domain result
 * directly, with no callback or Rx type, so the caller chooses the thread. AppModule binds it to
 * BackendServer. Lists are addressed by a view id and paged by an opaque cursor string.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.valsafen.android.internal.programlist.ProgramResponse
import com.valsafen.android.internal.community.CommunityView
import com.valsafen.android.internal.domain.DomainPersonContext
import com.valsafen.android.internal.slots.AvailableSlots
import com.valsafen.android.internal.programlist.SearchParams
import com.valsafen.android.internal.repository.ProgramPage
import com.valsafen.android.internal.paging.PageRequest
import com.valsafen.android.internal.productlist.ProductListDomainData
import com.valsafen.android.internal.banner.AdvertisementData

/** The remote calls the app makes to the event platform's backend. */
interface CoreApi {
    /** A page of a product list view; cursor null for the first page. */
    fun products(viewId: String, query: String?, cursor: String?, filter: Core_EventProductsQueryFilterInput?): ProductListDomainData

    /**
     * Looked up by community id alone, with no view id or paging.
     */
    fun communityView(communityId: String): CommunityView

    /** Sets a product's bookmark and returns the stored value. */
    fun setProductBookmark(productId: String, bookmarked: Boolean): Boolean

    /**
     * BannerManager.loadAds keeps only the first element, and an empty list leaves no banner.
     */
    fun banners(viewId: String): List<AdvertisementData>

    /** The sessions of a program view: the reference day's without a page, else a page by cursor. */
    fun sessions(params: SearchParams, page: PageRequest?, eventId: String?): ProgramResponse

    /** Sets a session's bookmark; true when it now clashes with another bookmarked session. */
    fun setSessionBookmark(sessionId: String, bookmarked: Boolean): Boolean

    /** The sessions of an event's or a community's program view that match the search and any of the values. */
    fun availableSlots(eventId: String, personId: String): AvailableSlots

    /** Stores a connection request to the user; fails for an unknown user. */
    fun sendConnectionRequest(userId: String, context: DomainPersonContext, message: String?)

    /**
     * Unlike sessions, filters arrive as a flat list of value ids, and the event and community
     * come as two separate nullable ids.
     */
    fun program(viewId: String, query: String?, filterValueIds: List<String>, eventId: String?, communityId: String?): ProgramPage
}
