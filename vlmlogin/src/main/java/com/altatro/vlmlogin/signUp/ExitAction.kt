/*
 * Invoking runs the wrapped exit callback, or does nothing when it is null.
 */
package com.altatro.vlmlogin.signUp

class ExitAction(
    private val exit: (() -> Unit)?
) : () -> Unit {
    override operator fun invoke() {
        exit?.invoke()
    }
}
