/*
 * Runs a session list that pages forward with nextCursor and backward with previousCursor.
 * Subclasses build requests in loadInitialPage and loadPreviousPage from the cursors, searchQuery
 * and appliedFilters. load runs each request off the main thread and updates the cursors on main.
 * onPageMerged then puts the page in front of or behind the shown items before onItemsLoaded gets
 * them.
 */
package com.dravono.apps.core.ui.base.filter

import com.dravono.apps.core.ui.base.BaseStateViewModel
import com.jakewharton.rxrelay3.BehaviorRelay
import com.valsafen.android.internal.base.BaseDependenciesContainer
import com.valsafen.android.internal.filters.FilterSelection
import com.valsafen.android.internal.programlist.SessionListState
import com.valsafen.android.internal.paging.PageResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * A session list paged by cursor both ways: [loadInitialPage] serves the first page and, once
 * [nextCursor] is set, the next ones; [loadPreviousPage] the ones before. Filters and the search
 * query come from a [FilterCommunicator] and reload the first page.
 */
abstract class FilterPaginatedViewModel<Item>(
    dependencies: BaseDependenciesContainer,
) : BaseStateViewModel<SessionListState>(dependencies) {
    /**
     * Null means loadInitialPage should fetch the first page; loadFirstPage resets it before
     * building the request.
     */
    protected var nextCursor: String? = null
    protected var previousCursor: String? = null
    protected var searchQuery: String? = null
        private set
    protected var appliedFilters: List<List<FilterSelection>> = emptyList()
        private set
    protected var isLoadingFirstPage = false
        private set
    protected val pagingState = PagingState()
    protected val currentState: SessionListState
        get() = if (hasState()) currentValue() else createInitialState().also(::setState)
    private var filterContext: String? = null
    private var items: List<Item> = emptyList()
    private var lastPage = PageResponse<Item>(emptyList())
    private var loading = false
    /**
     * Set by the latest load call and read by onPageMerged to choose the merge order.
     */
    private var prepending = false

    protected abstract fun createInitialState(): SessionListState
    protected abstract fun loadInitialPage(): Single<PageResponse<Item>>
    protected abstract fun loadPreviousPage(): Single<PageResponse<Item>>
    protected abstract fun canLoadMoreItems(): Boolean
    protected abstract fun onItemsLoaded(items: List<Item>)
    protected abstract fun refreshPage(firstPage: Boolean, fromPullToRefresh: Boolean)
    protected abstract fun transformFilters(filters: List<FilterSelection>): List<FilterSelection>
    protected abstract fun onSearchQueryChanged(eventId: String?, query: String)
    protected abstract fun onFiltersChanged(eventId: String?, filters: List<FilterSelection>)
    protected abstract fun mergeItems(current: List<Item>, new: List<Item>): List<Item>

    protected open fun onNextPageError(throwable: Throwable) {}
    protected open fun addLoadingIndicator() {}
    protected open fun prependLoadingIndicator() {}

    /** A previous page goes before the current items; a first page replaces them. */
    protected open fun onPageMerged(
        initialPage: Boolean,
        previousResponseForThisPage: PageResponse<Item>,
        currentResponseForThisPage: PageResponse<Item>,
        ignoreCurrentState: Boolean,
    ) {
        // Any first page, pull-to-refresh included, arrives with ignoreCurrentState true and
        // replaces the shown items.
        val current = if (ignoreCurrentState) emptyList() else items
        val new = currentResponseForThisPage.items
        // Prepending passes the new page first, e.g. shown [c, d] and previous page [a, b] give
        // mergeItems([a, b], [c, d]).
        items = if (prepending) mergeItems(new, current) else mergeItems(current, new)
        onItemsLoaded(items)
    }

    protected fun updateState(newState: SessionListState) = setState(newState)
    protected fun updateState(newState: SessionListState, throwable: Throwable) = showError(newState, throwable)

    protected fun setFilterContext(eventId: String?) {
        filterContext = eventId
    }

    /**
     * Call setFilterContext first: a relay that already holds a value emits it during subscribe,
     * and the callbacks pass filterContext as it is at that moment.
     */
    protected fun attachFilterCommunicator(communicator: FilterCommunicator) {
        addDisposable(communicator.selections().subscribe { selections ->
            val filters = transformFilters(selections)
            // An empty transformed selection clears appliedFilters, yet onFiltersChanged is still
            // called with the empty list.
            appliedFilters = if (filters.isEmpty()) emptyList() else listOf(filters)
            onFiltersChanged(filterContext, filters)
            loadFirstPage()
        })
        addDisposable(communicator.searchQueries().subscribe { query ->
            searchQuery = query.ifBlank { null }
            onSearchQueryChanged(filterContext, query)
            loadFirstPage()
        })
    }

    fun loadFirstPage(fromPullToRefresh: Boolean = false) {
        nextCursor = null
        previousCursor = null
        // refreshPage runs before isLoadingFirstPage is raised, and loadInitialPage is built after
        // both cursors are cleared.
        refreshPage(true, fromPullToRefresh)
        isLoadingFirstPage = true
        addLoadingIndicator()
        load(loadInitialPage(), initial = true, previous = false)
    }

    fun loadNextPage() {
        // Checks canLoadMoreItems rather than a cursor, and reuses loadInitialPage, which reads
        // the nextCursor set by the last load.
        if (loading || !canLoadMoreItems()) return
        refreshPage(false, false)
        addLoadingIndicator()
        load(loadInitialPage(), initial = false, previous = false)
    }

    fun loadPreviousItems() {
        if (loading || previousCursor == null) return
        prependLoadingIndicator()
        load(loadPreviousPage(), initial = false, previous = true)
    }

    /**
     * Cursors update by kind of load. A first page sets both, e.g. prev P0 and next N1; a next
     * page sets only nextCursor; a previous page sets only previousCursor. On error both cursors
     * stay, so the same call can retry.
     */
    private fun load(source: Single<PageResponse<Item>>, initial: Boolean, previous: Boolean) {
        loading = true
        prepending = previous
        addDisposable(
            source.subscribeOn(rxIoScheduler.value).observeOn(rxMainScheduler.value).subscribeBy(
                onSuccess = { page ->
                    loading = false
                    isLoadingFirstPage = false
                    if (previous || initial) previousCursor = page.previousCursor
                    if (!previous) nextCursor = page.nextCursor
                    val before = lastPage
                    lastPage = page
                    onPageMerged(initial, before, page, initial)
                },
                onError = {
                    loading = false
                    isLoadingFirstPage = false
                    onNextPageError(it)
                },
            ),
        )
    }

    /** b() the list's scroll position, kept across merges. */
    class PagingState {
        /**
         * A new subscriber gets the last accepted position at once; before the first accept,
         * nothing is emitted.
         */
        private val scrollPosition = BehaviorRelay.create<Int>()

        fun scrollPosition(): BehaviorRelay<Int> = scrollPosition
    }
}
