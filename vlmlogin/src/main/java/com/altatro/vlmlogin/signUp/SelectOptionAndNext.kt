/*
 * Records the chosen option text and raises the flag that runNextPageWithDelay checks before
 * delaying and navigating.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState

internal class SelectOptionAndNext(
    private val selectedOption: MutableState<String>,
    private val text: String,
    private val nextPageWithDelayRunner: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        selectedOption.value = text
        nextPageWithDelayRunner.value = true
    }
}
