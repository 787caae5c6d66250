/*
 * Shows the hobby step of a sign-up flow as a Compose screen that fades in, takes free-text input
 * and offers a continue action only once something has been typed. The caller owns two
 * MutableState holders: selectedOption holds the entered text and rememberTextLength mirrors its
 * length, recomputed on every recomposition. Edits are routed through SignupHobbyResponseHandler,
 * built from selectedOption and the current context, while navigation goes through the optional
 * nextPage and exit callbacks. A wrapper composable supplies its own saveable state so the screen
 * can run without a parent flow.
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
import androidx.compose.ui.platform.LocalContext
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
 * Creates its own state holders and passes no callbacks, so neither button nor the send key leads
 * anywhere from this entry point.
 */
@ExperimentalAnimationApi
@Composable
fun SignupHobby_(
){
    // rememberSaveable keeps both values across configuration changes; the length starts at 0 and
    // is overwritten from the text on the first composition.
    val rememberTextLength = rememberSaveable { mutableStateOf(0) }
    val selectedOption = rememberSaveable { mutableStateOf("") }
    // Passing true as initAnimation starts the transition already visible, so this wrapper shows
    // the screen without the fade-in.
    SignupOptionHobby(selectedOption,rememberTextLength,true)
}


@ExperimentalAnimationApi
@Composable
fun SignupOptionHobby(
    selectedOption: MutableState<String>,
    rememberTextLength: MutableState<Int>,
    initAnimation: Boolean = false,
    exit: (() -> Unit)? = null,
    backPage: (() -> Unit)? = null,
    nextPage:  (() -> Unit)? = null
) {

    val context = LocalContext.current
    // Derived from the text on each recomposition rather than inside the change handler, so it
    // always matches what is displayed; for example "골프" gives 2, which enables both the continue
    // button and the send action.
    rememberTextLength.value = selectedOption.value.length
    // remember keeps one transition state across recompositions; because targetState is forced to
    // true, an initial state of false fades in over 1000 ms and an initial state of true appears
    // at once.
    val state = remember {
        MutableTransitionState(initAnimation).apply {
            targetState = true
        }
    }

    AnimatedVisibility(
        visibleState = state,
        enter = fadeIn(animationSpec = tween(durationMillis = 1000)),
        exit = fadeOut(),
    ) {
        Box{
            Row(
                modifier = Modifier
                    .padding(bottom = 150.dp)
                    .fillMaxSize().background(colorWhite),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        "취미를 알려주세요",
                        modifier = Modifier
                            .fillMaxWidth(),
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = notosanFontFamily,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(10.dp))
                    // A new change handler is built from selectedOption and context on every
                    // recomposition; the send key calls nextPage only under the same length check
                    // as the continue button.
                    SimpleEditTextDefault(
                        text = selectedOption.value,
                        height = 50,
                        hint = "예) 골프, 승마, 등산하기",
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Send
                        ),
                        keyboardActions = KeyboardActions(onSend = { if (rememberTextLength.value >= 1) nextPage?.invoke() }),
                        onTextChange = SignupHobbyResponseHandler(selectedOption, context)
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // With an empty field the continue button is left out of the layout
                            // entirely instead of being shown disabled.
                            if (rememberTextLength.value >= 1) {
                                DefaultInputButton(
                                    modifier = Modifier
                                        .padding(top = 50.dp, end = 35.dp)
                                        .align(Alignment.End),
                                    backgroundColor = Color.Transparent,
                                    textColor = Color.Black,
                                    text = "계속하기",
                                    onClick = { nextPage?.invoke() },
                                )
                            }
                        }
                    }
                }
            }
            // This second row fills the whole Box on top of the first and aligns to the bottom
            // end, placing the login-without-reward button at the lower right independently of the
            // input area.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Invokes exit only when a callback was supplied; with a null exit a tap has
                    // no effect.
                    DefaultInputButton(
                        modifier = Modifier
                            .padding(end = 35.dp, bottom = 100.dp)
                            .align(Alignment.End),
                        backgroundColor = Color.Transparent,
                        textColor = Color.Black,
                        text = "보상 없이 로그인",
                        onClick = { exit?.invoke() },
                    )
                }
            }
        }
    }
}
