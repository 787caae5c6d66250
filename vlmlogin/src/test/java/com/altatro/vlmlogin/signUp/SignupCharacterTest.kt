/*
 * Tests the character sign-up screen and its check-button item with Compose under Robolectric. The
 * screen needs at least three titles before continue calls nextPage and shows a toast otherwise.
 * The item refuses a seventh check with a toast until one title is unchecked.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.text.TextStyle
import androidx.activity.ComponentActivity
import com.altatro.vlmlogin.ComposeScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class SignupCharacterTest : ComposeScreenTest<ComponentActivity>(ComponentActivity::class.java) {
    /**
     * Options sit in a lazy list, so the node is scrolled into composition before the click.
     */
    private fun clickListed(text: String) {
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text))
        click(text)
    }

    @Test
    fun characterNeedsThreeToSixChoices() {
        val chosen = mutableStateOf(HashSet<String>())
        compose.setContent { SignupOptionCharacter(initAnimation = true, personalityCheckSet = chosen, exit = record("exit"), nextPage = record("next")) }
        compose.onNodeWithText("나는 이런 사람이에요").assertExists()
        // With nothing chosen the toast asks for a character; with two chosen it asks for at least
        // three.
        clickListed("계속하기")
        assertEquals("캐릭터를 선택해주세요.", toast())
        listOf("외향적인", "다정한").forEach(::clickListed)
        clickListed("계속하기")
        assertEquals("성격을 3가지 이상 선택해주세요", toast())
        clickListed("긍정적인")
        assertEquals(setOf("외향적인", "다정한", "긍정적인"), chosen.value)
        clickListed("계속하기")
        // Continue with three choices calls next, then the exit button calls exit, in that order.
        clickListed("보상 없이 로그인")
        assertEquals(listOf("next", "exit"), calls)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun lastOptionOfTenCanBeReached() {
        val chosen = mutableStateOf(HashSet<String>())
        compose.setContent { SignupOptionCharacter(initAnimation = true, personalityCheckSet = chosen) }
        // The last option is first scrolled to in the list and then within the screen, before it
        // must be displayed and clickable.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("순수한"))
        compose.onNodeWithText("순수한").performScrollTo().assertIsDisplayed()
        click("순수한")
        assertEquals(setOf("순수한"), chosen.value)
    }

    @Test
    fun checkButtonsStopAtSix() {
        val chosen = mutableStateOf(HashSet<String>())
        val titles = (1..7).map { "t$it" }
        compose.setContent {
            // Seven plain titles with empty lists for the remaining parameters; Content needs the
            // item scope, hence the LazyColumn.
            val item = SignupOptionCharacterItem(titles, TextStyle(), chosen, LocalContext.current, emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
            LazyColumn { item { item.Content(this) } }
        }
        // The seventh click is refused: t1 to t6 stay, the toast shows and t7 stays unselected.
        // Once t1 is unchecked, t7 can be checked, leaving t2 to t7.
        titles.forEach(::click)
        assertEquals(titles.take(6).toSet(), chosen.value)
        assertEquals("6개 이하로 선택해주세요", toast())
        compose.onNodeWithText("t7").assertIsNotSelected()
        click("t1")
        compose.onNodeWithText("t1").assertIsNotSelected()
        click("t7")
        compose.onNodeWithText("t7").assertIsSelected()
        assertEquals(titles.drop(1).toSet(), chosen.value)
    }
}
