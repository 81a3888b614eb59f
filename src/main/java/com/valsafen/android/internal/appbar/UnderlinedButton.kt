/*
 * Draws a clickable row: an optional start icon, underlined text and an optional end icon, all
 * tinted one colour. A second entry point takes every argument positionally with a Composer.
 * Because the row carries the click, the icons and gaps are part of the touch target.
 */
package com.valsafen.android.internal.appbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.s4.isDefault
import com.valsafen.android.internal.s4.runComposable
import com.valsafen.android.internal.typography.AppTypography

/** A text button drawn as underlined text between optional icons. */
@Composable
fun UnderlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTypography.buttonStyle(),
    color: Color = Color.Unspecified,
    @DrawableRes startIcon: Int? = null,
    @DrawableRes endIcon: Int? = null,
) {
    // Color.Unspecified, the default, falls back to LocalContentColor, so the button follows the
    // surrounding content colour.
    val contentColor = color.takeOrElse { LocalContentColor.current }
    Row(
        modifier = modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icons have no content description, so only the text is announced.
        startIcon?.let { Icon(painterResource(it), contentDescription = null, tint = contentColor) }
        // copy keeps the rest of the style and sets the decoration to underline, replacing any
        // decoration the given style had.
        Text(text = text, style = style.copy(textDecoration = TextDecoration.Underline), color = contentColor)
        endIcon?.let { Icon(painterResource(it), contentDescription = null, tint = contentColor) }
    }
}

/** UnderlinedButton called in lowered form. */
object UnderlinedButtonCompose {
    @Suppress("UNUSED_PARAMETER")
    fun UnderlinedButton(
        modifier: Modifier?,
        text: String,
        style: TextStyle?,
        color: Long,
        startIcon: Int?,
        endIcon: Int?,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composer.runComposable {
        // A null modifier or style falls back to Modifier and AppTypography.buttonStyle(). color
        // is used only when defaults.isDefault(3) is false; otherwise it is Unspecified.
        UnderlinedButton(
            text = text,
            onClick = onClick,
            modifier = modifier ?: Modifier,
            style = style ?: AppTypography.buttonStyle(),
            color = if (defaults.isDefault(3)) Color.Unspecified else Color(color.toULong()),
            startIcon = startIcon,
            endIcon = endIcon,
        )
    }
}
