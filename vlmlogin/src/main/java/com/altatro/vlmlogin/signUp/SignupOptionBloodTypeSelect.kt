/*
 * Handles a pick by storing its text in the shared selected state and raising the flag that
 * nextPageAfterDelay checks before advancing to the next page.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState

internal class SignupOptionBloodTypeSelect(
    private val selectedOption: MutableState<String>,
    private val text: String,
    private val nextPageWithDelayRunner: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // 선택된 항목을 text로 설정
        selectedOption.value = text

        // 다음 페이지로 이동
        nextPageWithDelayRunner.value = true
    }
}
