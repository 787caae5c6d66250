/*
 * Builds the signup step where the user types a major, with a prompt, a text field, a continue
 * button and an exit button, all of which can fade into view together. SignupMajor_ creates
 * saveable holders through SignupMajor helper functions and passes the code-number holder and the
 * length holder to SignupOptionMajor as its text and length states. SignupOptionMajor writes the
 * text's length into the length state on each composition. That length gates both the keyboard
 * Send action and the continue button, each of which calls nextPage only at two or more
 * characters. Leaving or advancing is handled by the optional callbacks, each invoked with ?. so a
 * null one does nothing.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.altatro.vlmlibrary.compose.button.DefaultInputButton
import com.altatro.vlmlibrary.compose.editText.SimpleEditTextDefault
import com.altatro.vlmlibrary.compose.notosanFontFamily
import com.altatro.vlmlibrary.compose.theme.colorWhite

/**
 * Each holder comes from rememberSaveable, so it is kept across activity recreation such as
 * rotation. Passing initAnimation = true makes the content appear at once, without the fade.
 */
@ExperimentalAnimationApi
@Composable
fun SignupMajor_(){

    val rememberTextLength = rememberSaveable {
        SignupMajorRememberTextLength()
    }

    val authCodeNumber = rememberSaveable {
        SignupMajorAuthCodeNumber()
    }

    val resultMsg = rememberSaveable() {
        SignupMajorResultMsg()
    }
    val majorTimeout = rememberSaveable() {
        SignupMajorTimeout()
    }

    // authCodeNumber is passed positionally as selectedOption, so the typed major lives in that
    // holder. No callbacks are given, so Send, continue and the exit button have no effect in this
    // preview-style entry point.
    SignupOptionMajor(
        authCodeNumber,
        rememberTextLength = rememberTextLength,
        initAnimation = true
    )
}

/**
 * The caller owns both states: selectedOption holds the entered text and rememberTextLength
 * receives its length. exit is wired to the bottom button, and nextPage is wired to Send and
 * continue.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionMajor(
    selectedOption: MutableState<String>,
    rememberTextLength: MutableState<Int>,
    initAnimation: Boolean = false,
    exit: (() -> Unit)? = null,
    backPage: (() -> Unit)? = null,
    nextPage: (() -> Unit)? = null
) {

    // The length is taken from selectedOption during composition, so the two checks below match
    // the text of this pass. For example, "경영" gives 2 and enables continuing, while "경" gives 1
    // and blocks it.
    rememberTextLength.value = selectedOption.value.length

    // remember keeps one transition state across recompositions. With initAnimation false, the
    // current state is hidden and the target is visible, so the content fades in over 1000 ms.
    // With true, it is already visible and nothing animates.
    val visibleState = remember {
        MutableTransitionState(initAnimation).apply {
            // Start the animation immediately.
            targetState = true
        }
    }

    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(animationSpec = tween(1000)), // Set the duration here
        exit = fadeOut()
    ) {
        // Two full-size Rows are stacked in the Box, and the later one draws over the first. The
        // first stops 150 dp above the bottom, so its white background leaves that strip to the
        // exit button in the second.
        Box(){
            Row(
                modifier = Modifier
                    .padding(bottom = 150.dp)
                    .fillMaxSize()
                    .background(colorWhite),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                ) {

                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = "전공을 입력해주세요",
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = notosanFontFamily,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = "전공 정보는 가입후 별도의 인증 절차로 정신 승인됩니다",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = notosanFontFamily,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    // The field shows selectedOption.value and forwards each edit through the
                    // function returned by SignupMajorSelectResponse(selectedOption). The shown
                    // text and the length check change only when that state changes.
                    SimpleEditTextDefault(
                        text = selectedOption.value,
                        100,
                        hint = "예) 경영학과",
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Send
                        ),
                        keyboardActions = KeyboardActions(
                            onSend = { if (rememberTextLength.value >= 2) nextPage?.invoke() }
                        ),
                        onTextChange = { text ->
                            SignupMajorSelectResponse(selectedOption)(text)
                        }
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    )
                    {
                        Column(
                            modifier = Modifier
                        ) {
                            // Shows "계속하기" only after at least two characters are entered; with an
                            // empty or one-character entry the button is not composed at all. The
                            // keyboard Send action above applies the same check.
                            if(rememberTextLength.value >= 2) {
                                DefaultInputButton(
                                    modifier = Modifier
                                        .padding(top = 50.dp, end = 35.dp)
                                        .align(alignment = Alignment.End),
                                    text = "계속하기",
                                    backgroundColor = Color.Transparent,
                                    textColor = Color.Black,
                                    onClick = { nextPage?.invoke() }
                                )
                            }

                        }

                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom
            ) {
                Column(
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // This button is composed regardless of the entered length, so exit stays
                    // reachable even with an empty field.
                    DefaultInputButton(
                        modifier = Modifier
                            .padding(end = 35.dp, bottom = 100.dp)
                            .align(alignment = Alignment.End),
                        text = "보상 없이 로그인",
                        backgroundColor = Color.Transparent,
                        textColor = Color.Black,
                        onClick = { exit?.invoke() }
                    )
                }
            }

        }

    }

}
