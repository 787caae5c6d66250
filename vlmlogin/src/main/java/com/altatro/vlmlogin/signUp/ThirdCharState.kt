/*
 * Each call copies selectedOption's third character into a new MutableState; later edits to
 * selectedOption don't reach it.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ThirdCharState(
    private val selectedOption: MutableState<String>
) : () -> MutableState<String> {
    /**
     * Values shorter than three characters throw IndexOutOfBoundsException.
     */
    override operator fun invoke() = mutableStateOf(
        selectedOption.value[2].toString()
    )
}
