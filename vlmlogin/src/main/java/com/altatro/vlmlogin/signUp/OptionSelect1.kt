/*
 * Stores text as part one, joins parts one to four into selectedOption, and sets the runner flag
 * that nextPageWithDelay reads.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState

// option 1 select
class OptionSelect1(
    private val selectedOption1: MutableState<String>,
    private val text: String,
    private val selectedOption: MutableState<String>,
    private val selectedOption2: MutableState<String>,
    private val selectedOption3: MutableState<String>,
    private val selectedOption4: MutableState<String>,

    private val nextPageWithDelayRunner: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        selectedOption1.value = text
        selectedOption.value = selectedOption1.value + selectedOption2.value + selectedOption3.value + selectedOption4.value
        // E.g. "XSTJ" leaves the flag alone; choosing "E" gives "ESTJ" and sets it, and nothing
        // here clears it.
        if (!selectedOption.value.contains("X")) {
            nextPageWithDelayRunner.value = true
        }
    }
}
