/*
 * Shows a paged list of program sessions for either a community or an event, grouped into section
 * headers, with an optional conflict section at the top and banner ads. The paging hooks of
 * FilterPaginatedViewModel are overridden here: the load methods call SessionListRepository, and
 * mapToUiState turns each response into list items. On the way through, mapToUiState records the
 * conflict section, the bookmark-filter flag and whether a next page exists. mergeItems and
 * onItemsLoaded later read that shared state to rebuild the list and pick a scroll target.
 * Bookmark toggles from this screen and changes pushed through SessionBookmarkCommunicator both
 * end in replaceBookmarkedProgram, which patches the visible items in place.
 */
package com.dravono.apps.feature.sessions.list

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.data.model.session.SessionContextEditor
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.filter.FilterPaginatedViewModel
import com.valsafen.android.internal.banner.BannerAdsAnalyticsUseCase
import com.valsafen.android.internal.utils.SessionContexts
import com.valsafen.android.internal.programlist.ProgramResponse
import com.valsafen.android.internal.programlist.DomainSession
import com.valsafen.android.internal.filters.FilterSelection
import com.valsafen.android.internal.program.ProgramListInitData
import com.valsafen.android.internal.programlist.Aggregation
import com.valsafen.android.internal.programlist.SessionListItem
import com.valsafen.android.internal.programlist.SessionDomainToUiDataConverter
import com.valsafen.android.internal.programlist.SessionListRepository
import com.valsafen.android.internal.providers.DateProvider
import com.valsafen.android.internal.utils.toSingle
import com.valsafen.android.internal.programlist.SessionPages
import com.valsafen.android.internal.programlist.SessionBookmarkCommunicator
import com.valsafen.android.internal.base.BaseDependenciesContainer
import com.valsafen.android.internal.contentcontext.eventIdOrNull
import com.valsafen.android.internal.livedata.SingleLiveEvent
import com.valsafen.android.internal.paging.PageResponse
import com.valsafen.android.internal.utils.nullIfEmpty
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

import java.time.ZoneId

import kotlinx.coroutines.launch

/**
 * Created through ProgramListViewModelFactory. initData supplies the view id, aggregation,
 * reference day and content context, and these are read once into vals that stay fixed for the
 * life of the instance.
 */
class ProgramListViewModel @AssistedInject constructor(
    baseDependencies: BaseDependenciesContainer,
    context: Context,
    @Assisted private val initData: ProgramListInitData,
    private val bookmarkProgramUseCase: com.valsafen.android.internal.programlist.BookmarkProgramUseCase,
    private val dateProvider: DateProvider,
    dateFormatterFactory: com.valsafen.android.internal.date.DateFormatterFactory,
    private val sessionContextEditor: SessionContextEditor,
    private val bannerGeneratorCache: com.valsafen.android.internal.programlist.BannerManagerCache,
    private val bannerAdsAnalyticsUseCase: BannerAdsAnalyticsUseCase,
    private val sessionListRepository: SessionListRepository,
    private val sessionDomainToUiDataConverter: SessionDomainToUiDataConverter,
    private val sessionBookmarkCommunicator: SessionBookmarkCommunicator,
) : FilterPaginatedViewModel<SessionListItem>(baseDependencies) {

    /**
     * Dagger supplies every constructor parameter except initData, which the caller passes to
     * create.
     */
    @AssistedFactory
    interface ProgramListViewModelFactory {
        fun create(initData: ProgramListInitData): ProgramListViewModel
    }

    /**
     * Kept private so only this class posts events. The view observes the read-only actionEvents
     * view of the same object.
     */
    private val actionSubject = SingleLiveEvent<SessionListingEvent>()
    val actionEvents: LiveData<SessionListingEvent> = actionSubject

    private val dateFormatter = dateFormatterFactory.create()
    private val contentId = initData.viewId
    private val aggregation = initData.aggregationValue
    /**
     * Looked up from bannerGeneratorCache by contentId and aggregation once, at construction.
     * clearBannerCache does not change this field, which keeps the instance it already holds.
     */
    private val bannerManager = bannerGeneratorCache.get(contentId, aggregation)
    private val referenceDateTime = initData.day
    private val contentContext = initData.contentContext

    private val otherHeaderTitle =
        context.getString(com.dravono.apps.android.R.string.other_sessions)
    private val conflictSectionTitle =
        context.getString(com.dravono.apps.android.R.string.agenda_conflicts)
    private val conflictGroupTitle =
        context.getString(com.dravono.apps.android.R.string.agenda_conflicts)
    /**
     * Assigned in mapToUiState and kept once non-null. mergeItems puts it at the head of the list
     * while no search or filter is active.
     */
    private var conflictSection: com.valsafen.android.internal.programlist.ConflictSectionItem? = null

    /**
     * Set in mapToUiState from whether the last page had a nextCursor; it is false until a
     * response arrives.
     */
    private var canLoadMore = false
    /**
     * Set true by the today branch of loadInitialPage and read by onItemsLoaded. In this class
     * only refreshPage clears it.
     */
    private var isLoadingTodayPage = false
    /**
     * Copied from each response and passed into every SessionListState built from scratch, so the
     * flag survives those rebuilds.
     */
    private var isBookmarkFilterActive = false
    private var refreshDisposable: Disposable? = null

    /**
     * Bookmark changes published on sessionBookmarkCommunicator are applied to the visible items
     * by onProgramBookmarked. The subscription is registered through addDisposable.
     */
    init {
        addDisposable(
            sessionBookmarkCommunicator
                .changes()
                .subscribeBy(
                    onNext = ::onProgramBookmarked,
                ),
        )
    }

    /**
     * Starts with only the current banner set; the other fields take their SessionListState
     * defaults.
     */
    override fun createInitialState(): com.valsafen.android.internal.programlist.SessionListState =
        com.valsafen.android.internal.programlist.SessionListState(banners = bannerManager.banner())

    /**
     * Two paths. When the reference day is today and no cursor is held yet, the day endpoint is
     * used. For example, opening today's agenda in an event calls eventDay. Otherwise a forward
     * page of LARGE_PAGE_SIZE (50) is requested from nextCursor, which can be null on this path.
     */
    override fun loadInitialPage(): Single<PageResponse<SessionListItem>> {
        val response = if (isInitialDateToday() && nextCursor == null) {
            // Set before the request so that onItemsLoaded computes a scroll target for this load.
            isLoadingTodayPage = true
            when (contentContext) {
                is ContentContext.Community -> sessionListRepository.communityDay(createSearchParams())
                is ContentContext.Event -> sessionListRepository.eventDay(
                    createSearchParams(),
                    contentContext.eventId,
                )
            }
        } else {
            val pageToLoad = com.valsafen.android.internal.paging.PageRequest.forward(
                nextCursor,
                LARGE_PAGE_SIZE,
            )
            when (contentContext) {
                is ContentContext.Community -> sessionListRepository.communityPage(
                    createSearchParams(),
                    pageToLoad,
                )
                is ContentContext.Event -> sessionListRepository.eventPage(
                    createSearchParams(),
                    pageToLoad,
                    contentContext.eventId,
                )
            }
        }
        // Both branches go through toSingle and the same mapping, so state recording and
        // conversion happen identically for day and page responses.
        return mapToUiState(response.toSingle())
    }

    /**
     * Fails through the returned Single instead of throwing, so a missing previousCursor takes the
     * stream's error path. Backward pages always use PAGE_SIZE (10) and never the day endpoint.
     */
    override fun loadPreviousPage(): Single<PageResponse<SessionListItem>> {
        val cursorToLoad = previousCursor
            ?: return Single.error(
                IllegalStateException("Previous cursoris null, it should be non-null at this point!"),
            )

        val pageToLoad = com.valsafen.android.internal.paging.PageRequest.backward(
            cursorToLoad,
            PAGE_SIZE,
        )
        val response = when (val ctx = contentContext) {
            is ContentContext.Community -> sessionListRepository.communityPage(
                createSearchParams(),
                pageToLoad,
            )
            is ContentContext.Event -> sessionListRepository.eventPage(
                createSearchParams(),
                pageToLoad,
                ctx.eventId,
            )
        }
        return mapToUiState(response.toSingle())
    }

    /**
     * Reports the flag recorded by the most recent mapToUiState.
     */
    override fun canLoadMoreItems(): Boolean = canLoadMore

    override fun onItemsLoaded(items: List<SessionListItem>) {
        // A scroll target is computed only for the today page under a day aggregation: the first
        // session whose start is after now. If a section header sits just before it, the header is
        // targeted instead so its title stays visible. For example, [header, session(past), header, session(future)]
        // gives 3, then 2. When no session is upcoming, indexOfFirst gives -1 and the target is
        // null.
        val indexOfCurrentItem =
            if (!isLoadingTodayPage || aggregation !is com.valsafen.android.internal.programlist.DayAggregation) {
                null
            } else {
                val selectedIndex = items.indexOfFirst { item ->
                    item is com.valsafen.android.internal.programlist.ProgramSession && item.start.isAfter(getNow())
                }
                // The > 0 check also excludes 0 and -1: at 0 there is no preceding item, and -1
                // means no upcoming session.
                if (selectedIndex > 0 &&
                    items.getOrNull(selectedIndex - 1) is com.valsafen.android.internal.programlist.SectionHeaderItem
                ) {
                    selectedIndex - 1
                } else {
                    selectedIndex.takeIf { it >= 0 }
                }
            }

        // The state is built anew rather than copied from currentState, so fields not passed here,
        // such as errorMessage and isLoading, are not carried over.
        updateState(
            com.valsafen.android.internal.programlist.SessionListState(
                items = items,
                banners = bannerManager.banner(),
                currentItemScrollPosition = indexOfCurrentItem,
                isBookmarkFilterActive = isBookmarkFilterActive,
            ),
        )
    }

    /**
     * Any refresh clears the today flag, so a refreshed load no longer yields a scroll target
     * unless loadInitialPage sets the flag again.
     */
    override fun refreshPage(firstPage: Boolean, fromPullToRefresh: Boolean) {
        isLoadingTodayPage = false

        if (firstPage) {
            bannerManager.loadAds(contentId, fromPullToRefresh)
            val banners = bannerManager.banner()

            // A null banner result leaves the banners already in state untouched.
            if (banners != null) {
                updateState(
                    currentState.copy(
                        banners = banners,
                    ),
                )
            }
        }
    }

    /**
     * Filters pass through unchanged. The two callbacks below do nothing because
     * createSearchParams reads searchQuery and appliedFilters at request time.
     */
    override fun transformFilters(filters: List<FilterSelection>): List<FilterSelection> = filters

    override fun onSearchQueryChanged(eventId: String?, query: String) = Unit

    override fun onFiltersChanged(eventId: String?, filters: List<FilterSelection>) = Unit

    /**
     * Only sessions (ProgramSession) survive the merge, so headers, placeholders and the old conflict section
     * are rebuilt each time. Duplicates by getId() keep the first occurrence, so an item already in
     * current wins over the same item in new. Groups keep the order in which their key is first
     * seen.
     */
    override fun mergeItems(current: List<SessionListItem>, new: List<SessionListItem>): List<SessionListItem> {
        val filteredItems = mutableListOf<SessionListItem>()
        val itemsBySection = current
            .plus(new)
            .filterIsInstance<com.valsafen.android.internal.programlist.ProgramSession>()
            .distinctBy { it.getId() }
            .groupBy { it.aggregation.toSectionKey() }

        // With a single group, no "other" header is added. For example, sessions that all map to a
        // null key produce no header at all. A keyed group still gets its header even when it is
        // alone.
        val hasSections = itemsBySection.size > 1
        itemsBySection.forEach { (key, value) ->
            if (key != null) {
                filteredItems.add(
                    com.valsafen.android.internal.programlist.SectionHeaderItem(
                        key.key,
                        key.value,
                    ),
                )
            } else if (hasSections) {
                filteredItems.add(
                    com.valsafen.android.internal.programlist.SectionHeaderItem(
                        LOCAL_OTHER_HEADERS_ID,
                        otherHeaderTitle,
                    ),
                )
            }
            filteredItems.addAll(value)
        }

        // The conflict section is held back while a search query or filter is applied, but it is
        // kept in conflictSection for later merges.
        val displayedConflictSection = conflictSection.takeIf { !hasActiveFilters() }
        return mutableListOf<SessionListItem>().apply {
            displayedConflictSection?.let(::add)
            addAll(filteredItems)
        }
    }

    override fun onPageMerged(
        initialPage: Boolean,
        previousResponseForThisPage: PageResponse<SessionListItem>,
        currentResponseForThisPage: PageResponse<SessionListItem>,
        ignoreCurrentState: Boolean,
    ) {
        // The value held by pagingState.scrollPosition() is captured before the base merge and emitted again
        // after it, so the merge cannot leave it at a different value. When nothing is held yet, 0
        // is restored.
        val scrollPosition = pagingState.scrollPosition().value ?: 0
        super.onPageMerged(
            initialPage,
            previousResponseForThisPage,
            currentResponseForThisPage,
            ignoreCurrentState,
        )
        pagingState.scrollPosition().accept(scrollPosition)
    }

    /**
     * Clears the shared cache, which affects later lookups. It does not affect the bannerManager
     * already held here.
     */
    fun clearBannerCache() {
        bannerGeneratorCache.clear()
    }

    fun onAdClicked(adId: String) {
        // Analytics are sent and the ad is opened only when bannerManager.adToOpen returns ad fields;
        // otherwise the click is ignored.
        bannerManager.adToOpen(contentContext)?.let { bannerAdFields ->
            bannerAdsAnalyticsUseCase.trackClick(contentContext, adId)
            actionSubject.postEvent(
                SessionListingEvent.OpenBannerAd(bannerAdFields),
            )
        }
    }

    fun onAdViewed(adId: String) {
        // The view is reported only when bannerManager.isViewToCount(adId) returns true.
        if (bannerManager.isViewToCount(adId)) {
            bannerAdsAnalyticsUseCase.trackView(contentContext, adId)
        }
    }

    /**
     * The filter context is set from the event id of contentContext before the communicator is
     * attached.
     */
    fun setFilterCommunicator(communicator: FilterCommunicator) {
        setFilterContext(contentContext.eventIdOrNull())
        attachFilterCommunicator(communicator)
    }

    /**
     * Loaded items are kept and only LoadingItem placeholders are removed. isLoading is turned off
     * and the error message is shown. currentItemScrollPosition is not passed, so it takes its
     * default.
     */
    override fun onNextPageError(throwable: Throwable) {
        Timber.e(
            throwable,
            "Error fetching members next page",
        )
        val errorMessage = stringsProvider.getErrorMessage(throwable)
        updateState(
            com.valsafen.android.internal.programlist.SessionListState(
                items = currentState.items.filterNot { it is com.valsafen.android.internal.programlist.LoadingItem },
                isLoading = false,
                banners = bannerManager.banner(),
                errorMessage = errorMessage,
                isBookmarkFilterActive = isBookmarkFilterActive,
            ),
        )
    }

    /**
     * If the last item is already a LoadingItem, the list is reused, so repeated calls do not
     * stack placeholders. Otherwise 7 are appended during the first page and 1 afterwards.
     */
    override fun addLoadingIndicator() {
        super.addLoadingIndicator()

        val items =
            if (currentState.items.lastOrNull() is com.valsafen.android.internal.programlist.LoadingItem) {
                currentState.items
            } else {
                // More placeholders while the first page is loading
                currentState.items + com.valsafen.android.internal.utils.Lists.repeated(
                    com.valsafen.android.internal.programlist.LoadingItem.instance,
                    if (isLoadingFirstPage) 7 else 1,
                )
            }

        updateState(
            com.valsafen.android.internal.programlist.SessionListState(
                items = items,
                isLoading = isLoadingFirstPage,
                banners = bannerManager.banner(),
                isBookmarkFilterActive = isBookmarkFilterActive,
            ),
        )
    }

    /**
     * A single LoadingItem is placed before the current items. The scroll target is cleared so the
     * view does not jump to a stale index.
     */
    override fun prependLoadingIndicator() {
        super.prependLoadingIndicator()

        val initialItems = buildList {
            add(com.valsafen.android.internal.programlist.LoadingItem.instance)
            addAll(currentState.items)
        }

        updateState(
            com.valsafen.android.internal.programlist.SessionListState(
                items = initialItems,
                isLoading = isLoadingFirstPage,
                banners = bannerManager.banner(),
                currentItemScrollPosition = null,
                isBookmarkFilterActive = isBookmarkFilterActive,
            ),
        )
    }

    /**
     * The toggle runs on the IO scheduler. On success, the returned session replaces the listed
     * one. For event sessions with agenda conflicts, a dialog event is also posted; community
     * sessions do nothing further. Failures go to onProgramBookmarkError.
     */
    fun bookmarkProgram(program: com.valsafen.android.internal.programlist.ProgramSession) {
        val disposable = bookmarkProgramUseCase
            .toggle(program)
            .subscribeOn(rxIoScheduler.value)

        addDisposable(
            disposable.subscribeBy(
                ::onProgramBookmarkError,
                onSuccess = {
                    replaceBookmarkedProgram(it.session())
                    when (val sessionAggregation = it.session().sessionContext) {
                        is SessionContext.Event -> showTimeConflictDialog(
                            showUserAgendaConflicts = it.hasAgendaConflicts(),
                            sessionId = it.session().getId(),
                            eventId = sessionAggregation.eventId,
                        )
                        is SessionContext.Community -> {}
                    }
                },
            ),
        )
    }

    /**
     * Only the date parts are compared, so any time on the same date counts as today.
     */
    private fun isInitialDateToday(): Boolean =
        referenceDateTime.toLocalDate() == getNow().toLocalDate()

    /**
     * The conflict section is built once, from the first response that yields one, and later
     * responses reuse it. It needs more than MIN_CONFLICTS_FOR_SECTION conflicts (at least 3) and
     * data.page().info().totalCount() above PAGE_SIZE (at least 11).
     */
    private fun mapToUiState(
        source: Single<ProgramResponse>,
    ): Single<PageResponse<SessionListItem>> = source.map { data ->
        conflictSection =
            if (conflictSection == null) {
                // nullIfEmpty turns an empty conflict list into null, so no section is built and
                // the next response gets another chance.
                data.conflicts().map(sessionDomainToUiDataConverter::convert).nullIfEmpty()
                    // Shown only with enough conflicts on a large enough page
                    ?.takeIf { conflicts ->
                        conflicts.size > MIN_CONFLICTS_FOR_SECTION && data.page().info().totalCount() > PAGE_SIZE
                    }
                    ?.let { conflicts ->
                        com.valsafen.android.internal.programlist.ConflictSectionItem(
                            conflictSectionTitle,
                            conflicts,
                        )
                    }
            } else {
                conflictSection
            }

        // Both flags describe the latest response only. canLoadMore goes false once a page arrives
        // without a next cursor.
        isBookmarkFilterActive = data.bookmarksOnly()
        canLoadMore = data.page().info().nextCursor != null

        // Only event responses carry banners to the banner manager; community responses leave it
        // as it is.
        when (data) {
            is ProgramResponse.Event -> bannerManager.takeAds(data.banners())
            is ProgramResponse.Community -> Unit
        }

        // Each converted session has its aggregation overwritten with this screen's aggregation,
        // which is the value mergeItems groups by.
        SessionPages.toPageResponse(data.page()).map { session: DomainSession ->
            sessionDomainToUiDataConverter.convert(session).copy(
                aggregation = aggregation,
            )
        }
    }

    /**
     * Only the first entry of appliedFilters is sent, or an empty list when there is none. The
     * aggregation key list is empty when aggregation is null, and the time zone id may be null.
     */
    private fun createSearchParams(): com.valsafen.android.internal.programlist.SearchParams =
        com.valsafen.android.internal.programlist.SearchParams(
            contentId,
            searchQuery,
            appliedFilters.firstOrNull() ?: emptyList(),
            getNow(),
            referenceDateTime,
            listOfNotNull(aggregation?.key()),
            aggregation,
            getTimezoneId(),
        )

    /**
     * TIME_ONLY when this screen's aggregation is a day, otherwise DATE_SHORT.
     */
    private fun getDateStyle(): com.valsafen.android.internal.date.DateStyle =
        if (aggregation is com.valsafen.android.internal.programlist.DayAggregation) {
            com.valsafen.android.internal.date.DateStyle.TIME_ONLY
        } else {
            com.valsafen.android.internal.date.DateStyle.DATE_SHORT
        }

    /**
     * Every "now" in this class comes from dateProvider, so the today check, the scroll target and
     * the search params share one clock source.
     */
    private fun getNow() = dateProvider.now()

    /**
     *  The time zone id of the current event.
     *  The device's time zone id when the event follows the device time zone, else the event's own one.
     *  null when there is no current event.
     */
    private fun getTimezoneId(): String? =
        if (eventRepository().currentEvent()?.isDeviceTimezone == true) {
            ZoneId.systemDefault().id
        } else {
            eventRepository().currentEvent()?.timezone
        }

    /**
     * Example: if items are [conflicts(a, b), header, a, c] and a is replaced by a2, the list
     * becomes [conflicts(a2, b), header, a2, c]. The section is rebuilt only when item 0 is a
     * ConflictSectionItem, and it gets conflictGroupTitle as its title.
     */
    private fun replaceBookmarkedProgram(program: com.valsafen.android.internal.programlist.ProgramSession) {
        val updatedItems = currentState.items
            .replacePrograms(program)
            .toMutableList()
        // The conflict section, when shown, is the first item
        val updatedConflictSection = updatedItems
            .getOrNull(0)
            .let { section ->
                section as? com.valsafen.android.internal.programlist.ConflictSectionItem
            }?.sessions()
            ?.map { item ->
                if (item.getId() == program.getId()) program else item
            }?.let { updatedConflictPrograms ->
                com.valsafen.android.internal.programlist.ConflictSectionItem(
                    conflictGroupTitle,
                    updatedConflictPrograms,
                )
            }

        updatedConflictSection?.let {
            updatedItems[0] = updatedConflictSection
        }

        // A copy keeps banners and flags. The scroll target is cleared so the list does not jump,
        // and any earlier error message is dropped.
        updateState(
            currentState.copy(
                items = updatedItems,
                currentItemScrollPosition = null,
                errorMessage = null,
            ),
        )
    }

    /**
     * Posts nothing when the toggled session has no agenda conflicts. Otherwise the dialog event
     * is posted from viewModelScope.
     */
    private fun showTimeConflictDialog(
        showUserAgendaConflicts: Boolean,
        sessionId: String,
        eventId: String,
    ) {
        if (showUserAgendaConflicts) {
            viewModelScope.launch {
                actionSubject.postEvent(
                    SessionListingEvent.BookmarkDialogAction(
                        eventId,
                        sessionId,
                    ),
                )
            }
        }
    }

    /**
     * The items stay as they are; only the error message is set, and the throwable is passed along
     * to updateState.
     */
    private fun onProgramBookmarkError(throwable: Throwable) {
        Timber.e(
            throwable,
            "Error bookmarking program!",
        )
        updateState(
            currentState.copy(
                currentItemScrollPosition = null,
                errorMessage = stringsProvider.getErrorMessage(throwable),
            ),
            throwable,
        )
    }

    /**
     * A matching item needs both the same id and a context that equals
     * SessionContexts.toContentContext(item.sessionContext). Items in
     * the list that don't match are left unchanged.
     */
    private fun onProgramBookmarked(sessionBookmarkState: com.valsafen.android.internal.programlist.SessionBookmarkState) {
        (currentState.items.firstOrNull { item ->
            item is com.valsafen.android.internal.programlist.ProgramSession &&
                item.getId() == sessionBookmarkState.sessionId() &&
                sessionBookmarkState.context() == SessionContexts.toContentContext(item.sessionContext)
        } as? com.valsafen.android.internal.programlist.ProgramSession)?.let { session ->
            replaceBookmarkedProgram(
                program = session.copy(
                    sessionContext = sessionContextEditor.withBookmark(
                        sessionBookmarkState.isBookmarked(),
                        session.sessionContext,
                    ),
                ),
            )
        }
    }

    /**
     * Used by mergeItems to decide whether the conflict section is shown.
     */
    private fun hasActiveFilters(): Boolean =
        searchQuery != null || appliedFilters.isNotEmpty()

    private fun List<SessionListItem>.replacePrograms(
        newProgram: com.valsafen.android.internal.programlist.ProgramSession,
    ): List<SessionListItem> = com.valsafen.android.internal.programlist.SessionListItems.replaceSession(currentState.items, newProgram)

    /**
     * Day keys show a date formatted in getDateStyle(), and track keys show their own name(). No
     * aggregation and null map to no key and fall into the "other" group.
     */
    private fun Aggregation?.toSectionKey(): ProgramSectionKey? {
        return when (val sectionAggregation = this) {
            is com.valsafen.android.internal.programlist.DayAggregation -> {
                ProgramSectionKey(
                    key = sectionAggregation.key(),
                    value = dateFormatter.format(
                        sectionAggregation.day(),
                        getDateStyle(),
                    ),
                )
            }
            is com.valsafen.android.internal.programlist.TrackAggregation -> {
                ProgramSectionKey(
                    key = sectionAggregation.key(),
                    value = sectionAggregation.name(),
                )
            }

            com.valsafen.android.internal.programlist.NoAggregation, null -> null  // For local other header
        }
    }

    /**
     * Disposes refreshDisposable after the base cleanup and drops the reference.
     */
    override fun onCleared() {
        super.onCleared()
        refreshDisposable?.dispose()
        refreshDisposable = null
    }

    /**
     * PAGE_SIZE sizes backward pages and is also the total-count threshold for the conflict
     * section. LARGE_PAGE_SIZE sizes forward pages.
     */
    companion object {
        private const val MIN_CONFLICTS_FOR_SECTION = 2
        private const val PAGE_SIZE = 10
        private const val LOCAL_OTHER_HEADERS_ID = "localOtherHeadersIdentifier"

        // Page size used when the first page is not loaded around today
        private const val LARGE_PAGE_SIZE = 50
        private const val SMALL_PAGE_SIZE = 10

    }
}
