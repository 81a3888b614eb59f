/*
 * Checks that the app starts with its component and no current event. It then drives the product
 * list, program list, program filter and connection request view models against the configured
 * backend data and prints what each shows. Past the first asserts, the test fails only if a call
 * throws or a state is still null.
 */
package com.dravono.apps.android

import androidx.test.core.app.ApplicationProvider
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.data.model.PersonContext
import com.dravono.apps.feature.people.person.Person
import com.valsafen.android.internal.programlist.NoAggregation
import com.valsafen.android.internal.program.ProgramListInitData
import java.time.ZonedDateTime
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start: Robolectric creates DravonoApp from the manifest, which builds its component;
 * then it prints what the view models show for the stand-in backend's data.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun appStartsAndShowsItsScreens() {
        val app = ApplicationProvider.getApplicationContext<DravonoApp>()
        assertTrue(app.component is AppComponent)
        // Checked before startedApp(), which stores expo as the current event.
        assertTrue(app.eventRepository.currentEvent() == null)
        val component = startedApp()

        val products = component.productsListViewModel()
        products.initialize(ContentContext.Event("expo"), "expo-products", "tools", FilterCommunicator())
        products.loadFirstPage()
        products.loadNextPage()
        println("Product list of expo-products:")
        // Read directly after loading, since startedApp() made io scheduler work run on the
        // calling thread; the !! fails if no state was set.
        products.states.value!!.items.forEach { println("  $it") }

        val program = component.programListViewModelFactory()
            .create(ProgramListInitData("expo-program", ContentContext.Event("expo"), NoAggregation, ZonedDateTime.now()))
        program.loadFirstPage()
        println("Program list of expo-program, today:")
        program.states.value!!.items.forEach { println("  $it") }

        val filter = component.programFilterViewModel()
        val communicator = FilterCommunicator()
        filter.initialize("expo-program", ContentContext.Event("expo"), communicator)
        filter.loadFirstPage()
        // resultCount() comes from the communicator passed to initialize, which is why it is kept
        // in a local.
        println("${filter.title}, ${communicator.resultCount().value} sessions:")
        filter.states.value!!.items.forEach { println("  $it") }

        val connection = component.connectionRequestViewModelFactory()
            .create(Person("ada", "Ada", "Lovelace", null), PersonContext.Event("expo"))
        // Observed before the calls below, so every state change they cause is printed.
        connection.states.observeForever { println("Connection request to Ada: $it") }
        connection.sendConnectionRequest("ada", PersonContext.Event("expo"), "Shall we meet?")
        connection.requestMeeting()
        // Read once after requestMeeting, so only its latest value is printed.
        println("Meeting request: ${connection.requestEvents.value}")
    }
}
