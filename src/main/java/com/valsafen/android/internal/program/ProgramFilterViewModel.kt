/*
 * Drives a paged, filterable program list for either a community or an event. initialize must run
 * before anything else: loading, analytics and the visit config all read the lateinit viewId and
 * contentContext. Each loadPage fetches from the repository for that context and stores the title,
 * total count and filters. After the page is delivered, it pushes the filters to the communicator,
 * and onPageLoaded then publishes the stored count. Searches and newly seen filter options are
 * reported to analytics.
 */
package com.valsafen.android.internal.program

import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.BaseFilterViewModel
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.valsafen.android.internal.analytics.SessionAnalyticsUseCase
import com.valsafen.android.internal.contentcontext.eventIdOrNull
import com.valsafen.android.internal.base.BaseDependenciesContainer
import com.valsafen.android.internal.filters.Filter
import com.valsafen.android.internal.filters.FilterSelection
import com.valsafen.android.internal.paging.PageResponse
import com.valsafen.android.internal.programitems.EmptyProgramItem
import com.valsafen.android.internal.programitems.ProgramItem
import com.valsafen.android.internal.programitems.SessionItem
import com.valsafen.android.internal.repository.SessionRepository
import com.valsafen.android.internal.utils.nullIfEmpty
import com.valsafen.android.internal.viewstate.ViewState
import com.valsafen.android.internal.utils.toSingle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

@HiltViewModel
class ProgramFilterViewModel @Inject constructor(
    baseDependencies: BaseDependenciesContainer,
    private val sessionRepository: SessionRepository,
    private val sessionAnalyticsUseCase: SessionAnalyticsUseCase
) : BaseFilterViewModel<ProgramItem, ViewState<ProgramItem>, List<FilterSelection>>(baseDependencies) {

    private lateinit var viewId: String
    private lateinit var contentContext: ContentContext
    /**
     * Total count from the latest response, set in loadPage's map and published in onPageLoaded;
     * it stays zero until the first page loads.
     */
    private var resultCount: Int = 0
    private var resultsEnabled: Boolean = false
    var myVisitsConfig: MyVisitsConfig? = null
    /**
     * Filters from the latest response, kept until doAfterSuccess pushes them; a response without
     * filters sets this to null, so nothing is pushed.
     */
    private var items: List<Filter>? = null
    private val state = ViewState<ProgramItem>()
    /**
     * Options already reported to analytics; nothing here removes entries, so selecting an option
     * again is not tracked twice.
     */
    private val selectedFilters = mutableListOf<String>()
    var title = ""

    override fun showItems(items: List<ProgramItem>) {
        updateState(ViewState(items))
    }

    override fun onPageLoaded(
        initialPage: Boolean,
        previousResponseForThisPage: PageResponse<ProgramItem>,
        currentResponseForThisPage: PageResponse<ProgramItem>,
        ignoreCurrentState: Boolean
    ) {
        super.onPageLoaded(initialPage, previousResponseForThisPage, currentResponseForThisPage, ignoreCurrentState)
        // Runs after the base handling and sends the count that loadPage stored for this response.
        communicator().resultCount().accept(resultCount)
    }

    override fun onNextPageError(throwable: Throwable) {
        // Keeps the items already shown and adds an error message with loading off, so a failed
        // next page does not clear the list.
        updateState(ViewState(viewState().items, false, stringsProvider.getErrorMessage(throwable)))
    }

    override fun showFirstPageLoading() {
        super.showFirstPageLoading()
        // A community has no visit tabs; for an event, a missing or empty tab list gives null
        // rather than an empty config.
        myVisitsConfig = when(val context = contentContext) {
            is ContentContext.Community -> null
            is ContentContext.Event -> {
                eventRepository().event(context.eventId)?.tabs
                    ?.nullIfEmpty()?.let { MyVisitsConfig(it) }
            }
        }
        updateState(ViewState(loading = true))
    }

    // Session pages are merged and re-sorted by start time; other items are de-duplicated by id.
    override fun mergeItems(current: List<ProgramItem>, new: List<ProgramItem>): List<ProgramItem> {
        val currentItemsFiltered = current.filterIsInstance<SessionItem>()
        val filteredSessions = new.filterIsInstance<SessionItem>()

        // Once current holds sessions, non-session items in either list are dropped, and a session
        // in both lists is kept once, from current.
        return if (currentItemsFiltered.isNotEmpty()) {
            (currentItemsFiltered.toMutableList() + filteredSessions)
                .distinctBy { it.id }
                .sortedWith(SessionTimeComparator())
        } else {
            // Only current is de-duplicated: current [A, B, A] and new [B, C] give [A, B, B, C].
            current.toMutableList().distinctBy { it.id } + new
        }
    }

    override fun onSearchQuery(eventId: String?, query: String) {
        sessionAnalyticsUseCase.trackSearch(contentContext, viewId, query)
    }

    override fun createInitialState(): ViewState<ProgramItem> {
        return state
    }

    /**
     * Call before the first load; reading viewId or contentContext before then throws
     * UninitializedPropertyAccessException.
     */
    fun initialize(
        viewId: String,
        contentContext: ContentContext,
        communicator: FilterCommunicator
    ) {
        eventId = contentContext.eventIdOrNull()
        this.viewId = viewId
        setFilterCommunicator(communicator)
        this.contentContext = contentContext
    }

    override fun isResultsEnabled(): Boolean {
        return resultsEnabled
    }

    override fun loadPage(): Single<PageResponse<ProgramItem>> {
        return fetchItems(contentContext).toSingle().doOnSuccess { data ->
            title = data.title
            items = data.filters
        }.map { data ->
            resultCount = data.totalCount
            // A missing or empty item list becomes the single EmptyProgramItem, so a page is never
            // empty.
            PageResponse.of((data.items ?: emptyList()).ifEmpty { listOf(EmptyProgramItem) })
        }.doAfterSuccess {
            // doAfterSuccess runs after the page reaches the subscriber, so the filters arrive
            // after the items.
            items?.let { communicator().filters().accept(it) }
        }
    }

    override fun toFilterInput(filters: List<FilterSelection>): List<FilterSelection> {
        return filters
    }

    override fun onFiltersApplied(eventId: String?, filters: List<FilterSelection>) {
        filters.forEach { filter ->
            filter.values.forEach { option ->
                if (!selectedFilters.contains(option)) {
                    selectedFilters.add(option)
                    sessionAnalyticsUseCase.trackFilterSelected(contentContext, viewId, option)
                }
            }
        }
    }

    /**
     * Only the first applied selection list is sent, and an empty list when none is applied.
     */
    private fun fetchItems(contentContext: ContentContext) = when(contentContext) {
        is ContentContext.Community -> sessionRepository.getCommunityProgram(viewId, searchQuery(), appliedFilters().firstOrNull() ?: listOf(), contentContext.communityId)
        is ContentContext.Event -> sessionRepository.getEventProgram(viewId, searchQuery(), appliedFilters().firstOrNull() ?: listOf(), contentContext.eventId)
    }

    /**
     * Sorts sessions by ascending startTime; with compareValues, a null start time sorts before
     * any other.
     */
    private class SessionTimeComparator : Comparator<SessionItem> {
        override fun compare(a: SessionItem, b: SessionItem): Int = compareValues(a.startTime, b.startTime)
    }
}
