/*
 * Creates a fresh Compose string state holding an empty string each time the object is invoked.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SignupOptionCharacterAuthCodeNumber:()-> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
