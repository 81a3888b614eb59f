/*
 * Products as the list shows them, and the converter from backend data; only event products get an
 * eventId.
 */
package com.valsafen.android.internal.productlist

import javax.inject.Inject

/** A product as the list shows it; eventId is set for an event's product. */
data class Product(val id: String, val name: String, val isBookmarked: Boolean, val eventId: String? = null)

enum class ProductType { RECOMMENDED, ALL }

/**
 * fromCommunity leaves eventId null.
 */
class ProductConverter @Inject constructor() {
    fun fromCommunity(product: ProductData.OfCommunity) = Product(product.id, product.name, product.isBookmarked)

    fun fromEvent(product: ProductData.OfEvent, eventId: String) =
        Product(product.id, product.name, product.isBookmarked, eventId)
}
