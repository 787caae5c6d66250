/*
 * Runs the optional exit callback when invoked; null does nothing.
 */
package com.altatro.vlmlogin.signUp

internal class SmokeExitAction(
    private val exit: (() -> Unit)?
): (() -> Unit) {
    override fun invoke() {
        exit?.invoke()
    }
}
