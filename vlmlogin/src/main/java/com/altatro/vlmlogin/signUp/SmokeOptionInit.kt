/*
 * Creates a new string state preset to a fixed smoking option text.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SmokeOptionInit : (() -> MutableState<String>) {
    override fun invoke() = mutableStateOf("비흡연")
}
