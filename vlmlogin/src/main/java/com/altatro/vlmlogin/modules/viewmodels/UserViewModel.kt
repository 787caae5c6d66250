/*
 * Holds a user's public and private profiles as LiveData and saves them to Firestore. The setters
 * post each new profile and keep userFid matched to that profile's fid, and runSignin uses userFid
 * as the document key. runSignin merges both profiles into Firestore in one batch. On success it
 * may record a referral taken from shared preferences, then loads essential data through LoginKit
 * and restarts the app. Any listener registrations assigned to listenerBasic or listenerPrivate
 * are removed in onCleared.
 */
package com.altatro.vlmlogin.modules.viewmodels

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.ktx.auth
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import com.google.firebase.ktx.Firebase
import com.altatro.vlmfirebase.firebase.timestamptoDate
import com.altatro.vlmlibrary.functions.restartApp
import com.altatro.vlmlogin.LoginKit
import com.altatro.vlmlogin.data.UserPrivate
import com.altatro.vlmlogin.data.UserPublic
import com.altatro.vlmlogin.objects.GlobalFirebase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 공통 parameter: userPublic & userPrivate
 * SharedPreference: recommender(elective)
 * 메소드 2: updateUserLoginTime, runSignin
 * singleton: fiestore, GlobalFirebase
 * **/

abstract class UserViewModel<userPublic: UserPublic, userPrivate: UserPrivate> : ViewModel(),
    UserViewModelInterface<userPublic, userPrivate> {
    /**
     * An empty string means no user is set. runSignin treats "" as a failure and restarts the app.
     */
    override var userFid = ""
    open var userEid = ""
    open var passwordContainer = ""
    open var userProfileThumbNailPath: MutableList<String> = ArrayList()

    //라이브 데이터+Setter
    override var userBasicData = MutableLiveData<userPublic>()
    /**
     * postValue delivers the value to observers later on the main thread, but userFid changes at
     * once. So right after this call userFid can be newer than userBasicData.value.
     */
    open fun setUserBasicData(value: userPublic) {
        userBasicData.postValue(value)
        // userFid follows the fid of whichever profile was set last, public or private.
        if (value.fid != this.userFid)
            userFid = value.fid
    }

    open var userPrivateData = MutableLiveData<userPrivate>()

    /**
     * Works the same as setUserBasicData: the post is asynchronous and userFid is synced from
     * value.fid.
     */
    open fun setUserPrivateData(value: userPrivate) {
        userPrivateData.postValue(value)
        if (value.fid != this.userFid)
            userFid = value.fid
    }

    //싱글톤
    var fireStore: FirebaseFirestore = FirebaseFirestore.getInstance()

    //접속 리스너
    lateinit var listenerBasic: ListenerRegistration
    /**
     * These stay lateinit until something assigns them, so onCleared must check isInitialized
     * before removing them.
     */
    lateinit var listenerPrivate: ListenerRegistration

    //접속시각 업데이트
    private fun updateUserLoginTime() {
        val loginTime = FieldValue.serverTimestamp().timestamptoDate()
        // update only changes login_time on the existing user_basic document keyed by userFid.
        // Failures are only reported to Crashlytics and are not retried.
        fireStore.collection("user_basic").document(userFid)
            .update("login_time", loginTime)
            .addOnFailureListener { Firebase.crashlytics.recordException(it) }
    }

    override fun onCleared() {
        // Reading an unassigned lateinit throws UninitializedPropertyAccessException, so each
        // listener is removed only if it was set.
        if (::listenerBasic.isInitialized)
            listenerBasic.remove()
        if (::listenerPrivate.isInitialized)
            listenerPrivate.remove()
        super.onCleared()
    }

    /**
     * Runs in viewModelScope and returns its Job. It reads fid and profiles from the userViewModel
     * argument, not from this instance.
     */
    @ExperimentalCoroutinesApi
    suspend fun runSignin(
        context: Context,
        userViewModel: UserViewModel<userPublic, userPrivate>
    ): Job = viewModelScope.launch {
        //초기화
        val runFid = userViewModel.userFid
        // Example: userFid "" goes straight to the 4992 branch, so no Firestore write happens.
        if (runFid != "") {
            //DB에 회원정보 저장
            FirebaseFirestore.getInstance().runBatch { batch ->
                userViewModel.userBasicData.value?.let {
                    // Only non-null profiles are written. SetOptions.merge keeps stored fields
                    // that are absent from the object.
                    batch.set(
                        GlobalFirebase.fsUserPublicProfile(runFid), it,
                        SetOptions.merge()
                    )
                }
                userViewModel.userPrivateData.value?.let {
                    batch.set(
                        GlobalFirebase.fsUserPrivateProfile(runFid), it,
                        SetOptions.merge()
                    )
                }
            }.addOnSuccessListener {
                // Toasting is allowed here because Task listeners without an executor run on the
                // main thread.
                Toast.makeText(context, "정보가 정상적으로 업데이트 되었습니다", Toast.LENGTH_SHORT).show()
                //셰어드 프리퍼런스 처리 (발송자의 UID)
                val prefer = context.getSharedPreferences("referral", 0)
                // "unknown" is returned when no recommender was saved, and it means no referral
                // record is written.
                val recomendor = prefer?.getString("recommender", "unknown")

                //신규 발천인 DB에 남기기기
                val data = HashMap<String, Any?>()
                data["referred_by"] = recomendor
                val currentUser = Firebase.auth.currentUser
                // Without a signed-in user, both the field and the document id fall back to
                // "temporary".
                data["newuser_is"] = currentUser?.uid ?: "temporary"
                data["newuser_gender"] = userViewModel.userBasicData.value?.gender
                // Example: recommender "abc" writes recommended_users/<uid> with referred_by
                // "abc", newuser_is uid and the gender.
                if (recomendor != "unknown") {
                    FirebaseFirestore.getInstance().collection("recommended_users")
                        .document(currentUser?.uid ?: "temporary")
                        .set(data, SetOptions.merge())
                        .addOnCompleteListener { task ->
                            if (!task.isSuccessful) {
                                val exception = task.exception
                                Firebase.crashlytics.recordException(
                                    task.exception ?: RuntimeException("signin last error")
                                )
                                // The toast code shows the failure type: 381 for an invalid-user
                                // auth exception, 382 for anything else.
                                when (exception) {
                                    is FirebaseAuthInvalidUserException ->
                                        Toast.makeText(context, "절차에 오류가 있습니다(381)", Toast.LENGTH_SHORT)
                                            .show()
                                    else ->
                                        Toast.makeText(context, "절차에 오류가 있습니다(382)", Toast.LENGTH_SHORT)
                                            .show()
                                }
                            }
                        }
                }

                viewModelScope.launch {
                    LoginKit<userPublic, userPrivate>().getEssentialData(userViewModel) { success ->
                        if (success)
                            // context must be an Activity, or the cast throws ClassCastException.
                            restartApp(context as Activity)
                        else
                            (context as Activity).runOnUiThread {
                                Toast.makeText(
                                    context, "기본 정보를 설정하는데 실패했습니다. 다시 로그인 해주세요",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                    }
                }
            }.addOnFailureListener {
                // The app restarts before the failure toast is posted, so the toast may never be
                // seen.
                Firebase.crashlytics.log("Error Singin-4991")
                Firebase.crashlytics.recordException(it)
                restartApp(context as Activity)
                (context as Activity).runOnUiThread {
                    Toast.makeText(
                        context,
                        "회원정보 업데이트에 실패하였습니다(4991)",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            // Reached when runSignin starts with an empty userFid.
            Firebase.crashlytics.log("Error Singin-4992")
            Toast.makeText(context, "회원정보 업데이트에 실패하였습니다(4992)", Toast.LENGTH_SHORT).show()
            restartApp(context as Activity)
        }
    }
}
