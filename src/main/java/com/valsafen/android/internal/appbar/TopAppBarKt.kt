/*
 * Builds a Material 3 top app bar whose title area shows a one-line title, with an optional second
 * line that describes the screen's context. ContextTopAppBar reads a ContextTitle stream from
 * ContextTitleViewModel for the given screen context and passes the latest value to
 * TopAppBarWithSubtitle. TopAppBarWithSubtitle hands the title and the context to AppBarContent,
 * and also adds the back arrow, a bottom border and an optional actions row. AppBarContent picks
 * the single-line layout when the context is null and the two-line layout otherwise. The previews
 * wrap these pieces in AppTheme with long strings so that ellipsis and the subtitle cases can be
 * checked.
 */
package com.valsafen.android.internal.appbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valsafen.android.internal.appbarcontext.ContextTitle
import com.valsafen.android.internal.appbarcontext.ContextTitleViewModel
import com.dravono.apps.core.data.model.ContentContext as ScreenContext
import com.valsafen.android.internal.border.BorderSide
import com.valsafen.android.internal.border.sideBorder
import com.valsafen.android.internal.p5.w1
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.typography.AppTypography
import com.valsafen.android.internal.ui.R

/**
 * Draws the title alone, cut to one line with an ellipsis; AppBarContent uses this layout when no
 * context title is available.
 */
@Composable
fun AppBarSingleText(
    title: String,
) {
    Text(
        text = title,
        style = AppTypography.appBarTitle,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Preview
@Composable
private fun AppBarSingleTextPreview() {
    AppBarSingleText("one two three four ")
}

/**
 * Stacks the title above a row that holds an optional icon and the subtitle text, and limits each
 * of the two texts to one line with an ellipsis. The icon is drawn only when subtitleWithIcon.icon
 * is non-null, and it is followed by a 4dp gap before the subtitle text.
 */
@Composable
fun AppBarMultiText(
    title: String,
    subtitleWithIcon: SubtitleWithIcon,
) {
    Column {
        Text(
            text = title,
            style = AppTypography.appBarTitleWithSubtitle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // Icon takes its default tint from LocalContentColor, so the subtitle row is drawn in
        // onSurface while the title above keeps the content color set by the app bar.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                subtitleWithIcon.icon?.let { icon ->
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 4.dp)
                    )
                }

                Text(
                    text = subtitleWithIcon.text,
                    style = AppTypography.appBarSubtitle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

@Preview
@Composable
private fun AppBarMultiTextWithIconPreview() {
    // Shows the event case, where the subtitle row includes the event icon.
    AppBarMultiText("this is title2", SubtitleWithIcon("this is subtitle", R.drawable.ic_event, stringResource(R.string.event_context)))
}

@Preview
@Composable
private fun AppBarMultiTextWithoutIconPreview() {
    AppBarMultiText("this is title1", SubtitleWithIcon("this is subtitle", null, null))
}

/**
 * A null context gives the single-line layout. Otherwise the inner when is used as an expression,
 * so it must cover every ContextTitle case: Community maps to plain text with no icon, and Event
 * adds R.drawable.ic_event.
 */
@Composable
fun AppBarContent(
    title: String,
    subtitleContext: ContextTitle?
) {
    when (subtitleContext) {
        null -> AppBarSingleText(title)
        else -> AppBarMultiText(
            title = title,
            subtitleWithIcon = when (subtitleContext) {
                is ContextTitle.Community -> SubtitleWithIcon(subtitleContext.title, null, null)
                is ContextTitle.Event -> SubtitleWithIcon(subtitleContext.title, R.drawable.ic_event, stringResource(R.string.event_context))
            }
        )
    }
}

@Preview
@Composable
private fun AppBarContentWithoutContextPreview() {
    AppBarContent("this is title3", null)
}

@Preview
@Composable
private fun AppBarContentWithEventContextPreview() {
    AppBarContent("this is title4", ContextTitle.Event("example event title"))
}

@Preview
@Composable
private fun AppBarContentWithCommunityContextPreview() {
    AppBarContent("this is title5", ContextTitle.Community(""))
}

/**
 * Top app bar showing the title and the context of the screen
 * @param title: the title shown in the bar
 * @param onBackArrowPressed: back arrow button action
 * @param actions: additional actions shown at the end of the bar
 */
@Composable
fun ContextTopAppBar(
    title: String,
    screenContext: ScreenContext,
    onBackArrowPressed: () -> Unit,
    actions: @Composable (RowScope.() -> Unit)? = null,
    viewModel: ContextTitleViewModel = viewModel()
) {
    // The value starts as null before the flow emits, so the bar first draws the single-line title
    // and switches to the two-line layout once a ContextTitle arrives.
    val contextTitle by viewModel.contextTitle(screenContext).collectAsState(initial = null)

    TopAppBarWithSubtitle(
        title = title,
        contextTitle = contextTitle,
        onBackArrowPressed = onBackArrowPressed,
        actions = actions
    )
}

/**
 * Needs no view model and works only on values it is given, which is how the previews below drive
 * it. titleColor is passed as a Long to ContextTopAppBarDefaults.colors and is not applied
 * directly in this function.
 */
@Composable
fun TopAppBarWithSubtitle(
    title: String,
    titleColor: Long = w1.b.u(),
    contextTitle: ContextTitle?,
    onBackArrowPressed: () -> Unit,
    actions: @Composable (RowScope.() -> Unit)? = null
) {
    // The modifier draws a 1dp outlineVariant border only on the bottom edge, and the navigation
    // slot always shows a back arrow that calls onBackArrowPressed.
    TopAppBar(
        title = { AppBarContent(title, contextTitle) },
        modifier = Modifier
            .sideBorder(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant,
                side = BorderSide.Bottom
            ),
        navigationIcon = {
            IconButton(
                onClick = { onBackArrowPressed() }
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null
                )
            }
        },
        actions = {
            actions?.let {
                // This row is placed only when actions is non-null. It adds 16dp of horizontal
                // padding and 16dp of space between the caller's action items, so callers do not
                // need to space them.
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // the actions run in the app bar's own row scope
                    it(this@TopAppBar)
                }
            }
        },
        colors = ContextTopAppBarDefaults.colors(titleColor)
    )
}

/**
 * Sets a fixed 100dp height and a long title so that the title ellipsis can be seen next to
 * whichever context title the caller passes.
 */
@Composable
private fun TopAppBarPreview(
    contextTitle: ContextTitle?,
    titleColor: Long = w1.b.u()
) {
    AppTheme {
        Scaffold(
            modifier = Modifier.height(100.dp),
            topBar = {
                TopAppBarWithSubtitle(
                    title = "Title very long title super long title hiper long title",
                    titleColor = titleColor,
                    contextTitle = contextTitle,
                    onBackArrowPressed = {}
                )
            }
        ) { }
    }
}

/**
 * Uses a Surface instead of a Scaffold and passes a single 24dp menu image, so the actions row is
 * drawn with no context subtitle.
 */
@Composable
private fun TopAppBarPreviewWithMenuElement() {
    AppTheme {
        Surface(
            modifier = Modifier
                .height(100.dp),
        ) {
            TopAppBarWithSubtitle(
                title = "Title very long title super long title hiper long title",
                contextTitle = null,
                onBackArrowPressed = {},
                actions = {
                    Image(
                        painter = painterResource(R.drawable.ic_menu),
                        modifier = Modifier.size(24.dp),
                        contentDescription = null
                    )
                }
            )
        }
    }
}

@Preview
@Composable
private fun TopAppBarPreviewWithMenuElementPreview() {
    TopAppBarPreviewWithMenuElement()
}

@Preview
@Composable
private fun TopAppBarWithSubtitleAndCustomColorPreview() {
    // Changes only titleColor while keeping the long event subtitle, so the color handling can be
    // compared with the default preview below.
    TopAppBarPreview(
        titleColor = w1.b.q(),
        contextTitle = ContextTitle.Event("super long subtitle subtitle long test test 123 321 test test")
    )
}

@Preview
@Composable
private fun TopAppBarWithSubtitlePreview() {
    TopAppBarPreview(
        contextTitle = ContextTitle.Event("super long subtitle subtitle long test test 123 321 test test")
    )
}

@Preview
@Composable
private fun TopAppBarWithoutSubtitlePreview() {
    // Covers the null context path, where only the single-line title is drawn.
    TopAppBarPreview(null)
}
