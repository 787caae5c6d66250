/*
 * Runs the optional next-page callback when invoked; null does nothing.
 */
package com.altatro.vlmlogin.signUp

internal class NextPageAction(
    private val nextPage: (() -> Unit)?
): (() -> Unit) {
    override fun invoke() {
        nextPage?.invoke()
    }
}
