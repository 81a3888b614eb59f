// Stand-in for the event platform's backend server: answers the app's remote calls in process by
// searching, filtering and paging the data of stubs/backend.json (or of the file that the system
// property backend.data names). Bookmarks are kept in memory.
package com.dravono.apps.android.backend

import com.dravono.apps.android.coreapi.CoreApi
import com.dravono.apps.android.coreapi.type.Core_EventProductExpressionFiltersInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_FilterOperation
import com.valsafen.android.internal.d20.Community
import com.valsafen.android.internal.d20.f as CommunityTab
import com.valsafen.android.internal.d20.k as CommunityView
import com.valsafen.android.internal.filters.Filter
import com.valsafen.android.internal.j20.q as Paged
import com.valsafen.android.internal.u20.a as DomainProduct
import com.valsafen.android.internal.u20.j as DomainSubcategory
import com.valsafen.android.internal.u20.t as ProductListDomainData
import com.valsafen.android.internal.u20.y as ListLayout
import com.valsafen.android.internal.w10.f as AdvertisementData
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class BackendServer @Inject constructor() : CoreApi {
    private val data = JSONObject(
        System.getProperty("backend.data")?.let { File(it).readText() }
            ?: javaClass.getResource("/backend.json")!!.readText(),
    )
    private val productBookmarks = mutableMapOf<String, Boolean>()

    private fun list(name: String): List<JSONObject> = data.optJSONArray(name).objects()

    private fun JSONArray?.objects(): List<JSONObject> = this?.let { (0 until length()).map(::getJSONObject) }.orEmpty()

    private fun JSONObject.text(name: String): String? = if (has(name) && !isNull(name)) getString(name) else null

    private fun JSONObject.strings(name: String): List<String> =
        optJSONArray(name)?.let { array -> (0 until array.length()).map(array::getString) }.orEmpty()

    /** Cursors are the index of the first item of a page. */
    private fun <T> page(items: List<T>, cursor: String?, size: Int): Pair<List<T>, String?> {
        val start = cursor?.toInt() ?: 0
        val end = minOf(start + size, items.size)
        return items.subList(start, end) to end.takeIf { it < items.size }?.toString()
    }

    override fun products(
        viewId: String,
        query: String?,
        cursor: String?,
        filter: Core_EventProductsQueryFilterInput?,
    ): ProductListDomainData {
        val view = list("views").first { it.getString("id") == viewId }
        val eventId = view.text("eventId")
        val categoryFilter = filter?.categories?.getOrNull()
        val categoryId = categoryFilter?.categoryIds?.getOrNull()
        val children = list("categories").filter { categoryId != null && it.text("parentId") == categoryId }
        val categoryIds = categoryId?.let { id ->
            setOf(id) + if (categoryFilter.groupByParentCategories.getOrNull() == true) children.map { it.getString("id") } else emptyList()
        }
        val expressions = filter?.expressionFilters?.getOrNull()
        val viewProducts = list("products").filter {
            it.text("eventId") == eventId && it.text("communityId") == view.text("communityId")
        }
        val matching = viewProducts.filter { product ->
            (categoryIds == null || product.getString("categoryId") in categoryIds) &&
                (query == null || product.getString("name").contains(query, ignoreCase = true)) &&
                (expressions == null || matches(product.strings("filterValueIds"), expressions))
        }
        val (items, nextCursor) = page(matching, cursor, PRODUCT_PAGE_SIZE)
        val subcategories = children.map { DomainSubcategory(it.getString("id"), it.getString("name"), it.text("color"), it.text("imageUrl")) }
        val filters = list("filters").map { f ->
            Filter(f.getString("id"), f.getString("name"), f.optJSONArray("values").objects().map { Filter.Value(it.getString("id"), it.getString("name")) })
        }
        val layout = ListLayout.valueOf(view.getString("layout"))
        if (eventId == null) {
            val products = items.map { DomainProduct.a_2(it.getString("id"), it.getString("name"), isBookmarked(it)) }
            return ProductListDomainData.a(banners(viewId), filters, subcategories, layout, Paged(products, nextCursor))
        }
        val eventProduct = { p: JSONObject -> DomainProduct.b(p.getString("id"), p.getString("name"), isBookmarked(p)) }
        val recommended = viewProducts.filter { it.optBoolean("recommended") }
        return ProductListDomainData.b(
            banners(viewId), filters, subcategories, layout, Paged(items.map(eventProduct), nextCursor),
            eventId, recommended.take(RECOMMENDATIONS_SHOWN).map(eventProduct), recommended.size,
        )
    }

    /** Each expression matches some or all of its ids; the expressions must all match, or some. */
    private fun matches(valueIds: List<String>, filters: Core_EventProductExpressionFiltersInput): Boolean {
        val results = filters.expressions.map { expression ->
            val ids = expression.eventFilterValueIds
            if (ids.filterOperation == Core_FilterOperation.SOME_SHOULD_MATCH) ids.ids.any(valueIds::contains) else valueIds.containsAll(ids.ids)
        }
        return if (filters.expressionsOperation.getOrNull() == Core_FilterOperation.SOME_SHOULD_MATCH) results.any { it } else results.all { it }
    }

    private fun isBookmarked(product: JSONObject) = productBookmarks[product.getString("id")] ?: product.optBoolean("bookmarked")

    override fun communityView(communityId: String): CommunityView {
        val community = list("communities").first { it.getString("id") == communityId }
        return CommunityView(
            Community(communityId, community.text("name"), community.text("color")),
            community.strings("tabs").map(CommunityTab::valueOf),
        )
    }

    override fun setProductBookmark(productId: String, bookmarked: Boolean): Boolean {
        require(list("products").any { it.getString("id") == productId }) { "Unknown product $productId" }
        productBookmarks[productId] = bookmarked
        return bookmarked
    }

    override fun banners(viewId: String): List<AdvertisementData> =
        list("banners").filter { it.getString("viewId") == viewId }
            .map { AdvertisementData(it.getString("id"), it.getString("imageUrl"), it.getString("url")) }

    private companion object {
        const val PRODUCT_PAGE_SIZE = 4
        const val RECOMMENDATIONS_SHOWN = 2
    }
}
