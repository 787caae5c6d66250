/*
 * Each invocation returns a new Compose MutableState of Boolean that starts false.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

 object SignupMajorTimeout : () -> MutableState<Boolean> {
    override operator fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
