// Stand-in for the Kakao SDK's user API (com.kakao.sdk:v2-user, a sign-in service, not served): signs in
// the account that the caller has put in `account`; with none, the login fails as when the user cancels.
// Callbacks run on the main looper, as on a device.
package com.kakao.sdk.user

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.User

class UserApiClient private constructor() {
    var account: User? = null
    private val mainThread = Handler(Looper.getMainLooper())

    /** True when the KakaoTalk app is installed. */
    fun isKakaoTalkLoginAvailable(context: Context) = try {
        context.packageManager.getPackageInfo(KAKAO_TALK_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        login(callback)

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        login(callback)

    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        val user = account
        mainThread.post { if (user != null) callback(user, null) else callback(null, IllegalStateException("Not logged in")) }
    }

    private fun login(callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        val user = account
        mainThread.post {
            // With no account it fails with IllegalStateException, unlike the Kakao SDK, which
            // gives ClientError on a cancel.
            if (user != null) callback(OAuthToken("token-${user.id}"), null)
            else callback(null, IllegalStateException("User cancelled the login"))
        }
    }

    companion object {
        const val KAKAO_TALK_PACKAGE = "com.kakao.talk"
        val instance by lazy { UserApiClient() }
    }
}
