/*
 * Runs the optional exit callback when invoked; a null callback does nothing.
 */
package com.altatro.vlmlogin.signUp

internal class SignupOptionBloodTypeExit(
    private val exit: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        exit?.invoke()
    }
}
