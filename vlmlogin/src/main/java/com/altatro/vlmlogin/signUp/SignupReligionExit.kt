/*
 * Invoking runs the optional exit callback and does nothing when it is null.
 */
package com.altatro.vlmlogin.signUp

class SignupReligionExit(
    private val exit: (()->Unit)?
) :  () -> Unit {
    override operator fun invoke() {
        exit?.invoke()
    }
}
