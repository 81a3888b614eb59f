// Stand-in for the event platform's backend server: answers the app's remote calls in process by
// searching, filtering and paging the data of stubs/backend.json (or of the file that the system
// property backend.data names). Bookmarks are kept in memory.
package com.dravono.apps.android.backend

import com.dravono.apps.android.coreapi.CoreApi
import com.dravono.apps.android.coreapi.type.Core_EventProductExpressionFiltersInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_FilterOperation
import com.dravono.apps.core.data.model.session.SessionContext
import com.valsafen.android.internal.programlist.SessionPage
import com.valsafen.android.internal.programlist.PageInfo
import com.valsafen.android.internal.programlist.ProgramResponse
import com.valsafen.android.internal.programlist.DomainSession
import com.valsafen.android.internal.community.Community
import com.valsafen.android.internal.domain.DomainPersonContext
import com.valsafen.android.internal.slots.AvailableSlots
import com.valsafen.android.internal.slots.DomainSlot
import com.valsafen.android.internal.community.CommunityTab
import com.valsafen.android.internal.community.CommunityView
import com.valsafen.android.internal.filters.Filter
import com.valsafen.android.internal.programlist.SearchParams
import com.valsafen.android.internal.programlist.DayAggregation
import com.valsafen.android.internal.programlist.TrackAggregation
import com.valsafen.android.internal.paging.PageRequest
import com.valsafen.android.internal.paging.Paged
import com.valsafen.android.internal.programitems.SessionItem
import com.valsafen.android.internal.repository.ProgramPage
import com.valsafen.android.internal.productlist.ProductData
import com.valsafen.android.internal.productlist.DomainSubcategory
import com.valsafen.android.internal.productlist.ProductListDomainData
import com.valsafen.android.internal.productlist.ListLayout
import com.valsafen.android.internal.banner.AdvertisementData
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class BackendServer @Inject constructor() : CoreApi {
    private val data by lazy {
        JSONObject(
            System.getProperty("backend.data")?.let { File(it).readText() }
                ?: javaClass.getResource("/backend.json")!!.readText(),
        )
    }
    private val productBookmarks = mutableMapOf<String, Boolean>()
    private val sessionBookmarks = mutableMapOf<String, Boolean>()

    data class ConnectionRequest(val userId: String, val context: DomainPersonContext, val message: String?)

    val connectionRequests = mutableListOf<ConnectionRequest>()

    private fun list(name: String): List<JSONObject> = data.optJSONArray(name).objects()

    private fun JSONArray?.objects(): List<JSONObject> = this?.let { (0 until length()).map(::getJSONObject) }.orEmpty()

    private fun JSONObject.text(name: String): String? = if (has(name) && !isNull(name)) getString(name) else null

    private fun view(id: String) = list("views").first { it.getString("id") == id }

    /** Whether a product or session is of the view's event or community. */
    private fun JSONObject.belongsTo(view: JSONObject) =
        text("eventId") == view.text("eventId") && text("communityId") == view.text("communityId")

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
        val view = view(viewId)
        val eventId = view.text("eventId")
        val categoryFilter = filter?.categories?.getOrNull()
        val categoryId = categoryFilter?.categoryIds?.getOrNull()
        val children = list("categories").filter { categoryId != null && it.text("parentId") == categoryId }
        val categoryIds = categoryId?.let { id ->
            setOf(id) + if (categoryFilter.groupByParentCategories.getOrNull() == true) children.map { it.getString("id") } else emptyList()
        }
        val expressions = filter?.expressionFilters?.getOrNull()
        val viewProducts = list("products").filter { it.belongsTo(view) }
        val matching = viewProducts.filter { product ->
            (categoryIds == null || product.getString("categoryId") in categoryIds) &&
                (query == null || product.getString("name").contains(query, ignoreCase = true)) &&
                (expressions == null || matches(product.strings("filterValueIds"), expressions))
        }
        val (items, nextCursor) = page(matching, cursor, PRODUCT_PAGE_SIZE)
        val subcategories = children.map { DomainSubcategory(it.getString("id"), it.getString("name"), it.text("color"), it.text("imageUrl")) }
        val filters = list("filters").map { filter(it) }
        val layout = ListLayout.valueOf(view.getString("layout"))
        if (eventId == null) {
            val products = items.map { ProductData.OfCommunity(it.getString("id"), it.getString("name"), isBookmarked(it)) }
            return ProductListDomainData.WithCommunity(banners(viewId), filters, subcategories, layout, Paged(products, nextCursor))
        }
        val eventProduct = { p: JSONObject -> ProductData.OfEvent(p.getString("id"), p.getString("name"), isBookmarked(p)) }
        val recommended = viewProducts.filter { it.optBoolean("recommended") }
        return ProductListDomainData.WithEvent(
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

    private fun filter(json: JSONObject) = Filter(
        json.getString("id"),
        json.getString("name"),
        json.optJSONArray("values").objects().map { Filter.Value(it.getString("id"), it.getString("name")) },
    )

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

    /** A session's times are its day offset from [today] and its local start time in [zone]. */
    private fun session(json: JSONObject, today: LocalDate, zone: ZoneId): DomainSession {
        val start = today.plusDays(json.optLong("day")).atTime(LocalTime.parse(json.getString("start"))).atZone(zone)
        val bookmarked = sessionBookmarks[json.getString("id")] ?: json.optBoolean("bookmarked")
        val context = json.text("eventId")?.let { SessionContext.Event(it, bookmarked) }
            ?: SessionContext.Community(json.getString("communityId"), bookmarked)
        return DomainSession(json.getString("id"), json.getString("title"), start, start.plusMinutes(json.getLong("minutes")), context)
    }

    private fun List<DomainSession>.conflicts() = filter { a ->
        a.context.isBookmarked && any { b -> b !== a && b.context.isBookmarked && a.start < b.end && b.start < a.end }
    }

    override fun sessions(params: SearchParams, page: PageRequest?, eventId: String?): ProgramResponse {
        val view = view(params.contentId)
        val zone = ZoneId.of(params.timezoneId ?: "UTC")
        val today = params.now.withZoneSameInstant(zone).toLocalDate()
        val values = params.filters.flatMap { it.values }
        val bookmarksOnly = BOOKMARKED in values
        val aggregation = params.aggregation
        val all = list("sessions")
            .filter { it.belongsTo(view) }
            .map { session(it, today, zone) to it }
            .sortedBy { it.first.start }
        val matching = all.filter { (session, json) ->
            (params.searchQuery == null || session.title.contains(params.searchQuery, ignoreCase = true)) &&
                (values.none { it != BOOKMARKED } || json.strings("filterValueIds").any(values::contains)) &&
                (!bookmarksOnly || session.context.isBookmarked) &&
                when (aggregation) {
                    is TrackAggregation -> json.text("trackId") == aggregation.key()
                    is DayAggregation -> session.start.toLocalDate() == aggregation.day().withZoneSameInstant(zone).toLocalDate()
                    else -> true
                }
        }.map { it.first }
        val day = params.referenceDay.withZoneSameInstant(zone).toLocalDate()
        val (from, to) = when {
            page == null -> matching.count { it.start.toLocalDate() < day }.let { it to it + matching.count { s -> s.start.toLocalDate() == day } }
            page.backward -> page.cursor!!.toInt().let { maxOf(0, it - page.size) to it }
            else -> (page.cursor?.toInt() ?: 0).let { it to minOf(matching.size, it + page.size) }
        }
        val sessions = SessionPage(
            matching.subList(from, to),
            PageInfo(to.takeIf { it < matching.size }?.toString(), from.takeIf { it > 0 }?.toString(), matching.size),
        )
        val conflicts = all.map { it.first }.conflicts()
        return if (eventId == null) {
            ProgramResponse.Community(conflicts, sessions, bookmarksOnly)
        } else {
            ProgramResponse.Event(conflicts, sessions, bookmarksOnly, banners(params.contentId))
        }
    }

    override fun setSessionBookmark(sessionId: String, bookmarked: Boolean): Boolean {
        require(list("sessions").any { it.getString("id") == sessionId }) { "Unknown session $sessionId" }
        sessionBookmarks[sessionId] = bookmarked
        val sessions = list("sessions").map { session(it, LocalDate.EPOCH, ZoneOffset.UTC) }
        return sessions.conflicts().any { it.id == sessionId }
    }

    override fun program(viewId: String, query: String?, filterValueIds: List<String>, eventId: String?, communityId: String?): ProgramPage {
        val view = view(viewId)
        val today = LocalDate.now(ZoneOffset.UTC)
        val sessions = list("sessions").filter { session ->
            session.text("eventId") == eventId && session.text("communityId") == communityId &&
                (query == null || session.getString("title").contains(query, ignoreCase = true)) &&
                (filterValueIds.isEmpty() || session.strings("filterValueIds").any(filterValueIds::contains))
        }.map { session(it, today, ZoneOffset.UTC) }
        return ProgramPage(
            view.getString("title"),
            list("filters").map { filter(it) },
            sessions.size,
            sessions.map { SessionItem(it.id, it.title, it.start) },
        )
    }

    /** A person meets only under meeting rules, if willing; the next slot is the first free one still ahead. */
    override fun availableSlots(eventId: String, personId: String): AvailableSlots {
        val person = list("people").first { it.getString("id") == personId && it.text("eventId") == eventId }
        val rules = person.optJSONObject("meetingRules") ?: return AvailableSlots(null, false, false)
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        val next = rules.optJSONArray("freeSlots").objects()
            .map { slot ->
                val start = now.toLocalDate().plusDays(slot.getLong("day")).atTime(LocalTime.parse(slot.getString("start"))).atZone(ZoneOffset.UTC)
                DomainSlot(slot.getString("id"), start, start.plusMinutes(slot.getLong("minutes")))
            }
            .filter { it.start > now }
            .minByOrNull { it.start }
        return AvailableSlots(next, rules.getBoolean("canMeet"), true)
    }

    override fun sendConnectionRequest(userId: String, context: DomainPersonContext, message: String?) {
        require(list("people").any { it.getString("id") == userId }) { "Unknown user $userId" }
        connectionRequests += ConnectionRequest(userId, context, message)
    }

    private companion object {
        const val BOOKMARKED = "bookmarked"
        const val PRODUCT_PAGE_SIZE = 4
        const val RECOMMENDATIONS_SHOWN = 2
    }
}
