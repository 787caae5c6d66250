/*
 * Draws a sign-up step where the user picks one of seven fixed labels with radio buttons, plus an
 * outlined button in the bottom-right corner that hands the optional exit callback to
 * SignupOptionBodyExit. The chosen label is kept in a MutableState<String> that the caller owns,
 * and the radio buttons only read it. A click goes through SignupOptionBodySelect, which also
 * receives a local Boolean flag. A LaunchedEffect keyed on that flag passes it, with nextPage, to
 * runNextPageWithDelay. The screen appears through AnimatedVisibility, driven by the transition
 * state the caller supplies.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altatro.vlmlibrary.compose.button.DefaultInputButton
import com.altatro.vlmlibrary.compose.notosanFontFamily
import com.altatro.vlmlibrary.compose.theme.colorEditTextOutlinedUnfocused
import com.altatro.vlmlibrary.compose.theme.colorNaimanPrimary
import com.altatro.vlmlibrary.compose.theme.colorWhite

/**
 * This wrapper takes no parameters. It keeps the selection in rememberSaveable so the choice
 * survives configuration changes. Its transition state has current and target both true, so the
 * content shows at once with no fade-in. It passes no callbacks, so exit, backPage and nextPage
 * stay null.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionBody_(

) {
    SignupOptionBody(
        selectedOption = rememberSaveable { SignupOptionBodySelectedOption() },
        mutableTransitionState = MutableTransitionState(true).apply { targetState = true }
    )
}

/**
 * The default transition state starts hidden with target true, so on first composition the content
 * fades in over 1000 ms. A caller that passes its own state shows or hides the screen by changing
 * that state's targetState.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionBody(
    selectedOption: MutableState<String>,
    mutableTransitionState: MutableTransitionState<Boolean>? = MutableTransitionState(false).apply { targetState = true },
    exit: (() -> Unit)? = null,
    backPage: (() -> Unit)? = null,
    nextPage: (() -> Unit)? = null

) {
    // remember keeps the first transition state for as long as this call site stays composed, so a
    // different instance passed on a later recomposition is ignored. Passing null makes the !!
    // throw, so callers must pass a non-null state despite the nullable type.
    val visibleState = remember {
        mutableTransitionState!!
    }
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(animationSpec = tween(1000)),
        exit = fadeOut()
    ) {
        // The flag is remembered inside the AnimatedVisibility content, so it starts again at
        // false if that content leaves composition and returns.
        val nextPageWithDelayRunner = remember {
            mutableStateOf(false)
        }
        // The effect is keyed on the flag's value. It runs once on entry while the flag is false.
        // Each later change of the value cancels the running coroutine and starts a new one with
        // the flag and nextPage.
        LaunchedEffect(
            nextPageWithDelayRunner.value
        ) {
            runNextPageWithDelay(nextPageWithDelayRunner, nextPage)
        }

        // Both Rows below fill this Box, and the second is drawn on top of the first, which places
        // the button over the white question area.
        Box {
            Row(
                modifier = Modifier
                    .padding(
                        bottom = 40.dp
                    )
                    .fillMaxSize()
                    .background(colorWhite)
            ) {
                Column(
                    modifier = Modifier.align(Alignment.CenterVertically)
                ) {
                    Text(
                        text = "체형이 어떻게 되시나요?",
                        modifier = Modifier
                            .fillMaxWidth(),
                        fontSize = 27.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = notosanFontFamily,
                        textAlign = TextAlign.Center
                    )

                    Spacer(
                        Modifier.height(40.dp)
                    )

                    // Each label is both the text shown and the value compared with
                    // selectedOption, so the stored string must equal one of them exactly for its
                    // button to appear selected.
                    val radioOptions = listOf("사다리꼴", "모래시계", "직사각형", "역삼각형", "삼각형", "둥근형", "타원형")

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                    ) {
                        // The end padding makes this centered Box 50 dp wider than the list, and
                        // the list sits at its start. With a 200 dp list, the Box is 250 dp wide,
                        // so the list's center lands 25 dp left of the parent's center.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(end = 50.dp)


                        ) {
                            Column(
                                verticalArrangement = Arrangement.Center
                            ) {
                                radioOptions.forEach { text ->
                                    Row(
                                        modifier = Modifier.padding(bottom = 15.dp)
                                    ) {
                                        RadioButton(
                                            selected = (text == selectedOption.value),

                                            onClick = {
                                                SignupOptionBodySelect(
                                                    selectedOption,
                                                    text,
                                                    nextPageWithDelayRunner
                                                )()
                                            },
                                            modifier = Modifier
                                                .scale(1f, 1f)
                                                .padding(end = 15.dp)
                                                .align(Alignment.CenterVertically),
                                            colors = RadioButtonDefaults.colors(colorNaimanPrimary)
                                        )
                                        Text(
                                            text = text,
                                            modifier = Modifier
                                                .align(Alignment.CenterVertically),
                                            fontSize = 19.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = notosanFontFamily
                                        )
                                    }
                                }
                            }

                        }
                    }

                }


            }
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom
            ) {
                Column(
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // The 40 dp bottom padding matches the question Row's bottom padding, and the
                    // 35 dp end padding keeps the button away from the right edge.
                    DefaultInputButton(
                        modifier = Modifier
                            .padding(bottom = 40.dp, end = 35.dp)
                            .align(Alignment.End),
                        text = "보상 없이 로그인",
                        stroke = BorderStroke(
                            1.dp,
                            colorEditTextOutlinedUnfocused
                        ),
                        backgroundColor = Color.Transparent,
                        textColor = Color.Black
                    ) {
                        // exit is nullable, so this passes it through unchanged, and the shown
                        // code leaves the null case to SignupOptionBodyExit.
                        SignupOptionBodyExit(exit)()
                    }
                }
            }
        }
    }
}
