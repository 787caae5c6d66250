/*
 * Each invoke returns a new, separate Compose mutable string state that starts empty.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SignupJobAuthCodeNumber : () -> MutableState<String> {
    override fun invoke(): MutableState<String>
        = mutableStateOf("")
}
