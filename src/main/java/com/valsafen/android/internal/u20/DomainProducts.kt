package com.valsafen.android.internal.u20

import com.valsafen.android.internal.filters.Filter
import com.valsafen.android.internal.j20.q
import com.valsafen.android.internal.w10.f

/** A product as the backend returns it: of a community's list (a_2) or of an event's (b). */
sealed class a(val id: String, val name: String, val isBookmarked: Boolean) {
    class a_2(id: String, name: String, isBookmarked: Boolean) : a(id, name, isBookmarked)
    class b(id: String, name: String, isBookmarked: Boolean) : a(id, name, isBookmarked)
}

/** A product's bookmark as changed by the user. */
data class i(val productId: String, val isBookmarked: Boolean)

/** A subcategory: g() colour, h() id, i() image, j() name. */
data class j(private val id: String, private val name: String, private val color: String?, private val imageUrl: String?) {
    fun g() = color
    fun h() = id
    fun i() = imageUrl
    fun j() = name
}

enum class y { GRID, LIST }

/** One page of a product list: a() ads, b() filters, d() subcategories, e() layout. */
sealed class t(
    private val ads: List<f>,
    private val filters: List<Filter>,
    private val subcategories: List<j>,
    private val layout: y,
) {
    fun a() = ads
    fun b() = filters
    fun d() = subcategories
    fun e() = layout

    class a(
        ads: List<f>, filters: List<Filter>, subcategories: List<j>, layout: y,
        private val products: q<com.valsafen.android.internal.u20.a.a_2>,
    ) : t(ads, filters, subcategories, layout) {
        fun c() = products
    }

    /** Adds p() the event id, q() recommended products and r() how many are recommended in all. */
    class b(
        ads: List<f>, filters: List<Filter>, subcategories: List<j>, layout: y,
        private val products: q<com.valsafen.android.internal.u20.a.b>,
        private val eventId: String,
        private val recommendations: List<com.valsafen.android.internal.u20.a.b>,
        private val recommendationsTotal: Int,
    ) : t(ads, filters, subcategories, layout) {
        fun c() = products
        fun p() = eventId
        fun q() = recommendations
        fun r() = recommendationsTotal
    }
}
