/*
 * Holds process-wide mutable state in one singleton: identifiers and tokens from phone, Kakao,
 * Facebook and Google sign-in, notification options, chat data and an app state integer. Every var
 * can be reassigned from anywhere, so values last only as long as the process.
 */
package com.altatro.vlmlogin.objects

import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.PhoneAuthProvider

object GlobalAppInfo {
    var currentVersion = "1.0.4.1"
    /**
     * Typed as a read-only List, so callers replace the whole list rather than add to it; the
     * other List and Map fields work the same way.
     */
    var blockedMemberFid: List<String> = mutableListOf()
    const val appName = "나이만"
    const val temporaryName = "temporary"
    const val temporaryRecordItemid = -573L

    var phoneVerificationID = ""
    var phoneToken: PhoneAuthProvider.ForceResendingToken? = null
    var eid = "empty"
    var phoneid = ""

    var idnumberFromKakaoserver = ""

    var idnumberFromFacebook = ""
    var tokenfromFacebook = ""

    var idnumberfromGoogle = ""
    var tokenfromGoogle = ""
    /**
     * Null until a client is stored here, so readers must null-check it.
     */
    var globalmGoogleSignInClient: GoogleSignInClient? = null
    var savedPasswordSixNumber = -1L

    // user option
    var notifyingOptionComment = true
    var notifyingOptionFollows = true

    // chat
    var chatDataNeedToBeUpdate = true
    var myChatParticipant: List<String> = mutableListOf()
    var myChattingRoomList: Map<String, Any> = mutableMapOf()
    var chatRoomTracker = ""

    var userBasicCardInfo: Map<String, Any> = mutableMapOf()

    var appState = 0
}
