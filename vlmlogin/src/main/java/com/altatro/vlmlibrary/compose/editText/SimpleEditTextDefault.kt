/*
 * Draws a stateless outlined text field with an optional character count under it, both inset 35
 * dp on each side inside a column. A null modifier, keyboard options or keyboard actions falls
 * back to the plain default, so callers may pass null for any of them.
 */
package com.altatro.vlmlibrary.compose.editText

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altatro.vlmlibrary.compose.notosanFontFamily

/**
 * An outlined text field showing [text], with [hint] while it is empty. Each edit goes to
 * [onTextChange]; the caller keeps the text. [height] in dp (0 wraps the content);
 * [showNumLength] shows the character count below.
 */
@Composable
fun SimpleEditTextDefault(
    text: String,
    height: Int = 0,
    showNumLength: Boolean = false,
    hint: String = "",
    hintTextSize: Int? = null,
    modifier: Modifier? = null,
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions? = null,
    onTextChange: (String) -> Unit
) {
    // The caller's modifier goes on the column, not on the field itself.
    Column(modifier ?: Modifier) {
        // fillMaxWidth comes before padding, so the field spans the column width less 70 dp. A
        // height of 0 or below leaves the field's height to its content, and a null hintTextSize
        // keeps the placeholder's own size.
        OutlinedTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 35.dp)
                .then(if (height > 0) Modifier.height(height.dp) else Modifier),
            placeholder = {
                Text(hint, fontFamily = notosanFontFamily, fontSize = hintTextSize?.sp ?: TextUnit.Unspecified)
            },
            singleLine = singleLine,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            keyboardActions = keyboardActions ?: KeyboardActions.Default
        )
        // The count is String.length in UTF-16 units, so an emoji can count as two, and no limit
        // is shown beside it.
        if (showNumLength) Text("${text.length}", modifier = Modifier.padding(horizontal = 35.dp))
    }
}
