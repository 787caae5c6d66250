/*
 * Adapts an optional nextPage callback to a keyboard action handler; the KeyboardActionScope
 * argument is ignored, and a null nextPage does nothing.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.foundation.text.KeyboardActionScope

internal class SignupHobbyKeyboardNext(
    private val nextPage:(() -> Unit)?,
) :(KeyboardActionScope) -> Unit{
    override fun invoke(scope:KeyboardActionScope) {
        nextPage?.invoke()
    }
}
