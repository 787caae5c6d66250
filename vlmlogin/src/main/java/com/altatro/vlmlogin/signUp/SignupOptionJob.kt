/*
 * Shows one sign-up step in Jetpack Compose that asks for the user's job through a single text
 * field, with a heading and a note above it. The typed text lives in the caller's selectedOption
 * state, and its length is copied into rememberTextLength on every recomposition. That length
 * decides whether the continue button is shown and whether the keyboard's Send action goes
 * forward. The whole screen fades in through AnimatedVisibility. The navigation lambdas exit and
 * nextPage are only invoked when non-null.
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
 * Builds saveable states and shows the step with initAnimation set to true. authCodeNumber_ is
 * passed as the field's text state and rememberTextLength_ as the length state. No navigation
 * lambdas are passed, so the buttons and Send do nothing here.
 */
@ExperimentalAnimationApi
@Composable
fun SignupJob_(){
    val rememberTextLength_ = rememberSaveable { SignupJobRememberTextLength() }
    val authCodeNumber_ = rememberSaveable { SignupJobAuthCodeNumber()}
    val resultMsg_ = rememberSaveable { SignupJobResultMsg() }
    val jobTimeout_ = rememberSaveable { SignupJobTimeout() }
    SignupOptionJob(authCodeNumber_,rememberTextLength_, true)
}
/**
 * The caller owns both MutableState objects, so text typed here stays in the caller's state after
 * this step leaves composition. backPage is accepted but no code in this function invokes it.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionJob (
    selectedOption : MutableState<String>,
    rememberTextLength : MutableState<Int>,
    initAnimation : Boolean = false,
    exit: (() -> Unit)? = null,
    backPage: (() -> Unit)? = null,
    nextPage: (() -> Unit)? = null
){
    // This runs on every recomposition, so the length tracks the current text. For example, "dev"
    // gives 3, which shows the continue button, and clearing the field gives 0, which hides it.
    rememberTextLength.value = selectedOption.value.length
    // remember keeps one transition state across recompositions. With initAnimation false it
    // starts hidden and targets visible, so the content fades in over 1000 ms. With true it is
    // already visible, so there is no fade on first show.
    val state = remember {
        MutableTransitionState(initAnimation).apply {
            targetState = true
        }
    }
    AnimatedVisibility(
        visibleState = state,
        enter = fadeIn(animationSpec = tween(1000)),
        exit = fadeOut()
    ) {
        // The Box stacks two full-size rows: the form row, which keeps 150 dp clear at the bottom,
        // and a row holding the exit button at the bottom end.
        Box {
            Row(
                modifier = Modifier
                    .padding(bottom = 150.dp)
                    .fillMaxSize()
                    .background(colorWhite)
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                ) {
                    Text(
                        "직업이 무엇인가요?",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = notosanFontFamily, textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        "직업 정보는 가입후 별도의 인증 절차로 정신 승인됩니다",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = notosanFontFamily, textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(10.dp))


                    // The 100 passed here goes to the library field as is; the field shows
                    // selectedOption and writes every edit back to it through
                    // SignupOptionJobSelectedOptionSetter (14 characters at most), which drives the
                    // length check above.
                    SimpleEditTextDefault(
                        selectedOption.value,
                        100,
                        hint = "",
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Send
                        ),
                        keyboardActions = KeyboardActions(onSend = {
                            if (rememberTextLength.value >= 1) nextPage?.invoke()
                        }),
                        onTextChange = {
                            SignupOptionJobSelectedOptionSetter(selectedOption)(it)
                        }
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        Column(

                        ) {
                            // This uses the same non-empty check as the Send action, so both ways
                            // forward need at least one character.
                            if (rememberTextLength.value >= 1) {
                                DefaultInputButton(
                                    Modifier
                                        .padding(top = 50.dp, end = 35.dp)
                                        .align(Alignment.End),
                                    "계속하기",
                                    backgroundColor = Color.Transparent,
                                    textColor = Color.Black,
                                    onClick = {
                                        nextPage?.invoke()
                                    }
                                )
                            }
                        }
                    }
                }
            }

            // This row is drawn regardless of the text length, so the exit button stays available
            // whether or not a job has been typed. Its click calls exit, if one was given.
            Row(
                Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Bottom
            ) {
                Column(verticalArrangement = Arrangement.Bottom,) {
                    DefaultInputButton(
                        Modifier
                            .padding( end = 35.dp, bottom = 100.dp)
                            .align(Alignment.End),
                        "보상 없이 로그인",
                        backgroundColor = Color.Transparent,
                        textColor = Color.Black,
                        onClick = {
                            exit?.invoke()
                        }
                    )
                }
            }
        }
    }
}
