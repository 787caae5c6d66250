/*
 * Keeps one constant text and returns a freshly created Compose string state holding it each call.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class SignupOptionCharacter6Title(private val text: String):() -> MutableState<String> {
    override fun invoke(): MutableState<String> =
        mutableStateOf(text)

}
