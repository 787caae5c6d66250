/*
 * When the runner flag is set, waits 500 ms, clears the flag, then calls the optional nextPage
 * callback.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun nextPageAfterDelay(
    nextPageWithDelayRunner: MutableState<Boolean>,
    nextPage: (() -> Unit)?
) {
    if (nextPageWithDelayRunner.value) {
        delay(500L)
        nextPageWithDelayRunner.value = false
        // 다음 페이지
        nextPage?.invoke()
    }
}
