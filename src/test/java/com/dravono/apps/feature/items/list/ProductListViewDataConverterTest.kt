/*
 * Tests how product list domain data becomes view data: an event's page with subcategory colours
 * and recommendations, and a community's page. A last test runs a full started app to see when the
 * recommendations header appears. The converter is built directly from the application context,
 * and the last test swaps the backend data through a system property.
 */
package com.dravono.apps.feature.items.list

import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.R
import com.dravono.apps.android.startedApp
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.valsafen.android.internal.productlist.RecommendationsData as Recommendations
import com.valsafen.android.internal.paging.Paged
import com.valsafen.android.internal.productlist.ProductData as DomainProduct
import com.valsafen.android.internal.productlist.DomainSubcategory
import com.valsafen.android.internal.productlist.ProductListDomainData as DomainData
import com.valsafen.android.internal.productlist.ListLayout
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductListViewDataConverterTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Both collaborators are built directly, not taken from the component.
     */
    private val converter = ProductListViewDataConverter(com.valsafen.android.internal.color.AppColoringManager(app), com.valsafen.android.internal.productlist.ProductConverter())
    /**
     * Each event product uses its id for the first two fields, with the flag false.
     */
    private val product = { id: String -> DomainProduct.OfEvent(id, id, false) }

    /**
     * Event data with one subcategory that has a colour string and one without, a grid layout, one
     * product p on a page with no next cursor, event id expo, products r1 to r-recommended as
     * recommendations, and total as their overall count.
     */
    private fun withEvent(recommended: Int, total: Int) = converter.toListViewData(
        DomainData.WithEvent(
            emptyList(), emptyList(), listOf(DomainSubcategory("s1", "One", "#FF0000", null), DomainSubcategory("s2", "Two", null, null)),
            ListLayout.GRID, Paged(listOf(product("p")), null), "expo", (1..recommended).map { product("r$it") }, total,
        ),
    ) as ProductListViewData.WithEvent

    @Test
    fun convertsAnEventsPage() {
        val data = withEvent(recommended = 2, total = 3)

        assertEquals(true, data.isGrid)
        // The subcategory without a colour falls back to the app's primary colour resource.
        assertEquals(listOf(Color.RED, app.getColor(R.color.app_primary)), data.subcategories.map { it.color })
        // The product takes its event id, expo, from the page data.
        assertEquals("expo", data.products.items().single().let { (it as com.valsafen.android.internal.productlist.ProductItem).product().eventId })
        assertEquals(listOf("r1", "r2"), data.recommendations!!.products.map { it.id })
        // Two recommended out of three in all leaves more to load; two out of two leaves none.
        assertEquals(true, data.recommendations!!.hasMore)
        assertEquals(false, withEvent(recommended = 2, total = 2).recommendations!!.hasMore)
        // No recommended products and a total of 0 give no recommendations section at all.
        assertNull(withEvent(recommended = 0, total = 0).recommendations)
    }

    @Test
    fun aCommunitysPageIsAListWithoutEvent() {
        val data = converter.toListViewData(
            DomainData.WithCommunity(emptyList(), emptyList(), emptyList(), ListLayout.LIST, Paged(listOf(DomainProduct.OfCommunity("p", "P", true)), "1")),
        )

        assertEquals(false, data.isGrid)
        // The page's next cursor passes through unchanged.
        assertEquals("1", data.products.nextCursor())
        // Community products carry no event id.
        assertNull((data.products.items().single() as com.valsafen.android.internal.productlist.ProductItem).product().eventId)
    }

    /** The recommendations header shows from 50 loaded products on, and never while searching. */
    @Test
    fun recommendationsHeaderNeedsFiftyLoadedProducts() {
        // Sixty products of event expo, all recommended and all in category tools.
        val products = (1..60).joinToString(",") { """{"id": "p$it", "name": "Product $it", "eventId": "expo", "categoryId": "tools", "recommended": true}""" }
        val file = File.createTempFile("backend", ".json").apply {
            // The backend data: one list layout view v of expo, category tools and the sixty
            // products.
            writeText("""{"views": [{"id": "v", "eventId": "expo", "layout": "LIST"}], "categories": [{"id": "tools", "name": "Tools"}], "products": [$products]}""")
        }
        // Set before startedApp() and cleared in finally, so later tests do not read this file.
        System.setProperty("backend.data", file.path)
        try {
            val viewModel = startedApp().productsListViewModel()
            viewModel.initialize(ContentContext.Event("expo"), "v", "tools", FilterCommunicator())
            viewModel.loadFirstPage()
            // The first page plus eleven more still leave the list below the threshold, so it
            // starts with products.
            repeat(11) { viewModel.loadNextPage() }
            // A lambda, so it reads the current state again after each load.
            val headerAt = { viewModel.states.value!!.items.take(2).map { it::class } }
            assertEquals(List(2) { com.valsafen.android.internal.productlist.ProductItem::class }, headerAt())

            // One more page crosses the threshold.
            viewModel.loadNextPage()

            // The header puts the recommendations item first, then a section title, ahead of the
            // products.
            assertEquals(listOf(Recommendations::class, com.valsafen.android.internal.productlist.SectionTitleItem::class), headerAt())
        } finally {
            System.clearProperty("backend.data")
        }
    }
}
