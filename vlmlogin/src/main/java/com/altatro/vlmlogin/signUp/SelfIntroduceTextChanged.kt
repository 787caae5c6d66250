/*
 * Stores edited text in state and caps it at 1000 characters with a short toast.
 */
package com.altatro.vlmlogin.signUp

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

internal class SelfIntroduceTextChanged(
    private val selfIntroduceText: MutableState<String>,
    private val context: Context
): ((String) -> Unit) {
    override fun invoke(response: String) {
        selfIntroduceText.value = response
        // E.g. a 1005-character input shows the toast and keeps only characters 0 to 999.
        if (selfIntroduceText.value.length > 1000) {
            // 메시지 띄우기
            Toast.makeText(context, "1000자리 이하로 입력해주세요", Toast.LENGTH_SHORT).show()
            selfIntroduceText.value = response.substring(0..999)
        }
    }
}
