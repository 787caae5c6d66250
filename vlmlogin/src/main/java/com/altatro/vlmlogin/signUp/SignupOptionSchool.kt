/*
 * Shows the sign-up step that asks for the user's school, with a text field, a continue button and
 * a button to log in without the reward. The caller owns the entered text and a length counter as
 * MutableState. SignupOptionSchool rewrites the counter from the text on each recomposition, and
 * both the keyboard send action and the continue button read it to decide whether to call
 * nextPage. SignupSchool_ supplies its own saveable state and skips the entry fade. Navigation
 * goes through the optional exit and nextPage callbacks, and each does nothing when null.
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
import androidx.compose.runtime.mutableStateOf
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

import com.altatro.vlmlibrary.compose.notosanFontFamily
import com.altatro.vlmlibrary.compose.button.DefaultInputButton
import com.altatro.vlmlibrary.compose.editText.SimpleEditTextDefault
import com.altatro.vlmlibrary.compose.theme.colorWhite

/**
 * Hosts the screen with state held in rememberSaveable, so the text and count survive
 * configuration changes; passing true for initAnimation shows the page at once instead of fading
 * it in.
 */
@ExperimentalAnimationApi
@Composable
fun SignupSchool_() {

    val rememberTextLength = rememberSaveable { mutableStateOf(0) }

    val authCodeNumber = rememberSaveable { mutableStateOf("") }

    SignupOptionSchool(authCodeNumber, rememberTextLength, true)
}

@ExperimentalAnimationApi
@Composable
fun SignupOptionSchool(
    selectedOption: MutableState<String>,
    rememberTextLength: MutableState<Int>,
    initAnimation: Boolean = false,

    exit: (() -> Unit)? = null,
    backPage: (() -> Unit)? = null,
    nextPage: (() -> Unit)? = null
) {
    // Runs during composition, before the checks below read it, so the counter matches the current
    // text: typing "AB" gives 2, which shows the continue button and lets send proceed, while "A"
    // gives 1 and hides the button.
    rememberTextLength.value = selectedOption.value.length
    // Kept in remember, so recompositions reuse the same state and do not restart the fade.
    // Starting at initAnimation with a target of true means false fades in over 1000 ms, while
    // true is already at its target and appears without animation.
    val transitionState = remember {
        MutableTransitionState(initAnimation).apply {
            targetState = true
        }
    }
    AnimatedVisibility(
        visibleState = transitionState,
        enter = fadeIn(animationSpec = tween(1000)),
        exit = fadeOut()
    ) {
        // The two Rows below both fill the Box and overlap; the second is drawn on top and holds
        // only the exit button at the bottom end.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart)
        {
            // Padding comes before background in the chain, so the white area stops 150 dp above
            // the Box's bottom edge.
            Row(modifier = Modifier
                .padding(bottom = 150.dp)
                .fillMaxSize()
                .background(colorWhite)) {
                // Centers the title, field and continue button vertically within the white area.
                Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                    Text(
                        "학력을 입력해주세요",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = notosanFontFamily,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        "학력 정보는 가입후 별도의 인증 절차로 정신 승인됩니다",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = notosanFontFamily,
                        textAlign = TextAlign.Center
                    )

                    Spacer(Modifier.height(10.dp))

                    // The text is held by the caller in selectedOption, so it survives leaving and
                    // returning to this page. The send action on the keyboard, like the button,
                    // needs at least two characters.
                    SimpleEditTextDefault(selectedOption.value,
                        100,
                        false,
                        "한국대학교",
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Send
                        ),
                        keyboardActions = KeyboardActions(
                            onSend = { if (rememberTextLength.value >= 2) nextPage?.invoke() }
                        ),
                        onTextChange = SignupSchoolSelectResponse(selectedOption)
                    )


                    // Pushes the continue button to the right edge; with fewer than two characters
                    // the inner Column is empty.
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        Column() {
                            // Continue button appears once at least two characters are entered
                            if (rememberTextLength.value >= 2) {
                                DefaultInputButton(
                                    Modifier.padding(top = 50.dp, end = 35.dp)
                                        .align(Alignment.End),
                                    "계속하기",
                                    backgroundColor = Color.Transparent,
                                    textColor = Color.Black,
                                    onClick = { nextPage?.invoke() }
                                )
                            }
                        }
                    }
                }
            }
            // Fills the whole Box and aligns its content to the bottom-right corner, below the
            // white area's padded edge.
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.End
            )
            {
                Column( verticalArrangement = Arrangement.Bottom) {
                    // Shown whatever the input length; it sits 100 dp above the bottom, inside the
                    // 150 dp strip left free by the first Row.
                    DefaultInputButton(
                        Modifier.padding(end = 35.dp, bottom = 100.dp)
                            .align(Alignment.End),
                         "보상 없이 로그인",
                        backgroundColor = Color.Transparent,
                        textColor = Color.Black,
                        onClick = { exit?.invoke() }
                    )
                }

            }

        }
    }
}
