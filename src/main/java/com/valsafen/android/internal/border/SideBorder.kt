/*
 * Draws a border on one side of an element, behind its content.
 */
package com.valsafen.android.internal.border

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

enum class BorderSide { Top, Bottom }

/** A line of [width] along one side of the element. */
fun Modifier.sideBorder(width: Dp, color: Color, side: BorderSide) = drawBehind {
    // Centres the stroke half its width inside the edge so it stays within bounds. A 4px line on a
    // 100px-tall element sits at y 98 for Bottom and spans 96 to 100.
    val y = if (side == BorderSide.Top) width.toPx() / 2 else size.height - width.toPx() / 2
    drawLine(color, Offset(0f, y), Offset(size.width, y), width.toPx())
}
