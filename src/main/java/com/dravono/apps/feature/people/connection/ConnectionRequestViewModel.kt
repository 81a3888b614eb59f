/*
 * Drives a screen that sends a connection request to a person and, in an event context, offers a
 * meeting request instead. On creation it sets a default state; for an event context with a person
 * it then checks slot availability in a coroutine, keeping the next slot and deriving the meeting
 * button from it. Sending a request goes through the user repository as an Rx stream, which sets
 * loading and then either the requested flag or an error message. requestMeeting reuses the kept
 * slot to emit a one-shot event.
 */
package com.dravono.apps.feature.people.connection

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.data.model.PersonContext
import com.dravono.apps.feature.myvisits.meet.MeetingRequestTargetParticipant
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.people.R.string as StringsR
import com.dravono.apps.feature.people.person.Person
import com.valsafen.android.internal.base.BaseDependenciesContainer
import com.valsafen.android.internal.converter.SlotConverter
import com.valsafen.android.internal.domain.DomainPersonContext
import com.valsafen.android.internal.livedata.SingleLiveEvent
import com.valsafen.android.internal.slots.SlotsRepository
import com.valsafen.android.internal.text.toMarkdown
import com.valsafen.android.internal.user.UserRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ConnectionRequestViewModel @AssistedInject constructor(
    baseDependencies: BaseDependenciesContainer,
    @Assisted private val person: Person?,
    @Assisted private val personContext: PersonContext,
    private val userRepository: UserRepository,
    private val slotsRepository: SlotsRepository,
    private val domainSlotToCommunicationSlotConverter: SlotConverter,
) : BaseViewModel<ConnectionRequestViewState>(baseDependencies) {

    /**
     * Private mutable source behind requestEvents; only requestMeeting posts to it.
     */
    private val requestEventsLiveData = SingleLiveEvent<MeetingRequestEvent>()
    val requestEvents: LiveData<MeetingRequestEvent> = requestEventsLiveData

    /**
     * Stays null for community contexts, when the event has no next slot, or when the check fails.
     */
    private var selectedSlot: Slot? = null

    init {
        // The state must exist before the slot check runs, because that check copies the current
        // state.
        setState(ConnectionRequestViewState())
        setRequestMeetingAndSlotData()
    }

    @AssistedFactory
    interface ConnectionRequestViewModelFactory {
        fun create(person: Person?, personContext: PersonContext): ConnectionRequestViewModel
    }

    private fun setRequestMeetingAndSlotData() {
        // A community context does nothing, so the meeting button keeps its Hidden default; an
        // event context without a person also skips the check.
        when (personContext) {
            is PersonContext.Community -> {
            }
            is PersonContext.Event -> {
                person?.let {
                    viewModelScope.launch { checkIfThereAreAvailableSlots(personContext.eventId, it.personId) }
                }
            }
        }
    }

    private suspend fun checkIfThereAreAvailableSlots(eventId: String, eventPersonId: String) {
        runCatching {
            slotsRepository.checkAvailableSlots(eventId, eventPersonId)
        }.onSuccess { availableSlot ->
            selectedSlot = availableSlot.next?.let {
                domainSlotToCommunicationSlotConverter.transform(eventId, it)
            }
            setState(
                state.copy(
                    meetingInsteadButtonState = meetingInsteadButtonState(
                        availableSlot.canMeet,
                        availableSlot.hasValidMeetingRules,
                    ),
                ),
            )
        }.onFailure {
            selectedSlot = null
            // On any failure the button is hidden and no slot is kept, so requestMeeting does
            // nothing.
            setState(state.copy(meetingInsteadButtonState = MeetingInsteadButtonState.Hidden))
        }
    }

    /**
     * Checks run in order: missing meeting rules hide the button even when canMeet is true, while
     * canMeet true, valid rules and no slot give Disabled with the no-slot text.
     */
    private fun meetingInsteadButtonState(canMeet: Boolean, hasValidMeetingRules: Boolean): MeetingInsteadButtonState =
        when {
            !hasValidMeetingRules -> MeetingInsteadButtonState.Hidden
            !canMeet -> MeetingInsteadButtonState.Disabled(StringsR.cant_request_meeting)
            selectedSlot != null -> MeetingInsteadButtonState.Enabled
            else -> MeetingInsteadButtonState.Disabled(StringsR.no_slot_available)
        }

    /**
     * Maps the context passed here, not the one given at creation, and converts a non-null message
     * to markdown; a null message stays null.
     */
    fun sendConnectionRequest(
        userId: String,
        personContext: PersonContext,
        message: String?,
    ) {
        // Loading stays true until onError or onRequestSent clears it.
        setState(state.copy(isLoading = true))

        val domainPersonContext = personContext.mapPersonContext()
        val meetingRequestMessage = message?.toMarkdown()
        addDisposable(
            userRepository.contactSyncUser(userId, domainPersonContext, meetingRequestMessage)
                .subscribeOn(rxIoScheduler.value)
                .subscribeBy(onError = ::onError, onComplete = ::onRequestSent),
        )
    }

    private fun onError(throwable: Throwable) {
        Timber.e(throwable, "Error sending connection request")
        val errorMessage = stringsProvider.getErrorMessage(throwable)
        // The text from stringsProvider goes into errorMessage, which the state exposes through
        // WithErrorMessage.
        setState(state.copy(isLoading = false, errorMessage = errorMessage))
    }

    private fun onRequestSent() {
        setState(state.copy(isLoading = false, requested = true))
    }

    /**
     * Each context keeps its own id: community id or event id.
     */
    private fun PersonContext.mapPersonContext(): DomainPersonContext = when (this) {
        is PersonContext.Community -> DomainPersonContext.Community(communityId)
        is PersonContext.Event -> DomainPersonContext.Event(eventId)
    }

    fun requestMeeting() {
        // Ignores the call when no slot was found, which also covers community contexts.
        val slot = selectedSlot ?: return
        // Cannot throw here, because a slot is only stored when the check ran for a non-null
        // person.
        val invitee = requireNotNull(person).toMeetingParticipant()
        requestEventsLiveData.postEvent(
            MeetingRequestEvent.OpenMeetingRequest(
                invitee,
                slot,
            ),
        )
    }

    /**
     * imageUrl becomes the participant's picture.
     */
    private fun Person.toMeetingParticipant() =
        MeetingRequestTargetParticipant(
            id = personId,
            firstName = firstName,
            lastName = lastName,
            picture = imageUrl,
        )
}
