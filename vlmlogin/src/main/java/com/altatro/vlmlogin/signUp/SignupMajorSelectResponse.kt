/*
 * Writes each response into the shared selected-option state and truncates anything over 14
 * characters, so a 20-character response keeps only its first 14.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState

class SignupMajorSelectResponse(
    private val selectedOption: MutableState<String>
) : (String) -> Unit {
    override fun invoke(response: String) {
        selectedOption.value = response
        if (selectedOption.value.length > 14) {
            selectedOption.value = response.substring(0, 14)
        }
    }
}
