/*
 * Holds a text and, on each invoke, returns a new Compose string state seeded with that text.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class SignupCharacterTitle2(val text: String) : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(text)
    }
}
