/*
 * Factory object whose invoke returns a new Compose integer state, starting at 0, on every call.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SignupCharacterColor4 : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0);
    }
}
