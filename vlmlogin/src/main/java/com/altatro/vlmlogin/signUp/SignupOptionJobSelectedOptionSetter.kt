package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState

/** Stores the entered option, cut down to at most 14 characters. */

internal class SignupOptionJobSelectedOptionSetter(
    private val selectedOption: MutableState<String>
) : (String) -> Unit {
    override fun invoke(response: String) {
        selectedOption.value = response
        // Longer input is cut to indices 0 through 13, e.g. a 20-character entry keeps its first
        // 14.
        if(selectedOption.value.length > 14) {
            selectedOption.value = response.substring(0..13)
        }
    }

}
