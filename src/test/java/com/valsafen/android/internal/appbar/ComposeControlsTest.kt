/*
 * Compose UI tests, run under Robolectric with a compose rule, for the context app bar, the
 * underlined button, the text area and two preview lambdas. Each test sets its content once and
 * then inspects it through semantics: text lookups, click actions and the GetTextLayoutResult
 * action, which exposes the resolved text style such as colour and decoration. startedApp is
 * called first where the bar has to resolve a content context to its display name.
 */
package com.valsafen.android.internal.appbar

import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.dravono.apps.android.startedApp
import com.dravono.apps.core.data.model.ContentContext
import androidx.compose.ui.graphics.Color
import com.valsafen.android.internal.coreui.R
import com.valsafen.android.internal.p5.w1
import com.valsafen.android.internal.textarea.TextArea
import com.valsafen.android.internal.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeControlsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun contextTopAppBarShowsTheEventsTitleBackArrowAndActions() {
        // The started app lets the bar look up the event's name shown next to the title.
        startedApp()
        var backs = 0
        rule.setContent { AppTheme { ContextTopAppBar("Products", ContentContext.Event("expo"), { backs++ }, { Text("Share") }) } }

        rule.onNodeWithText("Products").assertExists()
        rule.onNodeWithText("Tool Expo").assertExists()
        rule.onNodeWithText("Share").assertExists()
        // The first clickable node is the back control, so one click must raise backs to 1.
        rule.onAllNodes(hasClickAction()).onFirst().performClick()
        assertEquals(1, backs)
    }

    @Test
    fun contextTopAppBarNamesTheCommunityAndNoContextShowsTheTitleAlone() {
        startedApp()
        // Three bars are composed together: one names a community, one has a null context and
        // shows only its title, and one takes a colour.
        rule.setContent {
            AppTheme {
                ContextTopAppBar("Members", ContentContext.Community("makers"), {})
                AppBarContent("Alone", null)
                TopAppBarWithSubtitle("Coloured", w1.b.q(), null, {})
            }
        }

        rule.onNodeWithText("Makers Guild").assertExists()
        rule.onNodeWithText("Alone").assertExists()
        rule.onNodeWithText("Event").assertDoesNotExist()
        val layouts = mutableListOf<TextLayoutResult>()
        // Running the semantics action fills the list with the node's layout, and single() asserts
        // there is exactly one.
        rule.onNodeWithText("Coloured").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // The title's resolved colour must equal the Color built from the same value that was
        // passed to the bar.
        assertEquals(Color(w1.b.q().toULong()), layouts.single().layoutInput.style.color)
    }

    @Test
    fun underlinedButtonUnderlinesItsTextAndClicks() {
        var clicks = 0
        rule.setContent {
            UnderlinedButton("Next", { clicks++ }, startIcon = R.drawable.underlined_button_start_icon, endIcon = R.drawable.underlined_button_end_icon)
        }

        val layouts = mutableListOf<TextLayoutResult>()
        rule.onNodeWithText("Next").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertEquals(TextDecoration.Underline, layouts.single().layoutInput.style.textDecoration)
        rule.onNodeWithText("Next").performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun textAreaShowsLabelHintAndAssistiveOnlyWhenGivenAndReportsEdits() {
        val edits = mutableListOf<String>()
        rule.setContent {
            // Keeping the text in remembered state feeds typed input back in as content, the way a
            // real caller would.
            var text by remember { mutableStateOf("") }
            TextArea(content = text, hint = "Write here", label = "Message", onTextChanged = { text = it; edits += it })
            TextArea(content = "", hint = "Other", assistiveText = "Be kind", onTextChanged = {})
        }

        rule.onNodeWithText("Message").assertExists()
        rule.onNodeWithText("Be kind").assertExists()
        // The first editable node is the labelled area. It must be 120 dp tall, and typing into it
        // reports "Hello" once.
        rule.onAllNodes(hasSetTextAction()).onFirst().assertHeightIsEqualTo(120.dp).performTextInput("Hello")
        assertEquals(listOf("Hello"), edits)
        // Once the first area has content its hint disappears, while the empty second area keeps
        // showing its hint.
        rule.onNodeWithText("Write here").assertDoesNotExist()
        rule.onNodeWithText("Other").assertExists()
    }

    @Test
    fun previewLambdasComposeTheBarAndTheButton() {
        rule.setContent {
            AppTheme {
                // The preview lambdas are called directly with the current composer and 0 as their
                // arguments.
                TopAppBarComposables.TopAppBarLambda6(currentComposer, 0)
                UnderlinedButtonComposables.UnderlinedButtonLambda2(currentComposer, 0)
            }
        }

        rule.onNodeWithText("Title very long title super long title hiper long title").assertExists()
        // Two nodes across both previews carry the text "Next".
        assertEquals(2, rule.onAllNodes(androidx.compose.ui.test.hasText("Next")).fetchSemanticsNodes().size)
    }
}
