/*
 * Each invocation returns a new Compose MutableState of Int that starts at zero.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SignupSchoolRememberTextLength : () -> MutableState<Int> {
    override operator fun invoke(): MutableState<Int> =
        mutableStateOf(value = 0)
}
