/*
 * Calls the Material 3 Icon, Scaffold and Surface for callers that pass every argument plus the
 * composer, changed flags and a defaults mask. Null objects fall back to the usual defaults, and
 * colours arrive as Long bits that become Color again. defaults.isDefault is asked with each
 * argument's position in the parameter list; when it holds, the theme value replaces the passed
 * one.
 */
package com.valsafen.android.internal.n4

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.s4.isDefault
import com.valsafen.android.internal.s4.runComposable

// Material 3 composables called in lowered form: each runs the real one with the caller's composer.

/** Icon(imageVector, contentDescription, modifier, tint). */
object x3 {
    @Suppress("UNUSED_PARAMETER")
    fun c(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        composer.runComposable {
            // Tint is argument 3. When isDefault(3) holds, the current LocalContentColor wins over
            // the passed bits. Otherwise the bits become a Color unchanged, so w1.b.u() passes
            // Color.Unspecified, which Icon draws with no tint.
            Icon(imageVector, contentDescription, modifier ?: Modifier, if (defaults.isDefault(3)) LocalContentColor.current else Color(tint.toULong()))
        }
}

/** Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, fabPosition, containerColor, contentColor, contentWindowInsets, content). */
object i6 {
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun b(
        modifier: Modifier?,
        topBar: Function2<Composer, Int, Unit>?,
        bottomBar: Function2<Composer, Int, Unit>?,
        snackbarHost: Function2<Composer, Int, Unit>?,
        floatingActionButton: Function2<Composer, Int, Unit>?,
        floatingActionButtonPosition: Int,
        containerColor: Long,
        contentColor: Long,
        contentWindowInsets: WindowInsets?,
        content: Function3<PaddingValues, Composer, Int, Unit>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composer.runComposable {
        // Null slot lambdas get this empty composable, so an absent bar or button draws nothing.
        val none: @Composable () -> Unit = {}
        // Container colour is argument 6. It also drives the default content colour below, so
        // contentColorFor pairs with either the theme background or the passed colour.
        val container = if (defaults.isDefault(6)) MaterialTheme.colorScheme.background else Color(containerColor.toULong())
        // Argument 5 picks the FAB position by index: 0 Start, 1 Center, 2 End, 3 EndOverlay. Any
        // other index throws IndexOutOfBoundsException. Content colour is argument 7. The casts
        // are unchecked, so a lambda of the wrong shape fails only when Scaffold invokes it.
        Scaffold(
            modifier = modifier ?: Modifier,
            topBar = (topBar ?: none) as @Composable () -> Unit,
            bottomBar = (bottomBar ?: none) as @Composable () -> Unit,
            snackbarHost = (snackbarHost ?: none) as @Composable () -> Unit,
            floatingActionButton = (floatingActionButton ?: none) as @Composable () -> Unit,
            floatingActionButtonPosition = if (defaults.isDefault(5)) FabPosition.End else listOf(FabPosition.Start, FabPosition.Center, FabPosition.End, FabPosition.EndOverlay)[floatingActionButtonPosition],
            containerColor = container,
            contentColor = if (defaults.isDefault(7)) contentColorFor(container) else Color(contentColor.toULong()),
            contentWindowInsets = contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
            content = content as @Composable (PaddingValues) -> Unit,
        )
    }
}

/** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content). */
object y7 {
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun a(
        modifier: Modifier?,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        border: BorderStroke?,
        content: Function2<Composer, Int, Unit>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composer.runComposable {
        // Colour is argument 2 and content colour is argument 3. When defaulted, content colour is
        // contentColorFor the surface colour chosen here.
        val surface = if (defaults.isDefault(2)) MaterialTheme.colorScheme.surface else Color(color.toULong())
        // Elevations arrive as plain floats and are taken as dp with no isDefault check, so the
        // caller passes them in every case. A null shape gives RectangleShape, and a null border
        // draws none.
        Surface(
            modifier = modifier ?: Modifier,
            shape = shape ?: RectangleShape,
            color = surface,
            contentColor = if (defaults.isDefault(3)) contentColorFor(surface) else Color(contentColor.toULong()),
            tonalElevation = tonalElevation.dp,
            shadowElevation = shadowElevation.dp,
            border = border,
            content = content as @Composable () -> Unit,
        )
    }
}
