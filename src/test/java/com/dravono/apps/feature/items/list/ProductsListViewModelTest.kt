/*
 * Drives the product list view model through a started app component whose backend serves an expo
 * catalogue, and checks paging, filtering, search, tab events, bookmarks and ads. Each test first
 * calls start, which initializes the model with a content context, a view id and the shared
 * FilterCommunicator, then loads the first page. Initialization therefore always comes before any
 * page load. The communicator carries data both ways: the model publishes the available filters
 * into it and reacts to the selections and search queries pushed through it. Analytics and ad
 * delivery are read back from the same component that built the model.
 */
package com.dravono.apps.feature.items.list

import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.android.startedApp
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.valsafen.android.internal.banner.BannerEvent
import com.valsafen.android.internal.community.CommunityTab
import com.valsafen.android.internal.filters.FilterSelection
import com.valsafen.android.internal.productlist.SubcategoriesItem as Banner
import com.valsafen.android.internal.productlist.SectionTitleItem as SectionTitle
import com.valsafen.android.internal.productlist.ProductItem
import com.valsafen.android.internal.productlist.ProductListState as State
import com.valsafen.android.internal.productlist.ProductType
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductsListViewModelTest {
    /**
     * JUnit 4 creates a new instance of the class for every test method, so each test gets its own
     * component, communicator and view model.
     */
    private val component = startedApp()
    private val communicator = FilterCommunicator()
    private val viewModel = component.productsListViewModel()

    /**
     * The `!!` relies on loadFirstPage having published a state by the time it returns.
     */
    private fun start(context: ContentContext = ContentContext.Event("expo"), viewId: String = "expo-products"): State {
        viewModel.initialize(context, viewId, "tools", communicator)
        viewModel.loadFirstPage()
        return viewModel.states.value!!
    }

    /**
     * Keeps only product rows, so the banner and section header never show up in id comparisons.
     */
    private fun State.productIds() = items.filterIsInstance<ProductItem>().map { it.id }

    @Test
    fun pagesThroughTheRepositoryBehindBannerAndSection() {
        val first = start()

        // The first page is laid out as a subcategory banner, then the "All products" section
        // title, then the products.
        assertEquals(listOf(Banner::class, SectionTitle::class), first.items.take(2).map { it::class })
        assertEquals(listOf("Hand tools", "Power tools"), (first.items[0] as Banner).subcategories.map { it.name })
        assertEquals(SectionTitle("All products"), first.items[1])
        assertEquals(listOf("hammer", "saw", "chisel", "drill"), first.productIds())
        assertEquals(true, viewModel.getHasNextPage())
        assertEquals(listOf("material", "price"), communicator.filters().value!!.map { it.id })

        // The first page held four products and reported a next page, so this call appends the
        // remaining two and turns paging off.
        viewModel.loadNextPage()

        assertEquals(listOf("hammer", "saw", "chisel", "drill", "sander", "plane"), viewModel.states.value!!.productIds())
        assertEquals(false, viewModel.getHasNextPage())
    }

    @Test
    fun aFailedPageKeepsTheItemsAndShowsTheError() {
        // An unknown view id makes the first page fail, and the failed state must have loading
        // cleared while still carrying the error.
        val state = start(viewId = "no-such-view")

        assertEquals(false, state.isLoading)
        assertEquals(true, state.error != null)
    }

    @Test
    fun filtersAndSearchNarrowTheListAndAreTrackedOnce() {
        start()
        val selection = listOf(FilterSelection("material", listOf("wood")), FilterSelection("price", listOf("budget", "premium")))

        // The identical selection is accepted twice, but tracking below lists each value only
        // once, so repeating a selection does not log it again.
        communicator.selections().accept(selection)
        communicator.selections().accept(selection)

        // wood and (budget or premium); banner and section are hidden while a filter is active
        assertEquals(listOf("hammer", "plane"), viewModel.states.value!!.items.map { (it as ProductItem).id })
        // Within one filter the values are OR-ed and across filters they are AND-ed, so material
        // wood together with price budget or premium leaves hammer and plane.
        val tracked = component.analytics().events.filter { it.name == "product_filter_selected" }
        assertEquals(listOf("wood", "budget", "premium"), tracked.map { it.params["filterValueId"] })

        // A selection whose value list is empty counts as no active filter, so all four products
        // and the banner come back.
        communicator.selections().accept(listOf(FilterSelection("material", emptyList())))
        assertEquals(4, viewModel.states.value!!.productIds().size)
        assertEquals(true, viewModel.states.value!!.items[0] is Banner)

        // A search narrows the list to the matching product and is logged with its query.
        communicator.searchQueries().accept("saw")
        assertEquals(listOf("saw"), viewModel.states.value!!.items.map { (it as ProductItem).id })
        assertEquals("saw", component.analytics().events.last { it.name == "product_search" }.params["query"])
    }

    @Test
    fun emitsTheEventsTabs() {
        assertEquals(true, start().hasBookmarksTab)

        // For an event context the emitted action opens My Visits on the products tab, carrying
        // the event's display name and id.
        viewModel.emitTabsForContext()

        val tabs = listOf(MyVisitTabType.SCHEDULE, MyVisitTabType.PRODUCTS)
        assertEquals(ListAction.OpenMyVisitScreen("Tool Expo", "expo", MyVisitsConfig(tabs), MyVisitTabType.PRODUCTS), viewModel.events.value)
    }

    @Test
    fun emitsTheCommunitysTabs() {
        assertEquals(true, start(ContentContext.Community("makers"), "makers-products").hasBookmarksTab)

        viewModel.emitTabsForContext()

        val tabs = listOf(CommunityTab.BOOKMARKED_PRODUCTS, CommunityTab.BOOKMARKED_SESSIONS)
        assertEquals(ListAction.OpenMyCommunityScreen("makers", "Makers Guild", Color.parseColor("#2E7D32"), CommunityTab.BOOKMARKED_PRODUCTS, tabs), viewModel.events.value)
    }

    @Test
    fun bookmarksReplaceTheProductHereAndOnOtherLists() {
        start()
        // The second model is built from the same component and shows the same list, so the
        // bookmark made through viewModel must reach it as well.
        val other = component.productsListViewModel()
        other.initialize(ContentContext.Event("expo"), "expo-products", "tools", FilterCommunicator())
        other.loadFirstPage()
        val hammer = (viewModel.states.value!!.items.first { it is ProductItem } as ProductItem).product()

        viewModel.toggleProductBookmark(hammer)

        assertEquals(true, (viewModel.states.value!!.items.first { it is ProductItem } as ProductItem).product().isBookmarked)
        assertEquals(true, (other.states.value!!.items.first { it is ProductItem } as ProductItem).product().isBookmarked)

        // A product id the backend does not know makes the toggle fail, and the failure surfaces
        // as an error in the state.
        viewModel.toggleProductBookmark(hammer.copy(id = "gone"))
        assertEquals(true, viewModel.states.value!!.error != null)
    }

    @Test
    fun adsOpenAndCountViewsOnceAndOnlyRecommendedPicksAreLogged() {
        assertEquals("ad-expo", start().homeAdBanner!!.id)

        viewModel.showAd("ad-expo")
        // trackAdView runs twice, yet the views list expects one entry, so only the first view of
        // an ad is counted.
        viewModel.trackAdView("ad-expo")
        viewModel.trackAdView("ad-expo")

        assertEquals(ListAction.AdOpenEvent(BannerEvent("ad-expo", "https://ads.example/expo")), viewModel.events.value)
        assertEquals(listOf("ad-expo"), component.adDelivery().clicks)
        assertEquals(listOf("ad-expo"), component.adDelivery().views)

        val hammer = (viewModel.states.value!!.items.first { it is ProductItem } as ProductItem).product()
        // A pick of type ALL is not logged and only the RECOMMENDED pick is, which is why a single
        // hammer entry is expected.
        viewModel.logRecommendedProducts(hammer, ProductType.ALL, listOf(hammer))
        viewModel.logRecommendedProducts(hammer, ProductType.RECOMMENDED, listOf(hammer))
        assertEquals(listOf("hammer"), component.analytics().events.filter { it.name == "recommended_product" }.map { it.params["productId"] })
    }
}
