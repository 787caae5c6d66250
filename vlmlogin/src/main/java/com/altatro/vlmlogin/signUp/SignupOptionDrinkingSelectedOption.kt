/*
 * Creates a new mutable state on each call, preset to a fixed non-empty default string.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SignupOptionDrinkingSelectedOption:()-> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("정보없음")
    }
}
