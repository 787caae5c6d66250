package com.altatro.vlmlogin.signIn

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient

object KakaoLogin {

    enum class KakaoResponse{
        Success, Failure, Error
    }
    // 카카오톡이 설치 되어 있는 경우와, 설치되어있지 않은 경우를 나눠서 로그인 설계를 해야한다.
    fun kakaoLogin(context: Context, response:(res: KakaoResponse, data: Any)->Unit) {

        val callback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
            // 로그인 요청이 종료되면 해당 함수가 실행된다. token과 error 둘 중 하나에만 값이 존재
            if (error != null) {
                response.invoke(KakaoResponse.Failure, error)
            }
            else if (token != null) {
                // Only an ApiException thrown while starting the request is caught here. Request
                // failures arrive as error in the callback.
                try {
                    // The OAuth token is not passed on; only profile data from this request
                    // reaches the caller. If both user and error are null, response is never
                    // called.
                    UserApiClient.instance.me { user, error ->
                        if (error != null) {
                            response.invoke(KakaoResponse.Failure, error)
                        }
                        else if (user != null) {
                            // 이메일이 없으면 ""
                            val eid = user.kakaoAccount?.email?:""
                            // The numeric Kakao user ID is returned as the password. eid stays
                            // empty when the account shares no email.
                            val password = user.id.toString()

                            response.invoke(KakaoResponse.Success, Pair(eid, password))
                        }
                    }
                } catch (e: ApiException) {
                    response.invoke(KakaoResponse.Error, e)
                }
            }
        }

        // 카카오톡 설치 여부 확인
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(context)) {
            // 카카오톡 로그인
            UserApiClient.instance.loginWithKakaoTalk(context, callback = callback)
        } else {
            // 카카오계정 로그인
            UserApiClient.instance.loginWithKakaoAccount(context, callback = callback)
        }
    }
}
