/*
 * Covers the program filter view model, which loads an event's or a community's program into a
 * ViewState and publishes its result count and available filters through the FilterCommunicator.
 * It then applies the selections and search queries pushed back through the same communicator, and
 * tracks them in analytics. start registers the observer before initialize and loadFirstPage, so
 * the loading state that comes before the result is captured in states.
 */
package com.valsafen.android.internal.program

import com.dravono.apps.android.startedApp
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.valsafen.android.internal.filters.FilterSelection
import com.valsafen.android.internal.programitems.EmptyProgramItem
import com.valsafen.android.internal.programitems.SessionItem
import com.valsafen.android.internal.viewstate.ViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgramFilterViewModelTest {
    private val component = startedApp()
    private val communicator = FilterCommunicator()
    private val viewModel = component.programFilterViewModel()
    private val states = mutableListOf<ViewState<*>>()

    private fun start(context: ContentContext = ContentContext.Event("expo"), viewId: String = "expo-program") {
        viewModel.states.observeForever { states += it }
        viewModel.initialize(viewId, context, communicator)
        viewModel.loadFirstPage()
    }

    private fun ids() = viewModel.states.value!!.items.map { it.id }

    @Test
    fun loadsTheProgramAndPublishesCountAndFilters() {
        start()

        assertEquals("Expo program", viewModel.title)
        assertEquals(12, ids().size)
        assertEquals(12, communicator.resultCount().value)
        assertEquals(listOf("material", "price"), communicator.filters().value!!.map { it.id })
        // The state just before the result is a bare loading state with nothing else set.
        assertEquals(ViewState<Any>(loading = true), states[states.size - 2])
        // An event context exposes a My Visits config with schedule and products tabs, while a
        // community leaves it null.
        assertEquals(MyVisitsConfig(listOf(MyVisitTabType.SCHEDULE, MyVisitTabType.PRODUCTS)), viewModel.myVisitsConfig)

        // When nothing matches, the list holds the single empty-program item and the published
        // count is 0, so that item is not counted.
        communicator.searchQueries().accept("nothing like this")
        assertEquals(listOf(EmptyProgramItem), viewModel.states.value!!.items)
        assertEquals(0, communicator.resultCount().value)
    }

    @Test
    fun aRefreshMergesEachSessionOnceInTimeOrder() {
        start()
        // Refreshing after the first load merges rather than duplicates: there are still 12
        // sessions, ordered by start time.
        viewModel.loadFirstPage(fromPullToRefresh = true)

        val sessions = viewModel.states.value!!.items.map { it as SessionItem }
        assertEquals(12, sessions.size)
        assertEquals(sessions.sortedBy { it.startTime }, sessions)

        // A separate community model refreshed the same way ends with its two sessions, each
        // listed once.
        val parallel = component.programFilterViewModel()
        parallel.initialize("makers-program", ContentContext.Community("makers"), FilterCommunicator())
        parallel.loadFirstPage()
        parallel.loadFirstPage(fromPullToRefresh = true)
        assertEquals(listOf("meetup", "swap"), parallel.states.value!!.items.map { it.id })
    }

    @Test
    fun aCommunityHasNoMyVisitsConfigAndFailuresShowTheError() {
        start(ContentContext.Community("makers"), "makers-program")
        assertEquals(listOf("meetup", "swap"), ids())
        assertNull(viewModel.myVisitsConfig)

        // The same model is re-initialized with an unknown view id, and its failed load ends with
        // loading cleared and the error set.
        viewModel.initialize("no-such-view", ContentContext.Community("makers"), communicator)
        viewModel.loadFirstPage()
        assertEquals(false, viewModel.states.value!!.loading)
        assertEquals(true, viewModel.states.value!!.error != null)
    }

    @Test
    fun filtersNarrowTheProgramAndEachValueIsTrackedOnce() {
        start()
        communicator.selections().accept(listOf(FilterSelection("material", listOf("wood"))))
        // Widening the selection to wood and steel logs only the new value, so wood is tracked
        // once and steel once.
        communicator.selections().accept(listOf(FilterSelection("material", listOf("wood", "steel"))))
        // The search combines with the active filter and leaves only "finishes".
        communicator.searchQueries().accept("wood")

        assertEquals(listOf("finishes"), ids())
        val events = component.analytics().events
        assertEquals(listOf("wood", "steel"), events.filter { it.name == "session_filter_selected" }.map { it.params["filterValueId"] })
        assertEquals(listOf("wood"), events.filter { it.name == "session_search" }.map { it.params["query"] })
    }
}
