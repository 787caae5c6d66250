/*
 * Forwards to the optional exit callback; a null exit does nothing.
 */
package com.altatro.vlmlogin.signUp

internal class SignupOptionDrinkingExitAction(
    private val exit:(() -> Unit)?,
):() -> Unit{
    override fun invoke() {
        exit?.invoke()
    }
}
