/*
 * Covers the connection request view model, which a factory creates from an optional person and a
 * PersonContext. The backend's slot check decides the initial meeting-instead button, and each
 * person id leads to a different outcome. Sending a request passes through a loading state and
 * ends in a requested state, with the message stored on the backend. Requesting a meeting emits an
 * event that carries the participant and the found slot.
 */
package com.dravono.apps.feature.people.connection

import com.dravono.apps.android.backend.BackendServer.ConnectionRequest
import com.dravono.apps.android.startedApp
import com.dravono.apps.data.model.PersonContext
import com.dravono.apps.feature.myvisits.meet.MeetingRequestTargetParticipant
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.Person
import com.valsafen.android.internal.domain.DomainPersonContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConnectionRequestViewModelTest {
    private val component = startedApp()
    private val expo = PersonContext.Event("expo")
    /**
     * The first name is the uppercased id, so "ada" yields "ADA", which is the value the meeting
     * participant is expected to carry.
     */
    private fun person(id: String) = Person(id, id.uppercase(), "Doe", "https://cdn.example/$id.png")
    private fun viewModel(person: Person?, context: PersonContext = expo) = component.connectionRequestViewModelFactory().create(person, context)
    /**
     * Builds a fresh model on every call and reads only its initial state.
     */
    private fun buttonFor(person: Person?, context: PersonContext = expo) = viewModel(person, context).states.value!!.meetingInsteadButtonState

    @Test
    fun meetingButtonFollowsTheSlotCheck() {
        // A Community context hides the button even for "ada", who gets Enabled in the event
        // context, and a null person hides it too.
        assertEquals(MeetingInsteadButtonState.Hidden, buttonFor(person("ada"), PersonContext.Community("makers")))
        assertEquals(MeetingInsteadButtonState.Hidden, buttonFor(null))
        assertEquals(MeetingInsteadButtonState.Enabled, buttonFor(person("ada")))
        // In the event context, "bob" and "cy" are disabled with different reasons, while "dee"
        // and an unknown id hide the button.
        assertEquals(MeetingInsteadButtonState.Disabled(R.string.cant_request_meeting), buttonFor(person("bob")))
        assertEquals(MeetingInsteadButtonState.Disabled(R.string.no_slot_available), buttonFor(person("cy")))
        assertEquals(MeetingInsteadButtonState.Hidden, buttonFor(person("dee")))
        assertEquals(MeetingInsteadButtonState.Hidden, buttonFor(person("nobody")))
    }

    @Test
    fun sendsTheRequestAsMarkdownInTheDomainContext() {
        val viewModel = viewModel(person("ada"))
        val states = mutableListOf<ConnectionRequestViewState>()
        // Observing every emission lets the assertions check the loading state just before the
        // final one.
        viewModel.states.observeForever { states += it }

        // The message is converted to markdown: the asterisks are escaped with backslashes and the
        // newline gets two trailing spaces in front of it. The PersonContext is mapped to a
        // DomainPersonContext.
        viewModel.sendConnectionRequest("ada", PersonContext.Community("makers"), "Hi *Ada*\nsee you")

        assertEquals(true, states[states.size - 2].isLoading && !states[states.size - 2].requested)
        assertEquals(true, states.last().requested && !states.last().isLoading)
        assertEquals(
            listOf(ConnectionRequest("ada", DomainPersonContext.Community("makers"), "Hi \\*Ada\\*  \nsee you")),
            component.backend().connectionRequests,
        )

        // An unknown recipient ends in an error with loading cleared.
        viewModel.sendConnectionRequest("nobody", expo, null)
        assertEquals(true, viewModel.states.value!!.errorMessage != null && !viewModel.states.value!!.isLoading)
    }

    @Test
    fun requestMeetingOpensTheRequestWithTheFoundSlot() {
        val viewModel = viewModel(person("ada"))

        viewModel.requestMeeting()

        val event = viewModel.requestEvents.value as MeetingRequestEvent.OpenMeetingRequest
        assertEquals(MeetingRequestTargetParticipant("ada", "ADA", "Doe", "https://cdn.example/ada.png"), event.participant)
        assertEquals("ada-1", event.slot.id)
        assertEquals("expo", event.slot.eventId)

        // "cy" has no available slot, so requestMeeting emits no event.
        val withoutSlot = viewModel(person("cy"))
        withoutSlot.requestMeeting()
        assertNull(withoutSlot.requestEvents.value)
    }
}
