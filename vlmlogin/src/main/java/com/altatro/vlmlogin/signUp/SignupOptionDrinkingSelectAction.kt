/*
 * Stores the tapped option's text as the selection and raises the flag that
 * SignupOptionDrinkingNextPageDelay checks before it moves to the next page after 500 ms.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState

internal class SignupOptionDrinkingSelectAction(
    private val selectedOption:MutableState<String>,
    private val text:String,
    private val nextPageWithDelayRunner:MutableState<Boolean>,

    ):() -> Unit{
    override fun invoke() {
        selectedOption.value = text
        nextPageWithDelayRunner.value = true
    }
}
