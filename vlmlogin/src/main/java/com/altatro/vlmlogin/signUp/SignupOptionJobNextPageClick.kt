/*
 * Function that runs the wrapped callback, or does nothing if null.
 */
package com.altatro.vlmlogin.signUp

internal class SignupOptionJobNextPageClick(
    private val nextPage: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        nextPage?.invoke()
    }

}
