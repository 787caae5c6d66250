/*
 * Renders, inside a lazy list item, the two bottom buttons of the signup character-selection step.
 * The continue button checks the shared personalityCheckSet state when it is clicked, so whatever
 * part of the screen records the chosen characters must write into that same MutableState. An
 * empty set blocks progress with a toast, and anything else calls nextPage. The second button
 * calls exit whatever has been selected.
 */
package com.altatro.vlmlogin.signUp

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.altatro.vlmlibrary.compose.button.DefaultInputButton
import java.util.HashSet

/**
 * 회원가입 캐릭터 선택 화면 아래 버튼 레이아웃
 *
 * @property personalityCheckSet  선택된 캐릭터 셋
 * @property nextPage  다음페이지 이동
 * @property context  context
 * @property exit  종료(로그인)
 */
internal class SignupOptionCharacterItemContent (
    private val personalityCheckSet: MutableState<HashSet<String>>,
    private val nextPage: () -> Unit,
    private val context: Context,
    private val exit: () -> Unit
) {
    /**
     * 레이아웃 구성
     */
    @Composable
    fun LazyItemScope.Content() {
        // The Row centres its content, but the Column inside fills the full width, so the button's
        // own End alignment is what places it at the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // personalityCheckSet.value is read inside the click lambda, so the check uses the
                // selection at click time rather than at composition.
                DefaultInputButton(
                    modifier = Modifier
                        .padding(top = 5.dp, end = 20.dp)
                        .align(Alignment.End),
                    text = "계속하기",
                    backgroundColor = Color.Transparent,
                    textColor = Color.Black,
                    onClick =  {
                        if(personalityCheckSet.value.isEmpty())
                            toastMessage(context, "캐릭터를 선택해주세요.")
                        else {
                            // Reached only when the set holds at least one entry: one chosen
                            // character advances the page, while zero shows the toast and stays
                            // put.
                            nextPage()
                        }
                    }
                )
            }
        }
        // This Column does not fill the width, so Arrangement.End on the Row is what pushes it to
        // the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 25dp top padding keeps this button apart from the continue button above, and
                // its click calls exit with no check on the selection.
                DefaultInputButton(
                    modifier = Modifier
                        .padding(top = 25.dp, end = 20.dp, bottom = 0.dp)
                        .align(Alignment.End),
                    text = "보상 없이 로그인",
                    backgroundColor = Color.Transparent,
                    textColor = Color.Black,
                    onClick = { exit() }
                )
            }
        }
    }
}
