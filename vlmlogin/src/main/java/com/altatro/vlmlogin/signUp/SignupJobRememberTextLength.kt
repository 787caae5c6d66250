/*
 * Each invoke returns a new Compose mutable integer state that starts at zero.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SignupJobRememberTextLength : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int>
        = mutableStateOf(0)
}
