/*
 * Drives ExampleSignupActivity through all seventeen pages with the ComposeScreenTest helpers and
 * prints each answer. It then reads the written documents back and checks three profile fields.
 * Each step first waits for the activity's page state to reach its number, then acts.
 */
package com.altatro.vlmlogin.example

import android.content.Context
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import com.altatro.vlmlogin.ComposeScreenTest
import com.altatro.vlmlogin.document
import com.altatro.vlmlogin.idleUntil
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs the example: a new user, referred by a friend, signs up through ExampleSignupActivity,
 * answering each screen as a person would. Prints what it did and what then stands in the
 * Firestore stand-in. Run it alone with the README's example command.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun : ComposeScreenTest<ExampleSignupActivity>(ExampleSignupActivity::class.java) {
    /**
     * Page index 0 prints as screen 1. The five-second wait covers screens that change page after
     * a delay.
     */
    private fun page(number: Int, what: String, answer: () -> Unit) {
        compose.waitUntil(5000) { compose.activity.page.intValue == number }
        println("screen ${number + 1}: $what")
        answer()
    }

    /**
     * The items sit in a lazy list, so the list scrolls to the text first, which composes the node
     * before the click.
     */
    private fun listed(text: String) {
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text))
        click(text)
    }

    @Test
    fun signUp() {
        // Creating the user signs it in, so this uid becomes the activity's userFid and the
        // profile's document key after the recreate.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("minji@example.kr", "secret")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        compose.activity.getSharedPreferences("referral", Context.MODE_PRIVATE).edit().putString("recommender", "friend-uid").commit()
        // The rule started the activity before this user signed in: start it again, as after a login.
        compose.activityRule.scenario.recreate()
        println("signed in as minji@example.kr (uid $uid), referred by friend-uid")

        page(0, "nickname \"minji\"") { type("minji"); click("계속하기") }
        // Radio screens move on after the choice alone, with no continue click.
        page(1, "gender: the second option") { choose(1) }
        page(2, "birthday 19961017") { type("19961017"); click("계속하기") }
        // The intro page moves on by itself, so nothing is answered.
        page(3, "intro: waits") {}
        // Four selectable indices, which must yield the mbti value INFP checked at the end.
        page(4, "MBTI I, N, F, P") { listOf(1, 3, 5, 7).forEach(::choose) }
        page(5, "drinking: 가끔 마셔요") { choose(1) }
        page(6, "smoking: 비흡연") { choose(1) }
        page(7, "religion: 종교없음") { choose(0) }
        page(8, "blood type: A형") { choose(0) }
        page(9, "body: 직사각형") { choose(2) }
        page(10, "height 172") { type("172"); click("계속하기") }
        page(11, "hobby 등산") { type("등산"); click("계속하기") }
        page(12, "job 개발자") { type("개발자"); click("계속하기") }
        page(13, "major 컴퓨터공학") { type("컴퓨터공학"); click("계속하기") }
        page(14, "school 한국대학교") { type("한국대학교"); click("계속하기") }
        // The continue button also sits in the lazy list, so it is reached with listed.
        page(15, "character: 다정한, 긍정적인, 겸손한") { listOf("다정한", "긍정적인", "겸손한", "계속하기").forEach(::listed) }
        page(16, "self-introduction, then continue") { type("안녕하세요, 반갑습니다"); click("계속하기") }

        // The last page's continue runs signIn, which launches runSignin; Firestore is read only
        // after the activity starts finishing.
        idleUntil { compose.activity.isFinishing }
        val profile = document("user_basic/$uid")!!
        println("user_basic/$uid = $profile")
        println("user_basic/$uid/user_private/user_private = ${document("user_basic/$uid/user_private/user_private")}")
        println("recommended_users/$uid = ${document("recommended_users/$uid")}")
        println("restart: ${shadowOf(compose.activity).nextStartedActivity}, this activity finishing")
        // Height comes back as 172L because Firestore stores whole numbers as Long.
        assertEquals(listOf("minji", "INFP", 172L), listOf(profile["nickname"], profile["mbti"], profile["height"]))
    }
}
