/*
 * Stores this option's text as the selection and sets the flag that SignupReligionDelayedNext.run
 * checks before it advances after its delay.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState

class SignupReligionSelectOption(
    private val selectedOption: MutableState<String>,
    private val text: String,
    private val nextPageWithDelayRunner:MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedOption.value = text
        nextPageWithDelayRunner.value = true
    }
}
