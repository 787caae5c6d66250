/*
 * Adapts the next-page callback to a keyboard action; the scope is ignored and null does nothing.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.foundation.text.KeyboardActionScope

internal class NextPageKeyboardAction(
    private val nextPage: (() -> Unit)?
): ((KeyboardActionScope) -> Unit) {
    override fun invoke(scope: KeyboardActionScope) {
        nextPage?.invoke()
    }
}
