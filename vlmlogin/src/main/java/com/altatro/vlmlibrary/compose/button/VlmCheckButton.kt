/*
 * Draws an outlined button that shows its check state by its fill and reports that state to
 * accessibility as selected. It only reads isChecked; changing it is left to onClick. The value is
 * read during composition, so a write to it redraws the button.
 */
package com.altatro.vlmlibrary.compose.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle

/**
 * A check button showing [title]: filled with [checkColor] while [isChecked] holds true, white
 * otherwise. A click calls [onClick]; the caller decides the new check state.
 */
@Composable
fun VlmCheckButton(
    isChecked: MutableState<Boolean>,
    title: String,
    titleStyle: TextStyle,
    buttonShape: Shape,
    buttonBorderStroke: BorderStroke,
    checkColor: Color,
    contentPaddingValues: PaddingValues,
    onClick: () -> Unit
) {
    // Unchecked always shows white, whatever checkColor is.
    val background = if (isChecked.value) checkColor else Color.White
    // Text color follows the fill's luminance: white (1.0) or any fill above 0.5 gets black text,
    // while a dark checkColor such as Color(0xFF303030) gets white.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.semantics { selected = isChecked.value },
        shape = buttonShape,
        border = buttonBorderStroke,
        contentPadding = contentPaddingValues,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = background,
            contentColor = if (background.luminance() > 0.5f) Color.Black else Color.White
        )
    ) {
        // A color set in titleStyle takes precedence over the content color chosen above.
        Text(title, style = titleStyle)
    }
}
