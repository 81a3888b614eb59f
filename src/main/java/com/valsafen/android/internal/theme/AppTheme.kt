/*
 * Wraps content in a MaterialTheme with a fixed light colour scheme. It also gives code that
 * passes a Composer explicitly a Colors holder read from the current theme.
 */
package com.valsafen.android.internal.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.valsafen.android.internal.s4.runComposable

/** The app's Material theme; colors() gives its colours to lowered code. */
object AppTheme {
    private val colorScheme = lightColorScheme(primary = Color(0xFF1565C0), onSurface = Color(0xFF1B1B1F))

    @Composable
    operator fun invoke(content: @Composable () -> Unit) = MaterialTheme(colorScheme = colorScheme, content = content)

    class Colors(private val text: Color) {
        // Returns the colour's packed value reinterpreted as a Long, not an ARGB int.
        fun textColor(): Long = text.value.toLong()
    }

    @Suppress("UNUSED_PARAMETER")
    fun colors(composer: Composer, changed: Int): Colors = composer.runComposable { Colors(MaterialTheme.colorScheme.onSurface) }
}
