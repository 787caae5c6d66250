/*
 * Each invocation returns a new Compose MutableState holding an empty string, so callers do not
 * share state.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SignupReligionSelectedOption : () -> MutableState<String> {
    override operator fun invoke(): MutableState<String> =
        mutableStateOf(value = "")
}
