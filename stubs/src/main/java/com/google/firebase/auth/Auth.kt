// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, a sign-in service, not served):
// accounts live in memory, added with createUserWithEmailAndPassword. Results are real Tasks.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import java.util.UUID

class FirebaseAuth private constructor() {
    private val passwords = HashMap<String, String>()
    private val users = HashMap<String, FirebaseUser>()
    private val failures = HashMap<String, Int>()

    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (email in users) return Tasks.forException(FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", email))
        // Any password and any e-mail string are accepted here. Firebase Authentication instead
        // fails on a password under six characters with FirebaseAuthWeakPasswordException, and on
        // a badly formed address with FirebaseAuthInvalidCredentialsException.
        passwords[email] = password
        users[email] = FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email)
        return signInWithEmailAndPassword(email, password)
    }

    /** Five failures in a row on one e-mail block it. */
    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val error = when {
            (failures[email] ?: 0) >= MAX_FAILURES -> FirebaseTooManyRequestsException("Too many failed attempts for $email")
            email !in users -> FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "No account for $email")
            passwords[email] != password -> FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "Wrong password")
            else -> null
        }
        if (error != null) {
            failures[email] = (failures[email] ?: 0) + 1
            return Tasks.forException(error)
        }
        failures.remove(email)
        currentUser = users[email]
        return Tasks.forResult(AuthResult(currentUser))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private const val MAX_FAILURES = 5
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String?, val phoneNumber: String? = null)

class AuthResult internal constructor(val user: FirebaseUser?)

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthUserCollisionException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class PhoneAuthProvider private constructor() {
    class ForceResendingToken private constructor()
}
