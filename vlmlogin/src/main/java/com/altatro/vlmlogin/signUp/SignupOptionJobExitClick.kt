package com.altatro.vlmlogin.signUp

internal class SignupOptionJobExitClick(
    private val exit: (() -> Unit)?
) : () -> Unit {
    /**
     * Does nothing when exit is null.
     */
    override fun invoke() {
        if(exit != null) {
            exit.let {
                it.invoke()
            }
        }
    }

}
