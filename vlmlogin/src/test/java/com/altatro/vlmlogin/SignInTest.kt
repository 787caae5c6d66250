/*
 * Tests KakaoLogin and GoogleLogin under Robolectric, setting UserApiClient.instance.account and
 * installing packages through the package manager shadow. kakao() returns the response and data of
 * one kakaoLogin call after draining the looper. signOut clears the account after each test.
 */
package com.altatro.vlmlogin

import android.content.Context
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import com.altatro.vlmlogin.signIn.GoogleLogin
import com.altatro.vlmlogin.signIn.KakaoLogin
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.Scope
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.Account
import com.kakao.sdk.user.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun signOut() {
        UserApiClient.instance.account = null
    }

    private fun kakao(): Pair<KakaoLogin.KakaoResponse, Any> {
        var answer: Pair<KakaoLogin.KakaoResponse, Any>? = null
        KakaoLogin.kakaoLogin(context) { res, data -> answer = res to data }
        idle()
        return answer!!
    }

    @Test
    fun kakaoLoginThroughBothRoutes() {
        // The first call runs without KakaoTalk installed; installing its package makes the second
        // take the KakaoTalk route. Success data pairs the email with the id as a string, and a
        // null email becomes an empty string.
        UserApiClient.instance.account = User(4242L, Account("k@x.kr"))
        assertEquals(KakaoLogin.KakaoResponse.Success to ("k@x.kr" to "4242"), kakao())
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = UserApiClient.KAKAO_TALK_PACKAGE })
        assertTrue(UserApiClient.instance.isKakaoTalkLoginAvailable(context))
        UserApiClient.instance.account = User(7L, Account(null))
        assertEquals(KakaoLogin.KakaoResponse.Success to ("" to "7"), kakao())
    }

    @Test
    fun kakaoLoginFailsWithoutAccount() {
        // With no account set, the answer is Failure and the data is a Throwable.
        val (response, data) = kakao()
        assertEquals(KakaoLogin.KakaoResponse.Failure, response)
        assertTrue(data is Throwable)
    }

    @Test
    fun googleLoginAsksForIdTokenAndEmail() {
        var client: GoogleSignInClient? = null
        // The client comes back through the callback, and its options must carry the given server
        // client id, an id token request and the email scope.
        GoogleLogin.googleLogin(context, "server-client-id") { client = it }
        val options = client!!.apiOptions
        assertEquals("server-client-id", options.serverClientId)
        assertTrue(options.isIdTokenRequested)
        assertTrue(options.scopes.contains(Scope("email")))
        assertTrue(client!!.signInIntent.component != null)
    }
}
