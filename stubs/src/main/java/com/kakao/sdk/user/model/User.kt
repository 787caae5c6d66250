// Stand-in for the Kakao SDK's user model (not served): the id and account e-mail that a login gives.
package com.kakao.sdk.user.model

class User(val id: Long?, val kakaoAccount: Account?)

class Account(val email: String?)
