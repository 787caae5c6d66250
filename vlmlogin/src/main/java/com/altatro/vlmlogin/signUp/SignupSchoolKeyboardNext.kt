/*
 * Adapts an optional no-argument callback to the keyboard-action signature: the
 * KeyboardActionScope is ignored, and a null callback makes the action a no-op.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.foundation.text.KeyboardActionScope

class SignupSchoolKeyboardNext(
        private val nextPage: (()->Unit)?
    ) : (KeyboardActionScope) -> Unit {
        override fun invoke(keyboardActionScope: KeyboardActionScope) {
            nextPage?.invoke()
        }
    }
