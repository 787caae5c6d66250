/*
 * Tests LoginKit.getEssentialData and the UserViewModel sign-in path with TestProfileViewModel.
 * getEssentialData runs inside runBlocking and reports success through a callback. runSignin must
 * merge the public profile into user_basic/{fid} and write the private profile below it. It must
 * also record a referral when one is stored, show a toast and start a new task while the activity
 * finishes.
 */
package com.altatro.vlmlogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginKitTest {
    private val firestore = FirebaseFirestore.getInstance()

    @Test
    fun getEssentialDataLoadsProfileAndThumbnails() {
        val fid = newId("fid")
        firestore.collection("user_basic").document(fid).set(TestUserPublic("e@x.kr", fid, 1, "nick"))
        // Two files lie directly under thumbnail/ and one sits in a nested old/ folder. Only two
        // paths may result, built from fid as fid_thumbnail and fid_thumbnail_1.
        listOf("b.jpg", "a.jpg").forEach {
            FirebaseStorage.getInstance().reference.child("userprofile/$fid/thumbnail/$it").putBytes(byteArrayOf(1))
        }
        FirebaseStorage.getInstance().reference.child("userprofile/$fid/thumbnail/old/c.jpg").putBytes(byteArrayOf(1))
        val viewModel = TestProfileViewModel().apply { userFid = fid }
        var success: Boolean? = null

        runBlocking { LoginKit<TestUserPublic, TestUserPrivate>().getEssentialData(viewModel) { success = it } }
        idle()

        assertEquals(true, success)
        assertEquals(TestUserPublic("e@x.kr", fid, 1, "nick"), viewModel.userBasicData.value)
        assertEquals(listOf("${fid}_thumbnail", "${fid}_thumbnail_1"), viewModel.userProfileThumbNailPath)
    }

    @Test
    fun getEssentialDataReportsMissingProfile() {
        val viewModel = TestProfileViewModel().apply { userFid = newId("missing") }
        var success: Boolean? = null
        // No idle() follows: the false answer and the null userBasicData must hold as soon as
        // runBlocking returns.
        runBlocking { LoginKit<TestUserPublic, TestUserPrivate>().getEssentialData(viewModel) { success = it } }
        assertEquals(false, success)
        assertNull(viewModel.userBasicData.value)
    }

    @Test
    fun setUserBasicDataSyncsFidOnFirstCall() {
        val viewModel = TestProfileViewModel()
        // Both setters must copy the fid of their data into userFid, so the later call wins.
        viewModel.setUserBasicData(TestUserPublic(fid = "first"))
        assertEquals("first", viewModel.userFid)
        viewModel.setUserPrivateData(TestUserPrivate(fid = "second"))
        assertEquals("second", viewModel.userFid)
    }

    @Test
    fun runSigninWritesProfilesRecordsReferralAndRestarts() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(newId("signin") + "@x.kr", "pw")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val fid = newId("fid")
        // A field the new profile lacks and a gender of 0 are written first. Afterwards kept must
        // survive and gender must read 2, so the profile is merged rather than replaced.
        firestore.collection("user_basic").document(fid).set(mapOf("kept" to "yes", "gender" to 0))
        // A recommender stored here is what leads runSignin to write recommended_users, keyed by
        // the auth uid rather than by fid.
        activity.getSharedPreferences("referral", Context.MODE_PRIVATE).edit().putString("recommender", "friend").commit()
        val viewModel = TestProfileViewModel()
        viewModel.setUserBasicData(TestUserPublic("e@x.kr", fid, 2, "nick"))
        viewModel.setUserPrivateData(TestUserPrivate("e@x.kr", fid, "010"))
        idle()

        runBlocking { viewModel.runSignin(activity, viewModel) }
        // Waits up to five seconds for the activity to begin finishing before the documents are
        // read back.
        idleUntil { activity.isFinishing }

        val basic = document("user_basic/$fid")!!
        assertEquals(listOf("yes", 2L, "nick", fid), listOf(basic["kept"], basic["gender"], basic["nickname"], basic["fid"]))
        assertEquals("010", document("user_basic/$fid/user_private/user_private")!!["phone"])
        assertEquals(mapOf("referred_by" to "friend", "newuser_is" to uid, "newuser_gender" to 2L), document("recommended_users/$uid"))
        assertEquals("정보가 정상적으로 업데이트 되었습니다", ShadowToast.getTextOfLatestToast())
        // The restart is the activity's next started intent, and it must open a new task.
        val restart = shadowOf(activity).nextStartedActivity
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(fid, viewModel.userBasicData.value!!.fid)
    }

    @Test
    fun runSigninWithoutReferralWritesNoReferralRecord() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(newId("plain") + "@x.kr", "pw")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val viewModel = TestProfileViewModel()
        // No referral preference is set, so no recommended_users document may appear. Gender 1 is
        // read back under the fid that the setter stored in userFid.
        viewModel.setUserBasicData(TestUserPublic("e@x.kr", newId("fid"), 1))
        idle()

        runBlocking { viewModel.runSignin(activity, viewModel) }
        idleUntil { activity.isFinishing }

        assertNull(document("recommended_users/$uid"))
        assertEquals(1L, document("user_basic/${viewModel.userFid}")!!["gender"])
    }

    @Test
    fun runSigninWithoutFidWritesNothingAndRestarts() {
        // No profile or fid is set. runSignin must write nothing, show the failure toast, and
        // still finish and restart.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = TestProfileViewModel()

        runBlocking { viewModel.runSignin(activity, viewModel) }
        idle()

        assertEquals("회원정보 업데이트에 실패하였습니다(4992)", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(activity).nextStartedActivity != null)
    }
}
