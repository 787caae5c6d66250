/*
 * When the runner flag is set, waits 500 ms, clears the flag, then calls nextPage if it is
 * non-null.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun nextPageWithDelay(nextPageWithDelayRunner: MutableState<Boolean>, nextPage: (() -> Unit)?) {
    if (nextPageWithDelayRunner.value) {
        delay(500)
        nextPageWithDelayRunner.value = false
        nextPage?.invoke()
    }
}
