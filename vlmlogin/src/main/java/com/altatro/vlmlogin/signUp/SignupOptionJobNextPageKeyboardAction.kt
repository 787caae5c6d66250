/*
 * Keyboard action that ignores its scope and calls the wrapped callback unless null.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.foundation.text.KeyboardActionScope

internal class SignupOptionJobNextPageKeyboardAction(
    private val nextPage: (() -> Unit)?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        nextPage?.invoke()
    }

}
