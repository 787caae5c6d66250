/*
 * Factory object whose invoke returns a new Compose boolean state, starting at false, on every
 * call.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SignupCharacterChecked4: Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
