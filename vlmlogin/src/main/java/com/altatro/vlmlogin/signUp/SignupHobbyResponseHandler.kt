/*
 * Writes each new text response into the shared selectedOption state and caps it at 20 characters,
 * showing a short toast when the cap applies.
 */
package com.altatro.vlmlogin.signUp

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

internal class SignupHobbyResponseHandler(
    private val selectedOption:MutableState<String>,
    private val context:Context,
):(String) -> Unit{
    override fun invoke(response:String) {
        selectedOption.value = response
        // A 25-character response first lands in the state unchanged, then is cut to indices
        // 0..19, so exactly 20 characters remain.
        if (selectedOption.value.length > 20) {
            Toast.makeText(context,"20자리 이하로 입력해주세요", Toast.LENGTH_SHORT).show()
            selectedOption.value = response.substring(0..19)
        }
    }
}
