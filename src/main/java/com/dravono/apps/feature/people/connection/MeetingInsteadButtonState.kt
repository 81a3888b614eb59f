/*
 * The meeting button is hidden, enabled, or disabled with a string resource explaining why.
 */
package com.dravono.apps.feature.people.connection

import androidx.annotation.StringRes

sealed class MeetingInsteadButtonState {
    data class Disabled(@StringRes val message: Int) : MeetingInsteadButtonState()
    data object Enabled : MeetingInsteadButtonState()
    data object Hidden : MeetingInsteadButtonState()
}
