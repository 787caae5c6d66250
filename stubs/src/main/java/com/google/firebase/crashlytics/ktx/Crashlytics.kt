// Stand-in for Firebase Crashlytics (firebase-crashlytics-ktx, a reporting service, not served):
// what would be reported is written to Android's log instead.
package com.google.firebase.crashlytics.ktx

import android.util.Log
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics

object FirebaseCrashlytics {
    private const val TAG = "Crashlytics"

    fun recordException(throwable: Throwable) {
        Log.e(TAG, "recordException", throwable)
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun setUserId(identifier: String) {
        Log.i(TAG, "userId=$identifier")
    }
}
