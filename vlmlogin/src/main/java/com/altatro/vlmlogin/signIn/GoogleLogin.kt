/*
 * Builds a Google sign-in client that asks for an ID token for the given server client ID plus the
 * user's email, and passes the client to the caller through a callback.
 */
package com.altatro.vlmlogin.signIn

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

object GoogleLogin {
    fun googleLogin(context: Context, reqeuestedToken: String, googleSignInClient: (g: GoogleSignInClient) -> Unit) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(reqeuestedToken)
            .requestEmail()
            .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
        // The callback runs once, synchronously; no sign-in starts here, so the caller must launch
        // the client's sign-in itself.
        googleSignInClient.invoke(mGoogleSignInClient)
    }
}
