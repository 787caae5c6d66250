/*
 * Runs a deferred page change: if the flag is true it waits 500 ms, clears the flag and then calls
 * nextPage, and if the flag is false it returns at once. Because the flag is cleared before
 * nextPage, a later run sees false and does not navigate a second time.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SignupOptionDrinkingNextPageDelay(
    private val nextPageWithDelayRunner:MutableState<Boolean>,
    private val nextPage:(() -> Unit)?,
):suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope:CoroutineScope) {
        if (nextPageWithDelayRunner.value) {
            delay(500L)
            nextPageWithDelayRunner.value = false
            nextPage?.invoke()
        }
    }
}
