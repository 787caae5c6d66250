/*
 * Draws a Material button with a text label in the shared font, with colors, border and weight all
 * set by the caller. It keeps no state, and a click goes straight to onClick.
 */
package com.altatro.vlmlibrary.compose.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.altatro.vlmlibrary.compose.notosanFontFamily

/**
 * A text button: [text] in [textColor] on [backgroundColor], with an optional border [stroke];
 * [bold] sets the text bold.
 */
@Composable
fun DefaultInputButton(
    modifier: Modifier = Modifier,
    text: String,
    stroke: BorderStroke? = null,
    bold: Boolean = false,
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit
) {
    // The label takes textColor through the content color that buttonColors provides, since Text
    // is given no color of its own.
    Button(
        onClick = onClick,
        modifier = modifier,
        border = stroke,
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = textColor)
    ) {
        Text(text, fontFamily = notosanFontFamily, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal)
    }
}
