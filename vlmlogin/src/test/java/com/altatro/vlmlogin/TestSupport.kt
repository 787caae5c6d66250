package com.altatro.vlmlogin

import android.os.Looper
import com.altatro.vlmlogin.data.UserPrivate
import com.altatro.vlmlogin.data.UserPublic
import com.altatro.vlmlogin.modules.viewmodels.UserViewModel
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.util.UUID

data class TestUserPublic(
    override var eid: String = "",
    override var fid: String = "",
    override var gender: Int = 0,
    var nickname: String = ""
) : UserPublic

data class TestUserPrivate(override var eid: String = "", override var fid: String = "", var phone: String = "") : UserPrivate

class TestUserViewModel : UserViewModel<UserPublic, UserPrivate>()

fun newId(prefix: String) = "$prefix-${UUID.randomUUID()}"

/** Runs the main looper (and waits for background work) until the condition holds. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        assertTrue("condition not met in time", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun document(path: String): Map<String, Any?>? {
    var data: Map<String, Any?>? = null
    val collection = path.substringBeforeLast('/')
    FirebaseFirestore.getInstance().collection(collection).document(path.substringAfterLast('/')).get()
        .addOnSuccessListener { data = it.data }
    idle()
    return data
}
