/*
 * Creates a new Compose state holding an empty string on each call.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AuthCodeNumberInit : (() -> MutableState<String>) {
    override fun invoke() = mutableStateOf("")
}
