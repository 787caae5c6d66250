/*
 * Function that calls the wrapped callback, or does nothing when null.
 */
package com.altatro.vlmlogin.signUp

internal class SignupOptionJobExitClick(
    private val exit: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        exit?.invoke()
    }

}
