/*
 * Collects a birth date on a signup screen as an eight-digit string held in a caller-owned
 * MutableState, validates it, and leaves navigation to caller callbacks. The wrapper composable
 * keeps the date and its length in rememberSaveable state and renders the screen already visible.
 * The screen fades in, limits typed input to eight characters, and copies the text length into
 * rememberTextLength on every recomposition. Both the continue button and the keyboard's send
 * action run the same check, which calls nextPage for a valid date and shows a toast otherwise.
 */
package com.altatro.vlmlogin.signUp

import android.content.Context
import android.widget.Toast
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

@Composable
fun SignupBirthday_() {
    // rememberSaveable keeps both values across configuration changes, such as rotation. No
    // callbacks are passed, so the back and continue buttons do nothing here apart from the
    // validation toast.
    val rememberTextLength = rememberSaveable { mutableStateOf(0) }
    val args = rememberSaveable { mutableStateOf("") }
    // Passing true as initAnimation makes the screen start visible, so it does not fade in.
    SignupBirthday(args, rememberTextLength, true)
}


@ExperimentalAnimationApi
@Composable
fun SignupBirthday(
    birthday: MutableState<String>,
    rememberTextLength: MutableState<Int>,
    initAnimation:Boolean =false,
    backPage:(() -> Unit)?=null,
    nextPage:  (() -> Unit)?=null,
) {
    val context= LocalContext.current
    // Expects the date as yyyyMMdd
    fun checkRightBirthday(birthday:String):Boolean{
        // Any length other than eight fails before parsing, so "199610" returns false.
        if(birthday.length!=8) return false
        // Non-digit characters make toInt throw, and the catch turns that into false. For example,
        // "1996a017" fails.
        return try {
            val day = birthday.slice(6..7).toInt()
            val month = birthday.slice(4..5).toInt()
            val year = birthday.slice(0..3).toInt()
            // Each field is checked only against its own range. For example, "19961017" gives year
            // 1996, month 10 and day 17, so it returns true, while "19491017" fails on the year.
            month in 1..12&& day in 1..31&&year in 1950..2021
        } catch (e: Exception) {
            false
        }
    }
    // The continue button and the IME send action both use this function, so both apply the same
    // validation.
    fun goNextPage(context:Context){
                if(checkRightBirthday(birthday.value)){
                    // When nextPage is null, a valid date does nothing.
                    nextPage?.invoke()
                }
                else{
                    Toast.makeText(context,"올바른 생년월일을 입력해주세요",Toast.LENGTH_SHORT).show()
                }
    }
    // This runs on each recomposition, so the length seen by the caller and by the button
    // condition always follows the current text.
    rememberTextLength.value = birthday.value.length
    val transitionState = remember {
        // The state starts at initAnimation with a target of true. If initAnimation is false, the
        // content fades in over 1000 ms. If it is true, the content is already visible. remember
        // makes this setup happen only once, not on every recomposition.
        MutableTransitionState(initAnimation).apply { targetState = true }
    }
    AnimatedVisibility(
        visibleState = transitionState, enter = fadeIn(
            animationSpec = tween(
                durationMillis = 1000,
            )
        ), exit = fadeOut()
    ) {
        Box {
            Row(
                modifier = Modifier
                    .padding(bottom = 150.dp)
                    .fillMaxSize()
                    .background(colorWhite),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "생년월일을 작성해 주세요",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 25.sp,
                        fontFamily = notosanFontFamily,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(10.dp))
                    SimpleEditTextDefault(
                        text = birthday.value,
                        hint = "8자리로 입력해주세요. 예) 19961017",
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Send
                        ),
                        keyboardActions = KeyboardActions(
                            onSend = {goNextPage(context)}
                        )
                    ) { response ->
                        with(birthday) {
                            // The new text is stored first and then cut back if needed. For
                            // example, typing "199610171" is stored as "19961017", so the value
                            // never goes past eight characters.
                            value = response
                            if (value.length > 8) value = response.substring(0 until 8)
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            DefaultInputButton(
                                modifier = Modifier
                                    .padding(start = 35.dp, top = 50.dp)
                                    .align(Alignment.Start),
                                text = "돌아가기",
                                backgroundColor = Color.Transparent,
                                textColor = Color.Black,
                            ) {
                                // The back button only calls the caller's callback. It does not
                                // clear the entered date.
                                backPage?.invoke()
                            }
                        }
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Because input is capped at eight characters, this condition hides
                            // the button only while the field is empty. A shorter entry such as
                            // "1996" still shows the button, and tapping it shows the toast.
                            if (rememberTextLength.value in 1..8) {
                                DefaultInputButton(
                                    modifier = Modifier
                                        .padding(top = 50.dp, end = 35.dp)
                                        .align(Alignment.End),
                                    text = "계속하기",
                                    backgroundColor = Color.Transparent,
                                    textColor = Color.Black,
                                ) { goNextPage(context) }
                            }
                        }
                    }

                }

            }
        }
    }
}
