/*
 * Invoking runs the optional exit callback and does nothing when it is null.
 */
package com.altatro.vlmlogin.signUp

class SignupMajorExit(
    private val exit: (()->Unit)?
) :  () -> Unit {
    override operator fun invoke() {
        exit?.invoke()
    }
}
