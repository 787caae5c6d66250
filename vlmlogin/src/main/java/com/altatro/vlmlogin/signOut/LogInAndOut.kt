package com.altatro.vlmlogin.signOut

import android.content.Context
import android.widget.Toast
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.ktx.Firebase
import com.altatro.vlmlogin.data.UserPrivate
import com.altatro.vlmlogin.data.UserPublic
import com.altatro.vlmlogin.modules.viewmodels.UserViewModel
import com.altatro.vlmlogin.objects.GlobalFirebase

//참고: 로그인, 계정 삭제 등의 메소드가 담긴 파일  ||  파이어스토어 관련 로직들을 모아둠

// 계정 삭제 관련 mid level 함수
fun generalAccountDeleteNoBatch(fid : String)
    // 배치를 사용하지 않고 회원 탈퇴 처리 시 필요한 것을 인스턴스를 직접 사용하여 삭제


{

    // fid로 찾은 user_basic 문서들을 한 번 읽어 모두 삭제
    FirebaseFirestore.getInstance().collection("user_basic").whereEqualTo("fid", fid).get().addOnSuccessListener { value ->
        value.forEach { snapshotloop ->
            snapshotloop.reference.delete() } // 쿼리로 찾은 문서들을 for each로 순회
    }

    // The document whose id equals fid is deleted separately from the query matches above. This
    // covers a record keyed by fid even when its fid field differs.
    GlobalFirebase.colRef_userbasic.document(fid).delete()
        .addOnSuccessListener { }

    /** exitedUserCollection **/
    // 탈퇴한 회원의 fid와 탈퇴 시간을 관리용 컬렉션에 기록
        val messages: HashMap<String, Any> = HashMap()
            messages["userFid"] = fid
            // The server timestamp is filled in by Firestore at write time, so the exit time does
            // not depend on the device clock.
            messages["exitedTime"] = FieldValue.serverTimestamp()


            FirebaseFirestore.getInstance()
                    .collection("administrative")
                    .document("exitedUser")
                    .collection("exitedUserList")
                    .document() // 문서의 id를 자동 생성
                    .set(messages)
}


fun firebaseUserExistingCheckerUsingEidInPublic(
        eid : String,
        observer : (Boolean) -> Unit
)
    //eid 정보를 바탕으로 존재하는 회원인지 체크하고, 회원인 경우 true를, 존재하지 않는 경우 false를 넘겨준다.

{
    FirebaseFirestore.getInstance().collection("user_basic").whereEqualTo("eid", eid).get()
            .addOnSuccessListener{
                try {
                    // An empty result makes documents[0] throw. The catch below turns that into
                    // false, so "no match" and "malformed data" both report false.
                    val doc = it.documents[0].data
                    if (doc!!["eid"] == eid) {
                        observer(true)
                    } else {
                        observer(false)
                    }
                } catch (e : Exception) {
                    observer(false)
                }
            }
            .addOnFailureListener {
                observer(false)
            }
}

fun userLoginTimeUpdate(
        fid: String
) {
    val data = hashMapOf<String, Any>(
            "login_time" to FieldValue.serverTimestamp(),
    )

    val docRef = FirebaseFirestore.getInstance()
            .collection("user_basic")
            .document(fid)

    // Merge writes only login_time and keeps every other field of the user_basic document. If the
    // document does not exist, it is created with just this field.
    docRef.set(data, SetOptions.merge())
            .addOnSuccessListener{}
            .addOnFailureListener{ }
}



fun firebaseNewEmailLogin(
        email: String,
        responseObserver: (Int) -> Unit
)
    // 입력한 이메일 정보의 존재 유무를 판별한다. 이메일의 형식 정도는 이미 체크가 된 것으로, pw 없이 비교를 하기 위해서, 임의로 문자열을 실어보낸다.
    // 0은 유저가 없음, 1은 유저가 존재함(비밀번호 불일치), 2는 요청 과다, 3은 그 밖의 실패
{

    // A fixed placeholder password is sent so the outcome can be classified from the error type
    // alone; any other failure, such as a network error, gives 3. If sign-in succeeds, the
    // placeholder was the password: the user exists (1) and is signed out again.
    GlobalFirebase.fireauth.signInWithEmailAndPassword(email, "garbage")
            .addOnCompleteListener{ task ->
                if (task.isSuccessful) {
                    GlobalFirebase.fireauth.signOut()
                    responseObserver(1)
                } else {
                    val exception = task.exception
                    if(exception is FirebaseAuthInvalidUserException) {
                        responseObserver(0)
                    } else if(exception is FirebaseAuthInvalidCredentialsException) {
                        responseObserver(1)
                    } else if(exception is FirebaseTooManyRequestsException) {
                        responseObserver(2)
                    } else {
                        responseObserver(3)
                    }
                }
            }
}

fun firebaseEmailLoginRenewal(
        context : Context,
        email: String,
        password: String,
        userViewModel: UserViewModel<UserPublic, UserPrivate>,
        response : (String) -> Unit
)
// 이메일과 비밀번호로 로그인하고, 결과를 문자열로 넘겨준다.
{
    val basicBox = context.getSharedPreferences("basicBox", Context.MODE_PRIVATE)
    val basicEdit = basicBox.edit()
    val fauth = FirebaseAuth.getInstance()

    fauth.signInWithEmailAndPassword(email, password)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // With no current user the fid becomes "", and the check below then skips the
                    // Firestore lookup. In that case response is never called.
                    userViewModel.userFid = fauth.currentUser?.uid ?: ""
                    Firebase.crashlytics.setUserId(userViewModel.userFid)

                    if (userViewModel.userFid != "") {
                        val db = FirebaseFirestore.getInstance()
                        val docRef = db.collection("user_basic").document(userViewModel.userFid)
                        docRef.get()
                                .addOnSuccessListener { document ->
                                    try {
                                        //퍼블릭 배치가 파이어스토어에서 삭제된 것을 확인하는 로직
                                        val docCheck = document.data?.get("fid") ?: ""
                                        // A missing document or missing fid field both give "".
                                        // This is treated as the public data having been removed,
                                        // which reports "dataNull" instead of "login".
                                        if (docCheck == "") {
                                            // The phone number is stored before answering
                                            // "dataNull", so later steps can read it from
                                            // basicBox. A null phone number is stored as null.
                                            basicEdit.putString("logPhone", fauth.currentUser?.phoneNumber)
                                            basicEdit.apply()
                                            response("dataNull")
                                        } else {
                                            // The login time is updated without waiting for the
                                            // write, so response("login") does not depend on it
                                            // succeeding.
                                            userLoginTimeUpdate(userViewModel.userFid)
                                            response("login")
                                        }
                                    } catch (e : Exception) {
                                        Firebase.crashlytics.recordException(e)
                                        Toast.makeText(context, "알 수 없는 이유로 로그인에 실패하였습니다(5715) \n 실패가 반복된다면 개발자에게 문의해주세요", Toast.LENGTH_SHORT).show()
                                        // Every failure path reports "false" or a specific code,
                                        // so callers must compare strings exactly.
                                        response("false")
                                    }
                                }
                                .addOnFailureListener{
                                    Firebase.crashlytics.recordException(it)
                                    Toast.makeText(context, "계정이 존재하지 않습니다", Toast.LENGTH_LONG).show()
                                    response("false")
                                }
                    }
                } else {
                    Firebase.crashlytics.recordException(task.exception ?: RuntimeException("null error"))
                    if (task.exception is FirebaseTooManyRequestsException) {
                            Toast.makeText(context, "서버에서 해당 계정을 차단했습니다(1763).\n 개발자에게 문의해 주세요", Toast.LENGTH_LONG).show()
                            // Setting userPassword to -1 marks the stored credential as unusable
                            // after a blocked or conflicting login.
                            basicEdit.putInt("userPassword",-1)
                            basicEdit.apply()
                            response("false")
                    } else if (task.exception is FirebaseAuthInvalidUserException) {
                        response("invalidUser")
                    }  else if (task.exception is FirebaseAuthInvalidCredentialsException) {
                        response("invalidCredential")
                    }  else if (task.exception is FirebaseAuthUserCollisionException) {
                        Toast.makeText(context, "로그인에 실패하였습니다 \n 이메일이 같은 다른 로그인 경로가 존재합니다.", Toast.LENGTH_LONG).show()
                            basicEdit.putInt("userPassword",-1)
                            basicEdit.apply()
                            response("else")
                    }  else {
                        response("false")
                    }
                }
            }
}
