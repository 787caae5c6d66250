/*
 * Each call copies selectedOption's first character into a new MutableState; later edits to
 * selectedOption don't reach it.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class FirstCharState(
    private val selectedOption: MutableState<String>
) : () -> MutableState<String> {
    /**
     * An empty value throws IndexOutOfBoundsException.
     */
    override operator fun invoke() = mutableStateOf(
        selectedOption.value[0].toString()
    )
}
