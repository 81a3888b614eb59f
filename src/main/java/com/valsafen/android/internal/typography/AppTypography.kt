/*
 * Fixed text styles for app bars, actions and buttons. A title with a subtitle is 16 sp against 20
 * sp for a lone title.
 */
package com.valsafen.android.internal.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object AppTypography {
    val appBarTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium)
    val appBarTitleWithSubtitle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val appBarSubtitle = TextStyle(fontSize = 12.sp)
    private val action = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
    private val button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)

    /**
     * Action and button styles are reached through functions, and the app bar styles as
     * properties.
     */
    fun actionStyle() = action

    fun buttonStyle() = button
}
