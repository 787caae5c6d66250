/*
 * Robolectric tests type into the sign-up text screens and check each screen's input rules. They
 * check how far the stored value is cut short, which toast a bad or too-long entry shows, and when
 * continue calls nextPage. Each screen gets its value state and an extra Int state created inline
 * with 0, and only the value state is read back. Callbacks are wrapped by record, so the final
 * list of calls shows both that invalid entries blocked navigation and the order of next, back and
 * exit.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.activity.ComponentActivity
import com.altatro.vlmlogin.ComposeScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignupTextScreensTest : ComposeScreenTest<ComponentActivity>(ComponentActivity::class.java) {
    @Test
    fun nicknameNeedsThreeToFifteenCharacters() {
        val nickName = mutableStateOf("")
        compose.setContent { SignupNickName(nickName, mutableStateOf(0), initAnimation = true, nextPage = record("next")) }
        type("ab")
        click("계속하기")
        // Two characters fail the minimum, so this click only shows a toast and records nothing;
        // the final list holds a single next.
        assertEquals("아이디가 너무 짧습니다", toast())
        type("a".repeat(20))
        // Twenty typed characters are cut to fifteen, and the limit is reported by toast instead
        // of the input being rejected.
        assertEquals("a".repeat(15), nickName.value)
        assertEquals("15자리 이하로 입력해주세요", toast())
        click("계속하기")
        assertEquals(listOf("next"), calls)
    }

    @Test
    fun birthdayAcceptsDatesFrom1950To2021() {
        val birthday = mutableStateOf("")
        compose.setContent { SignupBirthday(birthday, mutableStateOf(0), backPage = record("back"), nextPage = record("next")) }
        // 19491231 falls before the accepted range, so continue is refused with a toast.
        type("19491231")
        click("계속하기")
        assertEquals("올바른 생년월일을 입력해주세요", toast())
        // Ten digits are cut to the first eight, leaving 19961017 as a full date.
        type("1996101799")
        assertEquals("19961017", birthday.value)
        click("계속하기")
        click("돌아가기")
        assertEquals(listOf("next", "back"), calls)
    }

    @Test
    fun heightAcceptsThreeDigitsFrom141To199() {
        val height = mutableStateOf("")
        compose.setContent { SignupOptionHeight(height, mutableStateOf(0), nextPage = record("next")) }
        // 120 has three digits but is below 141, so it is rejected.
        type("120")
        click("계속하기")
        assertEquals("입력하신 정보가 올바르지 않습니다", toast())
        // Only the first three digits are kept: 1834 becomes 183, which is inside the range.
        type("1834")
        assertEquals("183", height.value)
        click("계속하기")
        assertEquals(listOf("next"), calls)
    }

    @Test
    fun hobbyKeepsTwentyCharacters() {
        val hobby = mutableStateOf("")
        compose.setContent { SignupOptionHobby(hobby, mutableStateOf(0), exit = record("exit"), nextPage = record("next")) }
        type("골".repeat(25))
        assertEquals("골".repeat(20), hobby.value)
        assertEquals("20자리 이하로 입력해주세요", toast())
        click("계속하기")
        click("보상 없이 로그인")
        assertEquals(listOf("next", "exit"), calls)
    }

    @Test
    fun jobMajorAndSchoolKeepFourteenCharacters() {
        val job = mutableStateOf("")
        val major = mutableStateOf("")
        val school = mutableStateOf("")
        val screen = mutableStateOf(0)
        // One content block switches screens through the screen state, so the loop below can run
        // all three in turn without calling setContent again.
        compose.setContent {
            when (screen.value) {
                0 -> SignupOptionJob(job, mutableStateOf(0), nextPage = record("job"))
                1 -> SignupOptionMajor(major, mutableStateOf(0), nextPage = record("major"))
                else -> SignupOptionSchool(school, mutableStateOf(0), nextPage = record("school"))
            }
        }
        listOf(job, major, school).forEachIndexed { index, text ->
            screen.value = index
            type("x".repeat(20))
            // Each of the three fields keeps only fourteen of the twenty typed characters.
            assertEquals("x".repeat(14), text.value)
            click("계속하기")
        }
        assertEquals(listOf("job", "major", "school"), calls)
    }

    @Test
    fun majorSendKeyNeedsTwoCharacters() {
        compose.setContent { SignupOptionMajor(mutableStateOf(""), mutableStateOf(0), nextPage = record("next")) }
        type("x")
        // The keyboard action on the text field moves on only once the text has two characters;
        // with one it records nothing.
        compose.onNode(hasSetTextAction()).performImeAction()
        assertEquals(emptyList<String>(), calls)
        type("xy")
        compose.onNode(hasSetTextAction()).performImeAction()
        assertEquals(listOf("next"), calls)
    }

    @Test
    fun selfIntroductionContinuesAfterFiveCharacters() {
        val intro = mutableStateOf("")
        compose.setContent { SignupOptionSelfIntroduce(intro, mutableStateOf(0), exit = record("exit"), nextPage = record("next")) }
        type("hello")
        // Five characters are not enough for the continue button to appear.
        compose.onNodeWithText("계속하기").assertDoesNotExist()
        type("x".repeat(1005))
        // 1005 characters are trimmed to 1000, and a toast reports the limit.
        assertEquals(1000, intro.value.length)
        assertEquals("1000자리 이하로 입력해주세요", toast())
        click("계속하기")
        click("보상 없이 로그인")
        assertEquals(listOf("next", "exit"), calls)
    }
}
