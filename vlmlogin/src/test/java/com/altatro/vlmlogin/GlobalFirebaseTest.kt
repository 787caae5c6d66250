/*
 * Checks the Firestore references that GlobalFirebase builds. The first test writes a public and a
 * private profile through the profile helpers, then reads them back at fixed paths. The second
 * test compares the policy and terms document paths with their expected strings.
 */
package com.altatro.vlmlogin

import com.altatro.vlmlogin.objects.GlobalFirebase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlobalFirebaseTest {
    @Test
    fun profilesReadBackAtTheHelpersPaths() {
        val fid = newId("fid")
        GlobalFirebase.fsUserPublicProfile(fid).set(TestUserPublic("e@x.kr", fid, 1))
        GlobalFirebase.fsUserPrivateProfile(fid).set(TestUserPrivate("e@x.kr", fid, "010"))

        val found = ArrayList<String>()
        // The query result arrives in a listener, so idle() must drain the main looper before
        // found is checked.
        GlobalFirebase.colRefCardDetailInfo(fid).get().addOnSuccessListener { it.forEach { d -> found += d.id } }
        idle()

        assertEquals(listOf(fid), found)
        assertEquals(1L, document("user_basic/$fid")!!["gender"])
        assertEquals("010", document("user_basic/$fid/user_private/user_private")!!["phone"])
        assertEquals("user_basic/$fid/past_card", GlobalFirebase.colRefPrivatePastCard(fid).path)
    }

    @Test
    fun policyAndTermsAreAdministrativeDocuments() {
        assertEquals("administrative/policy", GlobalFirebase.fsRefPolicy().path)
        assertEquals("administrative/terms", GlobalFirebase.fsRefTerms().path)
    }
}
