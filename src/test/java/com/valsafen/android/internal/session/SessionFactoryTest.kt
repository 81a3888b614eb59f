/*
 * Checks that each SessionFactory builder returns NavDirections with the expected action id and
 * exactly the expected arguments. contents flattens the directions into the action id followed by
 * key/value pairs sorted by key. An extra, missing or renamed argument therefore changes the list
 * and fails the comparison.
 */
package com.valsafen.android.internal.session

import androidx.navigation.NavDirections
import com.dravono.apps.android.R
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionFactoryTest {
    private fun NavDirections.contents() = listOf(actionId) + arguments.keySet().sorted().map { it to arguments.get(it) }

    @Test
    fun directionsCarryTheActionAndExactlyTheArguments() {
        val context = SessionContext.Event("expo", false)
        val discussion = Discussion("d1", "Open mic")
        val stream = UniversalVideoStream("https://video.example/1", true)

        assertEquals(listOf(R.id.action_program_session, "programId" to "p1", "sessionContext" to context), SessionFactory.createProgramSession("p1", context).contents())
        assertEquals(listOf(R.id.action_session, "sessionContext" to context, "sessionId" to "s1"), SessionFactory.createSession(context, "s1").contents())
        assertEquals(listOf(R.id.action_labeled_session, "label" to "Live", "sessionContext" to context, "sessionId" to "s1"), SessionFactory.createLabeledSession("s1", "Live", context).contents())
        // A null image URL still appears as a key with a null value, so the argument is present
        // and not omitted.
        assertEquals(listOf(R.id.action_discussion_session, "discussion" to discussion, "imageUrl" to null, "videoStream" to stream), SessionFactory.createDiscussionSession(discussion, stream, null).contents())
        assertEquals(listOf(R.id.action_titled_session, "programId" to "p1", "sessionContext" to context, "title" to "Keynote"), SessionFactory.createTitledSession("p1", context, "Keynote").contents())
    }
}
