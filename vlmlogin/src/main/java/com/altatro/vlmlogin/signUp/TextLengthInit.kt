/*
 * Creates a new integer state starting at zero on each call.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TextLengthInit : (() -> MutableState<Int>) {
    override fun invoke() =  mutableStateOf(0)
}
