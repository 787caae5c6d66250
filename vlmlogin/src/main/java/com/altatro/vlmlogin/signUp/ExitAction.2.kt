package com.altatro.vlmlogin.signUp

/**
 * Wraps an optional exit callback; invoking with null does nothing.
 */
internal class ExitAction(
    private val exit: (() -> Unit)?
): (() -> Unit) {
    override fun invoke() {
        exit?.let { it() }
    }
}
