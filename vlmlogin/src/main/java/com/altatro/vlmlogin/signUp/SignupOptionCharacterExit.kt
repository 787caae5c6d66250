/*
 * Invokes the optional exit callback; a null callback does nothing.
 */
package com.altatro.vlmlogin.signUp

internal class SignupOptionCharacterExit(private val exit: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        exit?.invoke()
    }

}
