/*
 * Screen state for a connection request: sent flag, loading flag, meeting button state and error
 * message, all idle by default.
 */
package com.dravono.apps.feature.people.connection

import com.valsafen.android.internal.base.WithErrorMessage

data class ConnectionRequestViewState(
    val requested: Boolean = false,
    val isLoading: Boolean = false,
    val meetingInsteadButtonState: MeetingInsteadButtonState = MeetingInsteadButtonState.Hidden,
    override val errorMessage: String? = null,
) : WithErrorMessage
