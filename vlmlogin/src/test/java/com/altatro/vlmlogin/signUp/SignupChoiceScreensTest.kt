/*
 * Robolectric tests drive the sign-up choice screens through the shared ComposeScreenTest helpers.
 * Each test sets one screen as content, picks an option by index, and checks the label written
 * into the MutableState it passed in. It then checks which recorded callbacks fired and in what
 * order. These screens advance by themselves after a delay, so the tests wait for "next" instead
 * of clicking. Most of them then press the login-without-reward button and expect "exit" to follow
 * "next".
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.activity.ComponentActivity
import com.altatro.vlmlogin.ComposeScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignupChoiceScreensTest : ComposeScreenTest<ComponentActivity>(ComponentActivity::class.java) {
    @Test
    fun genderChoiceMovesOnAfterADelay() {
        val gender = mutableStateOf("")
        compose.setContent { SignupGender(gender, nextPage = record("next")) }
        choose(1)
        assertEquals("\uc5ec\uc131", gender.value)
        // Right after the choice no callback has fired yet; the move to the next page comes only
        // once the delay waited out below has passed.
        assertEquals(emptyList<String>(), calls)
        waitFor("next")
    }

    @Test
    fun introMovesOnByItself() {
        compose.setContent { SignupOptionIntro(nextPage = record("next")) }
        waitFor("next")
    }

    @Test
    fun mbtiLettersMakeTheType() {
        val mbti = mutableStateOf("XXXX")
        compose.setContent { SignupOptionMBTItype(mbti, exit = record("exit"), nextPage = record("next")) }
        // The four picks replace every placeholder X in the starting value, and the test expects
        // them to spell INFP.
        listOf(1, 3, 5, 7).forEach(::choose)
        assertEquals("INFP", mbti.value)
        waitFor("next")
        click("보상 없이 로그인")
        assertEquals(listOf("next", "exit"), calls)
    }

    /**
     * Shared body for the single-choice screens. The lambda receives a fresh empty state, so each
     * test only supplies the option index, the label it should store, and the screen wired to
     * record "exit" and "next".
     */
    private fun chooseAndExit(index: Int, expected: String, screen: @Composable (MutableState<String>) -> Unit) {
        val selected = mutableStateOf("")
        compose.setContent { screen(selected) }
        choose(index)
        assertEquals(expected, selected.value)
        waitFor("next")
        click("보상 없이 로그인")
        assertEquals(listOf("next", "exit"), calls)
    }

    @Test
    fun drinkingChoice() = chooseAndExit(1, "가끔 마셔요") { SignupOptionDrinking(it, exit = record("exit"), nextPage = record("next")) }

    @Test
    fun smokingChoice() = chooseAndExit(0, "흡연") { SignupOptionSmoke(it, exit = record("exit"), nextPage = record("next")) }

    @Test
    fun religionChoice() = chooseAndExit(0, "종교없음") { SignupOptionReligion(it, exit = record("exit"), nextPage = record("next")) }

    @Test
    fun bloodTypeChoice() = chooseAndExit(3, "AB형") { SignupOptionBloodType(it, exit = record("exit"), nextPage = record("next")) }

    @Test
    fun bodyChoice() = chooseAndExit(0, "사다리꼴") { SignupOptionBody(it, exit = record("exit"), nextPage = record("next")) }
}
