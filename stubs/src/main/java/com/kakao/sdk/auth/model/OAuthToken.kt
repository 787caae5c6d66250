// Stand-in for the Kakao SDK's OAuth token (com.kakao.sdk:v2-auth, not served).
package com.kakao.sdk.auth.model

class OAuthToken(val accessToken: String)
