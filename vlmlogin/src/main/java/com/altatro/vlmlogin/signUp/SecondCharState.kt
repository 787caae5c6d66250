/*
 * Each call copies selectedOption's second character into a new MutableState; later edits to
 * selectedOption don't reach it.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class SecondCharState(
    private val selectedOption: MutableState<String>
) : () -> MutableState<String> {
    /**
     * Values shorter than two characters throw IndexOutOfBoundsException.
     */
    override operator fun invoke() = mutableStateOf(
        selectedOption.value[1].toString()
    )
}
