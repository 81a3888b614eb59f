/*
 * Holds app bar pieces: subtitle data, colour defaults, and an entry point that calls
 * TopAppBarWithSubtitle with every argument passed positionally plus a Composer. Colours arrive as
 * Long and are read back into Color through toULong.
 */
package com.valsafen.android.internal.appbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import com.valsafen.android.internal.appbarcontext.ContextTitle
import com.valsafen.android.internal.p5.w1
import com.valsafen.android.internal.s4.isDefault
import com.valsafen.android.internal.s4.runComposable

/** The subtitle under an app bar title, with an optional icon. */
data class SubtitleWithIcon(val text: String, @DrawableRes val icon: Int?, val contentDescription: String?)

@OptIn(ExperimentalMaterial3Api::class)
object ContextTopAppBarDefaults {
    /** The bar's colours; an unspecified title colour takes the theme's. */
    @Composable
    fun colors(titleColor: Long): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        titleContentColor = Color(titleColor.toULong()).takeOrElse { MaterialTheme.colorScheme.onSurface },
    )
}

/** TopAppBarWithSubtitle called in lowered form. */
object TopAppBarCompose {
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun TopBar(
        title: String,
        titleColor: Long,
        contextTitle: ContextTitle?,
        onBackArrowPressed: () -> Unit,
        actions: Function3<RowScope, Composer, Int, Unit>?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composer.runComposable {
        // When defaults.isDefault(1) is true, the passed titleColor is ignored and w1.b.u()
        // supplies it. actions is cast back to a composable RowScope lambda, and a null actions
        // value passes through unchanged.
        TopAppBarWithSubtitle(
            title = title,
            titleColor = if (defaults.isDefault(1)) w1.b.u() else titleColor,
            contextTitle = contextTitle,
            onBackArrowPressed = onBackArrowPressed,
            actions = actions as (@Composable RowScope.() -> Unit)?,
        )
    }
}
