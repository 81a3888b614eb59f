/*
 * Shared design values for screens: spacing, text-area text styles and colours, and outlined
 * text-field colours.
 */
package com.valsafen.android.internal.designsystem

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Spacing {
    val small = 4.dp
}

object TextAreaTheme {
    object TextAreaAssistive {
        val labelTextStyle = TextStyle(fontSize = 14.sp)
        val contentTextStyle = TextStyle(fontSize = 12.sp)
    }

    object TextAreaInput {
        val hintTextStyle = TextStyle(fontSize = 16.sp)
    }
}

data class TextAreaColorScheme(val contentColor: Color, val placeholderColor: Color)

/**
 * This is a static local, so providing a new scheme recomposes all content below the provider, not
 * just the readers. Without a provider, the fixed default pair applies.
 */
val TextAreaColors = staticCompositionLocalOf { TextAreaColorScheme(Color(0xFF1B1B1F), Color(0xFF74777F)) }

object TextFieldStyles {
    object Outlined {
        val colors: TextFieldColors
            /**
             * This is a composable getter, so it can be read only during composition and builds
             * the Material defaults on every read.
             */
            @Composable get() = OutlinedTextFieldDefaults.colors()
    }
}
