/*
 * Drives a paged, filterable product list for either an event or a community context.
 * BaseFilterViewModel calls back into loadPage, mergeItems, toFilterInput and the show and on
 * hooks here. initialize must run first: it stores the context, view id and category, resets the
 * state, works out whether a bookmarks tab exists and subscribes to bookmark changes. Each page
 * from productRepository passes through productListViewDataConverter and onPageArrived.
 * onPageArrived records counters, subcategory ads and recommendations, which mergeItems then
 * places as header rows above the deduplicated products. Navigation and ad opens reach the screen
 * as one-shot ListAction values through events, while list changes go through updateState.
 */
package com.dravono.apps.feature.items.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.dravono.apps.android.coreapi.type.Core_EventProductCategoryFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductExpressionFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventProductExpressionFiltersInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_FilterOperation
import com.dravono.apps.android.coreapi.type.Core_IdFilter
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.BaseFilterViewModel
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.valsafen.android.internal.productlist.ProductListState
import com.valsafen.android.internal.productlist.ProductListItem
import com.valsafen.android.internal.filters.FilterSelection
import com.valsafen.android.internal.productlist.ProductRepository
import com.valsafen.android.internal.contentcontext.eventIdOrNull
import com.valsafen.android.internal.providers.StringResourceProvider
import com.valsafen.android.internal.utils.toSingle
import com.valsafen.android.internal.utils.nullIfEmpty
import com.valsafen.android.internal.livedata.SingleLiveEvent
import com.valsafen.android.internal.base.BaseDependenciesContainer
import com.valsafen.android.internal.paging.PageResponse
import com.apollographql.apollo.api.Optional
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class ProductsListViewModel @Inject constructor(
    baseDependencies: BaseDependenciesContainer,
    private val stringResourceProvider: StringResourceProvider,
    private val bookmarkProductUseCase: com.valsafen.android.internal.productlist.BookmarkProductUseCase,
    private val analytics: com.valsafen.android.internal.analytics.ProductAnalytics,
    private val productRepository: ProductRepository,
    private val productBookmarkCommunicator: com.valsafen.android.internal.productlist.ProductBookmarkCommunicator,
    private val productListViewDataConverter: ProductListViewDataConverter,
    private val productListAnalyticsUseCase: com.valsafen.android.internal.productlist.ProductListAnalyticsUseCase,
    private val viewColorResolver: com.valsafen.android.internal.color.ViewColorResolver,
    private val productModifier: com.valsafen.android.internal.productlist.ProductModifier,
    private val bannerGenerator: com.valsafen.android.internal.banner.BannerManager,
    private val bannerAdsAnalyticsUseCase: com.valsafen.android.internal.banner.BannerAdsAnalyticsUseCase
) : BaseFilterViewModel<ProductListItem, ProductListState, Core_EventProductsQueryFilterInput>(baseDependencies) {

    /**
     * Set once in initialize and passed to the repository, the banner loader and the analytics
     * calls; reading it earlier throws.
     */
    private lateinit var viewId: String
    /**
     * A null category becomes an absent categoryIds value in both filter inputs, so the query is
     * not narrowed to one category.
     */
    private var categoryId: String? = null
    /**
     * Running count of products across pages, restarted whenever the first page loads
     * (pageCursor() is null). For example, pages of 20, 20 and 15 give 20, 40 and 55, and the
     * recommendations header in mergeItems appears only from 50.
     */
    private var loadedCount = 0
    /**
     * Recommendations from the latest page, present only when the converter returned
     * ProductListViewData.WithEvent, otherwise null.
     */
    private var productsSection: com.valsafen.android.internal.productlist.RecommendationsData? = null
    /**
     * Subcategories from the latest page, which mergeItems wraps in a SubcategoriesItem banner
     * when the list is not empty.
     */
    private var adItems: List<com.valsafen.android.internal.productlist.SubcategoryItem>? = null
    /**
     * True when the last page carried a next cursor; screens read it through getHasNextPage.
     */
    private var hasNextPage = false

    private lateinit var contentContext: ContentContext

    /**
     * Copied into the state's hasBookmarksTab by pushState and showItems; it stays false until
     * resolveTabs finds a matching tab.
     */
    private var hasProductsTab: Boolean = false

    /**
     * The last CommunityView collected in loadCommunityViewTabs. emitCommunityBookmarks requires
     * it, so that call throws if no community view has arrived yet.
     */
    private var currentState: com.valsafen.android.internal.community.CommunityView? = null

    private val mutableEvents = SingleLiveEvent<ListAction>()
    val events: LiveData<ListAction> = mutableEvents

    /**
     * Holds filter value ids already reported by onFiltersApplied, so each id is tracked once for
     * the life of this view model.
     */
    private val trackedProductIds = mutableListOf<String>()

    /**
     * The event branch finishes at once, while the community branch sets the flag later when the
     * flow emits.
     */
    private fun resolveTabs() {
        when (val contentContext = contentContext) {
            is ContentContext.Community -> {
                loadCommunityViewTabs(contentContext.communityId)
            }
            is ContentContext.Event -> {
                // Any missing link gives false: no stored event, null or empty tabs (nullIfEmpty
                // turns an empty list into null), or a config without PRODUCTS.
                hasProductsTab = eventRepository().event(contentContext.eventId)
                    ?.tabs
                    ?.nullIfEmpty()
                    ?.let(::MyVisitsConfig)
                    ?.tabs
                    ?.contains(MyVisitTabType.PRODUCTS) ?: false
                pushState()
            }
        }
    }

    private fun loadCommunityViewTabs(communityId: String) {
        // collectLatest lets each new community view replace the previous one. An error still
        // calls pushState, which keeps whatever hasProductsTab already holds.
        viewModelScope.launch {
            productRepository.communityView(communityId)
                .catch { pushState() }
                .collectLatest { communityView ->
                    currentState = communityView
                    hasProductsTab = communityView.tabs()
                        .contains(com.valsafen.android.internal.community.CommunityTab.BOOKMARKED_PRODUCTS)
                    pushState()
                }
        }
    }

    /**
     * True while a search query or any filter is active; mergeItems uses it to hide the banner and
     * header rows.
     */
    private fun hasAnyContent(): Boolean = searchQuery() != null || appliedFilters().isNotEmpty()

    private fun onBookmarkError(throwable: Throwable) {
        Timber.e(throwable, "Error bookmarking program")
        val message = stringsProvider.getErrorMessage(throwable)
        // The message goes into the state that showError receives, so the screen can show it
        // alongside the throwable.
        showError(viewState().update(error = message), throwable)
    }

    private fun emitCommunityBookmarks(communityId: String) {
        // Throws IllegalArgumentException when the community view was never loaded.
        val state = requireNotNull(currentState)
        mutableEvents.postEvent(
            ListAction.OpenMyCommunityScreen(
                communityId = communityId,
                communityName = state.community().name().orEmpty(),
                color = viewColorResolver.resolve(state.community().color()),
                selectedTab = com.valsafen.android.internal.community.CommunityTab.BOOKMARKED_PRODUCTS,
                tabs = state.tabs()
            )
        )
    }

    /**
     * Returns without an event when there is no event id, no stored event, or no non-empty tab
     * list.
     */
    private fun emitEventTabs() {
        val eventId = this.eventId ?: return

        val event = eventRepository().event(eventId) ?: return
        val tabs = event.tabs?.nullIfEmpty()?.let(::MyVisitsConfig)
            ?: return
        // The title comes from currentEvent rather than the event looked up above, and is empty
        // when there is none.
        val eventTitle = eventRepository().currentEvent()?.title.orEmpty()

        mutableEvents.postEvent(
            ListAction.OpenMyVisitScreen(
                eventName = eventTitle,
                eventId = eventId,
                config = tabs,
                selectedTab = MyVisitTabType.PRODUCTS
            )
        )
    }

    private fun applyBookmarkState(state: com.valsafen.android.internal.productlist.ProductBookmarkState) {
        // Only ProductItem and RecommendationsData items take the new bookmark state; all other items pass through
        // unchanged.
        val updatedItems = viewState().items.map { item ->
            when (item) {
                is com.valsafen.android.internal.productlist.ProductItem ->
                    com.valsafen.android.internal.productlist.ProductItem(productModifier.applyToProduct(item.product(), state))
                is com.valsafen.android.internal.productlist.RecommendationsData -> productModifier.applyToRecommendations(item, state)
                is com.valsafen.android.internal.productlist.SubcategoriesItem,
                is com.valsafen.android.internal.productlist.SectionTitleItem,
                com.valsafen.android.internal.productlist.FullScreenLoadingItem,
                com.valsafen.android.internal.productlist.NextPageLoadingItem -> item
            }
        }
        updateState(viewState().update(items = updatedItems))
    }

    private fun trackFilterSelected(viewId: String, filterValueId: String) {
        productListAnalyticsUseCase.trackFilterSelected(contentContext, viewId, filterValueId)
    }

    private fun replaceProduct(product: com.valsafen.android.internal.productlist.Product) {
        // A ProductItem is replaced only when its id matches. Every RecommendationsData gets withProduct(product) whatever its
        // id.
        val updatedItems = viewState().items.map { item ->
            when (item) {
                is com.valsafen.android.internal.productlist.ProductItem ->
                    if (item.id == product.id) com.valsafen.android.internal.productlist.ProductItem(product) else item

                is com.valsafen.android.internal.productlist.RecommendationsData ->
                    item.withProduct(product)

                is com.valsafen.android.internal.productlist.SubcategoriesItem,
                is com.valsafen.android.internal.productlist.SectionTitleItem,
                com.valsafen.android.internal.productlist.FullScreenLoadingItem,
                com.valsafen.android.internal.productlist.NextPageLoadingItem -> item
            }
        }
        updateState(viewState().update(items = updatedItems))
    }

    private fun pushState() {
        // Only the bookmarks-tab flag changes; items and other fields are kept.
        updateState(viewState().update(hasBookmarksTab = hasProductsTab))
    }

    override fun showNextPageLoading() {
        // The full-screen loading item already covers the list
        if (viewState().items.firstOrNull() is com.valsafen.android.internal.productlist.FullScreenLoadingItem) {
            return
        }
        // The loading row is appended after the existing items, so the current products stay
        // visible.
        val items = viewState().items + com.valsafen.android.internal.productlist.NextPageLoadingItem
        updateState(viewState().update(items = items))
    }

    override fun showItems(items: List<ProductListItem>) {
        // A fresh ProductListState replaces the old state, so any earlier error or loading flag is cleared.
        updateState(
            ProductListState(items = items, homeAdBanner = bannerGenerator.banner(), hasBookmarksTab = hasProductsTab)
        )
    }

    /**
     * The starting state holds only the banner; items and flags take the state's defaults.
     */
    override fun createInitialState(): ProductListState = ProductListState(homeAdBanner = bannerGenerator.banner())

    override fun onNextPageError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching next page of products!")
        val message = stringsProvider.getErrorMessage(throwable)
        // Items are left as they are, and only the loading flag and the error message change.
        updateState(viewState().update(isLoading = false, error = message))
    }

    fun initialize(
        contentContext: ContentContext,
        viewId: String,
        categoryId: String?,
        filterCommunicator: FilterCommunicator
    ) {
        // contentContext must be set before eventIdOrNull() and resolveTabs read it. Calling
        // other members first throws UninitializedPropertyAccessException.
        this.contentContext = contentContext
        // Stores the event id taken from the context; emitEventTabs and logRecommendedProducts
        // read it.
        eventId = contentContext.eventIdOrNull()
        this.viewId = viewId
        this.categoryId = categoryId
        setFilterCommunicator(filterCommunicator)
        // The state is reset before resolveTabs, so the tab flag that pushState writes lands on
        // the fresh state.
        updateState(createInitialState())
        resolveTabs()
        // Bookmark changes published through productBookmarkCommunicator are applied to the
        // visible items on the main scheduler; the subscription is registered with addDisposable.
        addDisposable(
            productBookmarkCommunicator.changes()
                .subscribeOn(rxIoScheduler.value)
                .observeOn(rxMainScheduler.value)
                .subscribeBy(
                    onNext = { state -> applyBookmarkState(state) }
                )
        )
    }

    fun getHasNextPage(): Boolean = hasNextPage

    override fun showFirstPageLoading() {
        // isLoading follows isRefreshing(), so a pull-to-refresh keeps its loading flag while the
        // list becomes a single loading row.
        super.showFirstPageLoading()
        // The whole list becomes a single FullScreenLoadingItem, which showNextPageLoading checks for.
        updateState(
            ProductListState(
                items = listOf(com.valsafen.android.internal.productlist.FullScreenLoadingItem),
                homeAdBanner = bannerGenerator.banner(),
                isLoading = isRefreshing()
            )
        )
    }

    /**
     * Each FilterSelection becomes one expression that matches when any of its values matches. All
     * expressions must then match, so selections {a, b} and {c} mean (a or b) and c.
     */
    override fun toFilterInput(filters: List<FilterSelection>): Core_EventProductsQueryFilterInput {
        val expressionFilters = filters.map { filter ->
            Core_EventProductExpressionFilterInput(
                eventFilterValueIds = Core_IdFilter(
                    filterOperation = Core_FilterOperation.SOME_SHOULD_MATCH,
                    ids = filter.values
                )
            )
        }
        val eventProductExpressionFilters = Core_EventProductExpressionFiltersInput(
            expressionsOperation = Optional.presentIfNotNull(Core_FilterOperation.ALL_MUST_MATCH),
            expressions = expressionFilters
        )
        // The same category filter as in loadPage, so a filtered query keeps the category
        // restriction; groupByParentCategories is always true.
        val eventProductCategoryFilter = Core_EventProductCategoryFilterInput(
            categoryIds = Optional.presentIfNotNull(categoryId),
            groupByParentCategories = Optional.presentIfNotNull(true)
        )
        return Core_EventProductsQueryFilterInput(
            categories = Optional.presentIfNotNull(eventProductCategoryFilter),
            expressionFilters = Optional.presentIfNotNull(eventProductExpressionFilters)
        )
    }

    fun showAd(adId: String) {
        // With no ad from bannerGenerator.adToOpen, nothing is tracked or emitted.
        val ad = bannerGenerator.adToOpen(contentContext) ?: return
        bannerAdsAnalyticsUseCase.trackClick(contentContext, adId)
        mutableEvents.postEvent(ListAction.AdOpenEvent(ad))
    }

    fun trackAdView(adId: String) {
        // The view is tracked only when bannerGenerator.isViewToCount accepts adId.
        if (bannerGenerator.isViewToCount(adId)) {
            bannerAdsAnalyticsUseCase.trackView(contentContext, adId)
        }
    }

    override fun onFiltersChanged(newFilters: Core_EventProductsQueryFilterInput) {
        // Only the first expression's ids decide whether the change is applied or the filters are
        // cleared.
        val filter = newFilters.expressionFilters.getOrNull()
        val eventFilterValueIds = filter?.expressions?.firstOrNull()?.eventFilterValueIds?.ids ?: emptyList()
        // An empty selection resets the filters instead of applying them
        if (eventFilterValueIds.isEmpty()) {
            setFilters(emptyList())
        } else {
            super.onFiltersChanged(newFilters)
        }
    }

    fun emitTabsForContext() {
        // The when covers both context kinds, so each call leads to exactly one of the two tab
        // events.
        when (val context = contentContext) {
            is ContentContext.Event -> emitEventTabs()
            is ContentContext.Community -> emitCommunityBookmarks(context.communityId)
        }
    }

    fun logRecommendedProducts(
        product: com.valsafen.android.internal.productlist.Product,
        type: com.valsafen.android.internal.productlist.ProductType,
        allProducts: List<com.valsafen.android.internal.productlist.Product>
    ) {
        // Only recommended products are reported, with the ids of every product in allProducts.
        if (type == com.valsafen.android.internal.productlist.ProductType.RECOMMENDED) {
            analytics.trackRecommendedProduct(
                eventId,
                product.id,
                allProducts.map { p -> p.id }
            )
        }
    }

    override fun onFiltersApplied(eventId: String?, filters: Core_EventProductsQueryFilterInput) {
        val filter = filters.expressionFilters.getOrNull()
        // Filters without expression filters report nothing; each id is passed to
        // trackFilterSelected only the first time it appears.
        filter
            ?.expressions
            ?.forEach { expression ->
                expression.eventFilterValueIds.ids.forEach { filterId ->
                    if (!trackedProductIds.contains(filterId)) {
                        trackedProductIds.add(filterId)
                        trackFilterSelected(viewId, filterId)
                    }
                }
            }
    }

    fun toggleProductBookmark(product: com.valsafen.android.internal.productlist.Product) {
        viewModelScope.launch {
            // Each product the toggle emits replaces its matching row through replaceProduct. A
            // failure goes to onBookmarkError, and the coroutine ends with viewModelScope.
            bookmarkProductUseCase.toggle(product)
                .catch { onBookmarkError(it) }
                .collect { replaceProduct(it) }
        }
    }

    override fun mergeItems(current: List<ProductListItem>, new: List<ProductListItem>): List<ProductListItem> {
        // Banners and headers are hidden while a search or filter is active
        val newHomeBanner = adItems?.nullIfEmpty()
            ?.let { com.valsafen.android.internal.productlist.SubcategoriesItem(it) }
            .takeIf { hasAnyContent().not() }
        // Only ProductItem items survive from both lists, and distinctBy keeps the first match, so a
        // product already in current wins over a later copy with the same id. Every other item
        // kind is dropped here and rebuilt below.
        val newItems = (current.asSequence() + new)
            .filterIsInstance<com.valsafen.android.internal.productlist.ProductItem>()
            .distinctBy { it.id }
            .toList()
            .toTypedArray()

        // The recommendations header shows only when no search or filter is active and at least 50
        // products have loaded.
        val productTypeHeader = productsSection.takeIf { hasAnyContent().not() && loadedCount >= 50 }
        // The all products title appears only when a banner or the recommendations header sits
        // above the products, so it separates them.
        val section = com.valsafen.android.internal.productlist.SectionTitleItem(
            stringResourceProvider.getString(com.dravono.apps.android.R.string.all_products)
        ).takeIf { newHomeBanner != null || productTypeHeader != null }

        // Resulting order: subcategory banner, recommendations, title, then products. Null headers
        // are skipped by listOfNotNull.
        return listOfNotNull<ProductListItem>(newHomeBanner, productTypeHeader, section, *newItems)
    }

    override fun onSearchQuery(eventId: String?, query: String) {
        // The search is reported with the context and view id; the eventId argument is not used
        // here.
        productListAnalyticsUseCase.trackSearch(contentContext, viewId, query)
    }

    override fun loadPage(): Single<PageResponse<ProductListItem>> {
        // Used only when no filter is applied, so an unfiltered list is still limited to
        // categoryId.
        val programCategoryFilter = Core_EventProductCategoryFilterInput(
            categoryIds = Optional.presentIfNotNull(categoryId),
            groupByParentCategories = Optional.presentIfNotNull(true)
        )

        // When filters are applied, the first entry of appliedFilters() is sent as it is; it
        // already carries the categories set by toFilterInput.
        val filters = if (appliedFilters().isNotEmpty()) {
            appliedFilters().firstOrNull()
        } else {
            Core_EventProductsQueryFilterInput(
                categories = Optional.presentIfNotNull(programCategoryFilter)
            )
        }

        // The repository result is converted, passed through onPageArrived for its side effects,
        // and then exposed as a Single.
        return productRepository.products(viewId, searchQuery(), pageCursor(), filters, fetchPolicy())
            .map { page -> onPageArrived(productListViewDataConverter.toListViewData(page)) }
            .toSingle()
    }

    /** Keeps what mergeItems and the screen read from the page and hands its products on as the page. */
    private fun onPageArrived(data: ProductListViewData): PageResponse<ProductListItem> {
        val products = data.products.items()
        // A null cursor means the first page, so the count restarts at that page's size.
        loadedCount = if (pageCursor() == null) products.size else loadedCount + products.size
        // A null next cursor ends paging and sets hasNextPage to false.
        hasNextPage = data.products.nextCursor() != null
        adItems = data.subcategories
        productsSection = (data as? ProductListViewData.WithEvent)?.recommendations
        // The filters from each page are pushed to the filter communicator, so the filter screen
        // shows the options of the latest response.
        communicator().filters().accept(data.filters)
        return PageResponse(products, data.products.nextCursor())
    }

    override fun onLoadPage(firstPage: Boolean, fromPullToRefresh: Boolean) {
        if (firstPage) {
            // Ads are reloaded only for the first page, and the pull-to-refresh flag is passed on.
            bannerGenerator.loadAds(viewId, fromPullToRefresh)
            // With no banner available, the state is left unchanged.
            val adBanner = bannerGenerator.banner() ?: return
            updateState(viewState().update(homeAdBanner = adBanner))
        }
    }

}
