/*
 * Loads a user's profile from Firestore and the names of their profile thumbnails from Cloud
 * Storage into a UserViewModel. getEssentialData runs getUserBasic and updateImg side by side on
 * the IO dispatcher and waits for both. It then stores the profile in the view model and reports
 * the result through a Boolean callback. Both loaders read the view model's userFid, so it must be
 * set before any call. updateImg appends to the view model's thumbnail list without clearing it,
 * so repeated calls add the same names again.
 */
package com.altatro.vlmlogin

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.ListResult
import com.altatro.vlmfirebase.utils.FirebaseDataResult
import com.altatro.vlmlogin.data.UserPrivate
import com.altatro.vlmlogin.data.UserPublic
import com.altatro.vlmlogin.modules.viewmodels.UserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.lang.reflect.ParameterizedType

/**
 * The type parameters are the profile classes the view model carries. getUserBasic finds the first
 * one at runtime by reflection.
 */
class LoginKit<userPublic: UserPublic, userPrivate: UserPrivate> {

    val firebase: FirebaseFirestore = FirebaseFirestore.getInstance()
    val firestorage: FirebaseStorage = FirebaseStorage.getInstance()


    suspend fun getEssentialData(userViewmodel: UserViewModel<userPublic, userPrivate>, success: (Boolean)->Unit){
        withContext(Dispatchers.IO) {

            val userBasic = async {
                getUserBasic(userViewmodel)
            }
                // join makes the thumbnail names land in the view model before the callback runs.
                // If the listing throws, the whole block is cancelled and the callback is never
                // called.
                val job = launch {
                    updateImg(userViewmodel)
                }
            job.join()

                val userData = userBasic.await()
                // A failed Firestore read throws from await and does not return Error, so the
                // callback is skipped in that case too.
                if (userData is FirebaseDataResult.Success) {
                    // The cast to userPublic is unchecked; getUserBasic decodes the document as the
                    // profile class that the view model declares.
                    userViewmodel.setUserBasicData(userData.data as userPublic)
                    success.invoke(true)
                }else if (userData is FirebaseDataResult.Error) {
                    success.invoke(false)
                }
        }
    }


    suspend fun getUserBasic(userViewmodel: UserViewModel<userPublic, userPrivate>): FirebaseDataResult<UserPublic> = coroutineScope {

        var userData :UserPublic? = null
        val userBasic = firebase.collection("user_basic").document(userViewmodel.userFid).get().await()
        if (userBasic.exists()) {
            // Firestore fills only a class, not the UserPublic interface: the document is decoded
            // as the profile class that the view model's subclass declares.
            val profileClass = (userViewmodel.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
            userData = userBasic.toObject(profileClass) as UserPublic?
        }
        // A missing document and a null decode both end as Error.
        if (userData != null) {
            FirebaseDataResult.Success(userData)
        } else {
            FirebaseDataResult.Error(Exception("LoginKit error : data load failed"))
        }
    }

    // The first thumbnail gets no index suffix, the following ones are numbered by position.
    suspend fun updateImg(userViewmodel: UserViewModel<userPublic, userPrivate>) : ListResult = coroutineScope{
        return@coroutineScope firestorage.reference.child("userprofile/${userViewmodel.userFid}/thumbnail/").listAll()
            .addOnSuccessListener{
                if (it.items.isNotEmpty()){
                    // Names come from the item count, not from the listed file names: three items
                    // give fid_thumbnail, fid_thumbnail_1 and fid_thumbnail_2.
                    it.items.forEachIndexed{ index, _ ->
                        if (index == 0){
                            userViewmodel.userProfileThumbNailPath.add("${userViewmodel.userFid}_thumbnail")
                        } else {
                            userViewmodel.userProfileThumbNailPath.add("${userViewmodel.userFid}_thumbnail_$index")
                        }
                    }
                }
            }.addOnFailureListener { Firebase.crashlytics.recordException(it) }.await()
    }
}
