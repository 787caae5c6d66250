/*
 * Each invoke returns a new Compose mutable boolean state whose value starts false.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SignupJobTimeout : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean>
        = mutableStateOf(false)
}
