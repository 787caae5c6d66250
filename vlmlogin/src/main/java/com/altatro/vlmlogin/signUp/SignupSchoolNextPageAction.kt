/*
 * Invoking runs the optional next-page callback and does nothing when it is null.
 */
package com.altatro.vlmlogin.signUp

class SignupSchoolNextPageAction(
    private val nextPage: (()->Unit)?
) : () -> Unit {
    override fun invoke(){
        nextPage?.invoke()
    }
}
