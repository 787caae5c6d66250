/*
 * Supplies a new integer Compose state whose value starts at zero, once per call.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SignupOptionCharacter6Color: () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> =
        mutableStateOf(0)
}
