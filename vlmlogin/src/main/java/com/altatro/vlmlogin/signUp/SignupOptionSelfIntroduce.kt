/*
 * Shows a sign-up step where the user writes a free self-introduction, fades the screen in, and
 * lets them continue only once the text is long enough. The caller owns two states: the
 * introduction text and a length counter. SignupOptionSelfIntroduce rewrites the counter from the
 * text on every recomposition, then reads it to decide whether the continue button appears and
 * whether the keyboard's send action moves on. Navigation goes out through the optional exit and
 * nextPage callbacks. SignupSelfIntroduce_ creates its own saveable state and starts the screen
 * already visible.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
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

@ExperimentalAnimationApi
@Composable
fun SignupSelfIntroduce_(){
    // Both states use rememberSaveable, so they survive configuration changes. Passing true for
    // initAnimation makes the screen appear at once, with no fade.
    val rememberTextLength = rememberSaveable{ mutableStateOf(0) }
    var authCodeNumber = rememberSaveable{ mutableStateOf("") }
    SignupOptionSelfIntroduce(authCodeNumber,rememberTextLength,true)
}
@ExperimentalAnimationApi
@Composable
fun SignupOptionSelfIntroduce(
    selfIntroduceText : MutableState<String>,
    rememberTextLength : MutableState<Int>,
    initAnimation : Boolean = false,
    exit: (()->Unit)? = null,
    backPage : (()->Unit)? = null,
    nextPage : (()->Unit)? = null) {
    val context = LocalContext.current
    // The counter is recomputed from the text on each recomposition, so it always matches the
    // field. For example, a 6-character text sets it to 6, which passes the > 5 checks below.
    rememberTextLength!!.value = selfIntroduceText.value.length
    // Starts at initAnimation and always animates toward visible
    val state = remember { MutableTransitionState(initAnimation).apply { targetState = true } }
    AnimatedVisibility(
        visibleState = state,
        enter = fadeIn(animationSpec = tween(1000)),
        exit = fadeOut()
    ) {
        // The Box stacks the form row and the bottom row in the same area. Because both fill their
        // space, the bottom button is drawn over the lower part of the form row.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The 150 dp bottom padding keeps the white form area clear of the region where the
            // bottom button sits.
            Row(
                modifier = Modifier
                    .padding(bottom = 150.dp)
                    .fillMaxSize()
                    .background(colorWhite),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                    Text(
                        text = "나를 자유롭게 소개주세요",
                        modifier = Modifier
                            .fillMaxWidth(),
                        fontSize = 25.sp,
                        fontFamily = notosanFontFamily,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // The keyboard's send action uses the same > 5 threshold as the continue
                    // button, so both ways forward become available together. When nextPage is
                    // null, neither does anything. Every edit goes through
                    // SelfIntroduceTextChanged, which receives the shared text state and the
                    // context.
                    SimpleEditTextDefault(
                        text = selfIntroduceText.value,
                        height = 40,
                        showNumLength = false,
                        hint = "상대방이 소개말을 \n 유심히 보는 경우가 많아요 \n (1000자리 이하)",
                        hintTextSize = 15,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Send),
                        keyboardActions = KeyboardActions(onSend = { if (rememberTextLength!!.value > 5) nextPage?.invoke() }),
                        onTextChange = SelfIntroduceTextChanged(selfIntroduceText, context)
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column() {
                            // The continue button appears only after more than 5 characters
                            if (rememberTextLength!!.value > 5)
                                DefaultInputButton(
                                    modifier = Modifier
                                        .padding(top = 50.dp, end = 35.dp)
                                        .align(Alignment.End),
                                    text = "계속하기",
                                    backgroundColor = Color.Transparent,
                                    textColor = Color.Black,
                                    onClick = { nextPage?.invoke() }
                                )
                        }
                    }
                }
            }
            // This row fills the whole Box and aligns its content to the bottom end. That puts the
            // exit button in the lower-right corner whatever the text length.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom
            ) {
                Column(verticalArrangement = Arrangement.Bottom) {
                    // This button is always shown, unlike the continue button. When exit is null,
                    // clicking it does nothing.
                    DefaultInputButton(
                        modifier = Modifier
                            .padding(end = 35.dp, bottom = 100.dp)
                            .align(Alignment.End),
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
