package com.valsafen.android.internal.n40

import com.valsafen.android.internal.n40.b as Product
import javax.inject.Inject

/** A product as the list shows it; eventId is set for an event's product. */
data class b(val id: String, val name: String, val isBookmarked: Boolean, val eventId: String? = null)

enum class s { RECOMMENDED, ALL }

class g @Inject constructor() {
    fun b(product: com.valsafen.android.internal.u20.a.a_2) = Product(product.id, product.name, product.isBookmarked)

    fun c(product: com.valsafen.android.internal.u20.a.b, eventId: String) =
        Product(product.id, product.name, product.isBookmarked, eventId)
}
