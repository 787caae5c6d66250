/*
 * Each call returns a new MutableState whose initial value is "ESTJ".
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object EstjOptionState : () -> MutableState<String> {
    override operator fun invoke() = mutableStateOf("ESTJ")
}
