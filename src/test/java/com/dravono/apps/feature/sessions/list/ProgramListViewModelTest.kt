/*
 * Covers the program list view model. Each call to the helper builds it through a factory from
 * ProgramListInitData on a freshly started app, with the date provider's clock fixed to a chosen
 * time of the given day in Berlin. The helper attaches a state observer before loading the first
 * page, so the placeholder and loading states that come before the result are recorded too. The
 * tests check the scroll target under a day aggregation, paging both ways with placeholders, the
 * conflict section that stays first, filtering and search, zones by event type, bookmarks and ads.
 */
package com.dravono.apps.feature.sessions.list

import com.dravono.apps.android.startedApp
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.valsafen.android.internal.banner.BannerEvent
import com.valsafen.android.internal.filters.FilterSelection
import com.valsafen.android.internal.programlist.SessionListState as State
import com.valsafen.android.internal.programlist.DayAggregation
import com.valsafen.android.internal.programlist.NoAggregation
import com.valsafen.android.internal.programlist.SectionHeaderItem as Header
import com.valsafen.android.internal.programlist.ConflictSectionItem as ConflictSection
import com.valsafen.android.internal.programlist.ProgramSession as Session
import com.valsafen.android.internal.programlist.LoadingItem as Placeholder
import com.valsafen.android.internal.program.ProgramListInitData
import java.time.Clock
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgramListViewModelTest {
    private val berlin = ZoneId.of("Europe/Berlin")
    private val today = ZonedDateTime.of(2026, 3, 10, 0, 0, 0, 0, berlin)

    /**
     * Each call starts the app again with the given event type and returns a model that has
     * already loaded its first page.
     */
    private fun viewModel(
        time: String = "12:30",
        aggregation: com.valsafen.android.internal.programlist.Aggregation? = NoAggregation,
        day: ZonedDateTime = today,
        type: EventType = EventType.PHYSICAL,
        viewId: String = "expo-program",
        states: MutableList<State> = mutableListOf(),
    ): ProgramListViewModel {
        val component = startedApp(type = type)
        // The time string is parsed as a LocalTime and applied to today in Berlin, so the default
        // "12:30" fixes the clock at half past twelve.
        component.dateProvider().clock = Clock.fixed(today.with(java.time.LocalTime.parse(time)).toInstant(), berlin)
        return component.programListViewModelFactory().create(ProgramListInitData(viewId, ContentContext.Event("expo"), aggregation, day)).also { vm ->
            vm.states.observeForever { states += it }
            vm.loadFirstPage()
        }
    }

    private fun ProgramListViewModel.items() = states.value!!.items
    private fun ProgramListViewModel.sessionIds() = items().filterIsInstance<Session>().map { it.getId() }

    @Test
    fun todayPageTargetsTheFirstUpcomingSessionOrItsHeader() {
        // At 12:30 the scroll position 4 points at the first upcoming session or its header. At
        // 07:00 it falls back to 0, and NoAggregation gives no position at all.
        val afternoon = viewModel(aggregation = DayAggregation("day", today))
        assertEquals(listOf("welcome", "joinery", "sharpening", "finishes", "drills", "panel"), afternoon.sessionIds())
        assertEquals(Header::class, afternoon.items()[0]::class)
        assertEquals(4, afternoon.states.value!!.currentItemScrollPosition)

        assertEquals(0, viewModel(time = "07:00", aggregation = DayAggregation("day", today)).states.value!!.currentItemScrollPosition)
        assertNull(viewModel(aggregation = NoAggregation).states.value!!.currentItemScrollPosition)
    }

    @Test
    fun pagesBothWaysWithPlaceholdersAndTheConflictSectionFirst() {
        val states = mutableListOf<State>()
        val vm = viewModel(states = states)
        // While the first page loads, the state holds seven placeholder rows.
        assertEquals(7, states.first { it.isLoading }.items.count { it is Placeholder })
        assertEquals(listOf("welcome", "joinery", "sharpening", "finishes", "drills", "panel"), vm.sessionIds())
        // The conflict section comes first, and its sessions are not counted by sessionIds because
        // it is not a Session row.
        val conflicts = vm.items()[0] as ConflictSection
        assertEquals(listOf("lathe", "forging", "inlays"), conflicts.sessions().map { it.getId() })

        // The state just before the last one shows a trailing placeholder while the next page
        // loads, and a leading one while earlier items load.
        vm.loadNextPage()
        assertEquals(Placeholder::class, states[states.size - 2].items.last()::class)
        vm.loadPreviousItems()
        assertEquals(Placeholder::class, states[states.size - 2].items.first()::class)

        // Earlier items are prepended and the next page is appended, while the conflict section
        // stays in place at index 0.
        assertEquals(listOf("opening", "tour", "welcome", "joinery", "sharpening", "finishes", "drills", "panel", "lathe", "forging", "inlays", "closing"), vm.sessionIds())
        assertEquals(conflicts, vm.items()[0])
        // A further loadNextPage adds nothing, so the count stays at 12.
        vm.loadNextPage()
        assertEquals(12, vm.sessionIds().size)
    }

    @Test
    fun aFailedPageDropsThePlaceholdersAndShowsTheError() {
        // On failure the placeholders are removed, leaving an empty list next to the error.
        val state = viewModel(viewId = "no-such-view").states.value!!
        assertEquals(true, state.errorMessage != null)
        assertEquals(emptyList<Any>(), state.items)
    }

    @Test
    fun searchAndFiltersHideTheConflictsAndNarrowTheSessions() {
        val vm = viewModel(day = today.plusDays(1))
        val communicator = FilterCommunicator()
        vm.setFilterCommunicator(communicator)

        // An active filter hides the conflict section, so the first item is a plain session.
        communicator.selections().accept(listOf(FilterSelection("topic", listOf("wood"))))
        assertEquals(listOf("joinery", "finishes", "lathe", "inlays"), vm.sessionIds())
        assertEquals(Session::class, vm.items()[0]::class)

        // The selection is cleared before searching, so only the query narrows the list, here to
        // "closing".
        communicator.selections().accept(emptyList())
        communicator.searchQueries().accept("talk")
        assertEquals(listOf("closing"), vm.sessionIds())
    }

    @Test
    fun sessionTimesFollowTheEventsTimezoneOrTheDevices() {
        // Session times use the event's zone for a PHYSICAL event and the device default zone for
        // a VIRTUAL one.
        assertEquals(berlin, (viewModel().items().first { it is Session } as Session).start.zone)
        val device = (viewModel(type = EventType.VIRTUAL).items().first { it is Session } as Session).start.zone
        assertEquals(ZoneId.systemDefault().id, device.id)
    }

    @Test
    fun bookmarksReplaceTheSessionAndAskAboutAgendaConflicts() {
        val vm = viewModel()
        val other = viewModel()
        // A lambda, so each call re-reads the current first conflict session instead of holding an
        // old copy.
        val lathe = { (vm.items()[0] as ConflictSection).sessions().first() }

        // After the first call the session reads as not bookmarked and nothing is emitted. After
        // the second it reads as bookmarked and a dialog action with event and session id is
        // emitted.
        vm.bookmarkProgram(lathe())
        assertEquals(false, lathe().sessionContext.isBookmarked)
        assertNull(vm.actionEvents.value)

        vm.bookmarkProgram(lathe())
        assertEquals(true, lathe().sessionContext.isBookmarked)
        assertEquals(SessionListingEvent.BookmarkDialogAction("expo", "lathe"), vm.actionEvents.value)

        val finishes = vm.items().first { it is Session && it.getId() == "finishes" } as Session
        // A bookmark made through the other model must also appear in vm's list.
        other.bookmarkProgram((other.items().first { it is Session && it.getId() == "finishes" } as Session))
        assertEquals(true, (vm.items().first { it is Session && it.getId() == "finishes" } as Session).sessionContext.isBookmarked)

        // An unknown session id makes the bookmark fail, and the failure surfaces as an error in
        // the state.
        vm.bookmarkProgram(finishes.copy(sessionId = "gone"))
        assertEquals(true, vm.states.value!!.errorMessage != null)
    }

    @Test
    fun adsOpenOnClickAndCountOneView() {
        val vm = viewModel()
        assertEquals("ad-program", vm.states.value!!.banners!!.id)

        vm.onAdClicked("ad-program")
        // Two view reports are recorded as one view.
        vm.onAdViewed("ad-program")
        vm.onAdViewed("ad-program")

        assertEquals(SessionListingEvent.OpenBannerAd(BannerEvent("ad-program", "https://ads.example/program")), vm.actionEvents.value)
        // The assertions expect a separate startedApp call to see the clicks and views made
        // through vm.
        val ads = startedApp().adDelivery()
        assertEquals(listOf("ad-program"), ads.clicks)
        assertEquals(listOf("ad-program"), ads.views)
    }
}
