/*
 * Stores text as part two, joins parts one to four into selectedOption, and sets the runner flag
 * that nextPageWithDelay reads.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState

// option 2 select
class OptionSelect2(
    private val selectedOption2: MutableState<String>,
    private val text: String,
    private val selectedOption: MutableState<String>,
    private val selectedOption1: MutableState<String>,
    private val selectedOption3: MutableState<String>,
    private val selectedOption4: MutableState<String>,

    private val nextPageWithDelayRunner: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        selectedOption2.value = text
        selectedOption.value = selectedOption1.value + selectedOption2.value + selectedOption3.value + selectedOption4.value
        // E.g. "EXTJ" leaves the flag alone; choosing "S" gives "ESTJ" and sets it, and nothing
        // here clears it.
        if (!selectedOption.value.contains("X")) {
            nextPageWithDelayRunner.value = true
        }
    }
}
