/*
 * Navigates after a 500 ms pause, but only when the shared flag is true.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun runNextPageWithDelay(
    nextPageWithDelayRunner: MutableState<Boolean>,
    nextPage: (() -> Unit)?,
) {
    if (nextPageWithDelayRunner.value) {
        delay(500)
        // Reset first, so the next call skips.
        nextPageWithDelayRunner.value = false
        nextPage?.invoke()
    }
}
