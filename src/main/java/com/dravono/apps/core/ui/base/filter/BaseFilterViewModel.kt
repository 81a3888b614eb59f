/*
 * Runs a forward-paged list whose filters and search text arrive from a FilterCommunicator. Each
 * selection or query change updates the stored filter input or query, tells the subclass through
 * onFiltersApplied or onSearchQuery, then reloads from the first page. loadPage reads pageCursor,
 * appliedFilters, searchQuery and fetchPolicy to build its request. Results come back on the main
 * scheduler into onPageLoaded, which replaces or merges items before showItems.
 */
package com.dravono.apps.core.ui.base.filter

import com.dravono.apps.core.ui.base.BaseStateViewModel
import com.valsafen.android.internal.base.BaseDependenciesContainer
import com.valsafen.android.internal.filters.FilterSelection
import com.valsafen.android.internal.paging.PageResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * A list paged forward by cursor, narrowed by the filters and search query of a [FilterCommunicator].
 * Picked filter values become one [FilterInput] through [toFilterInput]; every change reloads the
 * first page.
 */
abstract class BaseFilterViewModel<Item, State : Any, FilterInput>(
    dependencies: BaseDependenciesContainer,
) : BaseStateViewModel<State>(dependencies) {
    var eventId: String? = null
    private var communicator: FilterCommunicator? = null
    private var searchQuery: String? = null
    private var appliedFilters: List<FilterInput> = emptyList()
    /**
     * Null before the first page arrives and after the last one; loadNextPage does nothing while
     * it is null.
     */
    private var cursor: String? = null
    private var loading = false
    private var refreshing = false
    private var items: List<Item> = emptyList()
    private var lastPage = PageResponse<Item>(emptyList())

    protected abstract fun createInitialState(): State
    protected abstract fun loadPage(): Single<PageResponse<Item>>
    protected abstract fun showItems(items: List<Item>)
    protected abstract fun mergeItems(current: List<Item>, new: List<Item>): List<Item>
    protected abstract fun toFilterInput(filters: List<FilterSelection>): FilterInput
    protected abstract fun onFiltersApplied(eventId: String?, filters: FilterInput)
    protected abstract fun onSearchQuery(eventId: String?, query: String)

    protected open fun onLoadPage(firstPage: Boolean, fromPullToRefresh: Boolean) {}
    protected open fun showFirstPageLoading() {}
    protected open fun showNextPageLoading() {}
    protected open fun onNextPageError(throwable: Throwable) {}

    protected open fun onPageLoaded(
        initialPage: Boolean,
        previousResponseForThisPage: PageResponse<Item>,
        currentResponseForThisPage: PageResponse<Item>,
        ignoreCurrentState: Boolean,
    ) {
        // ignoreCurrentState true starts from an empty list, so the new page replaces what was
        // shown; false hands the shown items and the new page to mergeItems.
        items = mergeItems(if (ignoreCurrentState) emptyList() else items, currentResponseForThisPage.items)
        showItems(items)
    }

    protected open fun onFiltersChanged(newFilters: FilterInput) {
        appliedFilters = listOf(newFilters)
        onFiltersApplied(eventId, newFilters)
        loadFirstPage()
    }

    protected fun setFilters(filters: List<FilterSelection>) {
        // Clearing every value skips toFilterInput and onFiltersApplied and simply reloads without
        // filters.
        if (filters.isEmpty()) {
            appliedFilters = emptyList()
            loadFirstPage()
        } else {
            onFiltersChanged(toFilterInput(filters))
        }
    }

    protected fun setFilterCommunicator(filterCommunicator: FilterCommunicator) {
        communicator = filterCommunicator
        // BehaviorRelay replays its latest value on subscribe, so a selection made earlier
        // triggers a load at once; each call adds subscriptions that last until onCleared.
        addDisposable(filterCommunicator.selections().subscribe(::setFilters))
        addDisposable(filterCommunicator.searchQueries().subscribe { query ->
            searchQuery = query.ifBlank { null }
            onSearchQuery(eventId, query)
            loadFirstPage()
        })
    }

    protected fun communicator(): FilterCommunicator = requireNotNull(communicator)
    protected fun updateState(newState: State) = setState(newState)
    protected fun viewState(): State = currentValue()
    protected fun searchQuery(): String? = searchQuery
    protected fun appliedFilters(): List<FilterInput> = appliedFilters
    protected fun pageCursor(): String? = cursor
    protected fun isRefreshing(): Boolean = refreshing
    /**
     * NetworkOnly lasts only from loadFirstPage(true) until that load succeeds or fails, since
     * both callbacks reset refreshing.
     */
    protected fun fetchPolicy(): FetchPolicy = if (refreshing) FetchPolicy.NetworkOnly else FetchPolicy.CacheFirst

    /** Whether the filter screen offers to show the results. */
    open fun isResultsEnabled(): Boolean = false

    fun loadFirstPage(fromPullToRefresh: Boolean = false) {
        cursor = null
        refreshing = fromPullToRefresh
        showFirstPageLoading()
        load(true, fromPullToRefresh)
    }

    fun loadNextPage() {
        // Skips while a request runs, or when there is no cursor: before the first page or after
        // the last.
        if (loading || cursor == null) return
        showNextPageLoading()
        load(false, false)
    }

    /**
     * The request runs on the IO scheduler and its result is handled on main. A plain first page
     * passes ignoreCurrentState true and replaces items, while a next page or a pull-to-refresh
     * first page passes false and merges. On error the cursor and items stay as they were, so
     * loadNextPage retries the same page; after a failed first page the cursor stays null.
     */
    private fun load(firstPage: Boolean, fromPullToRefresh: Boolean) {
        loading = true
        onLoadPage(firstPage, fromPullToRefresh)
        addDisposable(
            loadPage()
                .subscribeOn(rxIoScheduler.value)
                .observeOn(rxMainScheduler.value)
                .subscribeBy(
                    onSuccess = { page ->
                        loading = false
                        val previous = lastPage
                        lastPage = page
                        cursor = page.nextCursor
                        refreshing = false
                        // a pull-to-refresh merges the fresh first page into what is shown
                        onPageLoaded(firstPage, previous, page, firstPage && !fromPullToRefresh)
                    },
                    onError = {
                        loading = false
                        refreshing = false
                        onNextPageError(it)
                    },
                ),
        )
    }

    enum class FetchPolicy { CacheFirst, NetworkOnly }
}
