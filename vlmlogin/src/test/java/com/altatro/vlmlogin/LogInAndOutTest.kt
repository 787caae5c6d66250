/*
 * Exercises email login, email classification, eid lookup and account deletion against Firebase
 * under Robolectric. Each test makes its own accounts and documents with newId names and collects
 * the answers in callbacks. It drains the main looper before asserting, because results arrive
 * through listeners.
 */
package com.altatro.vlmlogin

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.altatro.vlmlogin.signOut.firebaseEmailLoginRenewal
import com.altatro.vlmlogin.signOut.firebaseNewEmailLogin
import com.altatro.vlmlogin.signOut.firebaseUserExistingCheckerUsingEidInPublic
import com.altatro.vlmlogin.signOut.generalAccountDeleteNoBatch
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LogInAndOutTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()
    private val userBasic = FirebaseFirestore.getInstance().collection("user_basic")

    /**
     * Creating the account also signs it in, which is why the first test can read auth.currentUser
     * right after calling this.
     */
    private fun account(): String {
        val email = newId("user") + "@x.kr"
        auth.createUserWithEmailAndPassword(email, "secret")
        return email
    }

    /**
     * Returns null if the callback has not run after one idle().
     */
    private fun login(email: String, password: String, viewModel: TestUserViewModel = TestUserViewModel()): String? {
        var answer: String? = null
        firebaseEmailLoginRenewal(context, email, password, viewModel) { answer = it }
        idle()
        return answer
    }

    @Test
    fun emailLoginWithProfileUpdatesLoginTime() {
        val email = account()
        val uid = auth.currentUser!!.uid
        userBasic.document(uid).set(TestUserPublic(email, uid, 1))
        val viewModel = TestUserViewModel()

        assertEquals("login", login(email, "secret", viewModel))
        assertEquals(uid, viewModel.userFid)
        val stored = document("user_basic/$uid")!!
        assertTrue(stored["login_time"] is Date)
        assertEquals(email, stored["eid"])
    }

    @Test
    fun emailLoginAnswersEachFailure() {
        val email = account()
        // The account exists in auth but has no user_basic document, so the answer is dataNull. An
        // unknown email gives invalidUser, and a wrong password gives invalidCredential.
        assertEquals("dataNull", login(email, "secret"))
        assertEquals("invalidUser", login(newId("nobody") + "@x.kr", "secret"))
        assertEquals("invalidCredential", login(email, "wrong"))
        // Four more wrong passwords follow the one above, five in all. After that even the right
        // password must answer "false", show a toast holding the code checked below, and store -1
        // under userPassword in basicBox.
        repeat(4) { login(email, "wrong") }
        assertEquals("false", login(email, "secret"))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("(1763)"))
        assertEquals(-1, context.getSharedPreferences("basicBox", Context.MODE_PRIVATE).getInt("userPassword", 0))
    }

    @Test
    fun newEmailLoginClassifiesTheEmail() {
        val answers = ArrayList<Int>()
        // Expected answers in order: 0 for an unknown email and 1 for a fresh account. After four
        // unrecorded calls on the same email the answer is 2, and an account created with the
        // password garbage gives 1. No user may remain signed in afterwards.
        firebaseNewEmailLogin(newId("nobody") + "@x.kr") { answers += it }
        val email = account()
        firebaseNewEmailLogin(email) { answers += it }
        repeat(4) { firebaseNewEmailLogin(email) {} }
        firebaseNewEmailLogin(email) { answers += it }
        val placeholder = newId("garbage") + "@x.kr"
        auth.createUserWithEmailAndPassword(placeholder, "garbage")
        auth.signOut()
        firebaseNewEmailLogin(placeholder) { answers += it }
        idle()
        assertEquals(listOf(0, 1, 2, 1), answers)
        assertNull(auth.currentUser)
    }

    @Test
    fun existingCheckerFindsUserByEid() {
        val eid = newId("eid")
        userBasic.document(newId("fid")).set(mapOf("eid" to eid))
        val answers = ArrayList<Boolean>()
        firebaseUserExistingCheckerUsingEidInPublic(eid) { answers += it }
        firebaseUserExistingCheckerUsingEidInPublic(newId("eid")) { answers += it }
        idle()
        assertEquals(listOf(true, false), answers)
    }

    @Test
    fun accountDeleteRemovesProfilesAndRecordsExit() {
        val fid = newId("fid")
        val other = newId("doc")
        // Both documents whose fid field equals fid must go, including the one not keyed by fid.
        // The third has a different value in that field.
        userBasic.document(fid).set(mapOf("fid" to fid))
        userBasic.document(other).set(mapOf("fid" to fid))
        userBasic.document(newId("keep")).set(mapOf("fid" to "someone else"))

        generalAccountDeleteNoBatch(fid)
        idle()

        assertNull(document("user_basic/$fid"))
        assertNull(document("user_basic/$other"))
        // The exit record is found by its userFid field: exactly one must exist, with exitedTime
        // stored as a Date.
        var records: List<Map<String, Any?>?> = emptyList()
        FirebaseFirestore.getInstance().collection("administrative/exitedUser/exitedUserList")
            .whereEqualTo("userFid", fid).get().addOnSuccessListener { records = it.documents.map { d -> d.data } }
        idle()
        assertEquals(1, records.size)
        assertTrue(records[0]!!["exitedTime"] is Date)
    }
}
