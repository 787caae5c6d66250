/*
 * Returns at once when the shared flag is false; otherwise it waits 500 ms, clears the flag and
 * then calls the optional next-page callback.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class SignupReligionDelayedNext(
    private val nextPageWithDelayRunner: MutableState<Boolean>,
    private val nextPage: (()->Unit)?
) {
    suspend fun run() {
        if (nextPageWithDelayRunner.value) {
            delay(500)
        } else {
            return
        }
        nextPageWithDelayRunner.value = false
        nextPage?.invoke()
    }
}
