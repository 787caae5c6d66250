/*
 * Shows the nickname step of sign-up: a heading, one text field capped at 15 characters and a
 * continue button, faded in inside an AnimatedVisibility. The caller owns both MutableState
 * values. Each recomposition copies the nickname's length into rememberTextLength, which the
 * button then checks to decide whether nextPage runs or a toast explains the length rule.
 * SignupNickName_ wraps the screen with its own saveable state and no callbacks.
 */
package com.altatro.vlmlogin.signUp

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altatro.vlmlibrary.compose.button.DefaultInputButton
import com.altatro.vlmlibrary.compose.editText.SimpleEditTextDefault
import com.altatro.vlmlibrary.compose.notosanFontFamily
import com.altatro.vlmlibrary.compose.theme.colorWhite

/**
 * Holds its own saveable state and passes null callbacks, so pressing the button here does
 * nothing. initAnimation is true, so the content shows at once without fading in.
 */
@ExperimentalAnimationApi
@Composable
fun SignupNickName_() {
    val rememberTextLength = rememberSaveable { mutableStateOf(0) }
    val nickName = rememberSaveable { mutableStateOf("닉네임") }
    SignupNickName(nickName = nickName , rememberTextLength = rememberTextLength , initAnimation = true , backPage = null , nextPage = null)
}

@ExperimentalAnimationApi
@Composable
fun SignupNickName(
    nickName : MutableState<String>,
    rememberTextLength : MutableState<Int>,
    initAnimation : Boolean = false,
    backPage : (() -> Unit)? = null,
    nextPage : (() -> Unit)? = null
) {
    val context = LocalContext.current
    // Refreshed on every recomposition so the button handler reads the current length. The
    // caller's state is overwritten each time.
    rememberTextLength.value = nickName.value.length

    // Remembered so the transition survives recomposition. With initAnimation false the content
    // starts hidden, and targetState true fades it in over 1000 ms. With true it is already
    // visible, so no fade-in is seen.
    val visibleState = remember {
        MutableTransitionState(initAnimation).apply {
            // Start the animation immediately.
            targetState = true
        }
    }

    AnimatedVisibility(
        modifier = Modifier,
        visibleState = visibleState,
        enter = fadeIn(animationSpec = tween(1000)),
        exit = fadeOut()
    ) {

        Box(
            modifier = Modifier
        ) {

            Row(
                modifier = Modifier
                    .padding(bottom = 150.dp)
                    .fillMaxSize()
                    .background(colorWhite),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){

                Column(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {


                    Text(
                        text = "사용하실 닉네임을 입력해주세요",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = notosanFontFamily,

                        textAlign = TextAlign.Center,

                        )

                    Spacer(modifier = Modifier.height(10.dp))
                    SimpleEditTextDefault(nickName.value , 0, false, "15자리 이하로 입력해주세요" , null ,
                        null , false , null , null
                    ) {

                        // The new text is stored first and then cut back if it is too long. For
                        // example, typing a 16th character shows the toast and keeps the first 15.
                        // Pasting 20 characters keeps characters 0 to 14.
                        nickName.value = it
                        if(nickName.value.length > 15) {

                            Toast.makeText(context , "15자리 이하로 입력해주세요" , Toast.LENGTH_SHORT).show()
                            nickName.value = it.substring(0,15)
                        }

                    }


                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {

                        // This empty column is the first child of a SpaceBetween row, so the
                        // button column is pushed to the row's end.
                        Column(modifier = Modifier) {

                        }

                        Column (
                            modifier = Modifier
                        ){
                            DefaultInputButton(Modifier
                                .padding(top = 50.dp, end = 35.dp)
                                .align(Alignment.End),
                                "계속하기" , null , false ,
                                Color.Transparent, Color.Black) {

                                // With no nextPage callback the press is ignored and no toast
                                // appears. The check uses rememberTextLength, which was synced
                                // from nickName at the last recomposition.
                                if(nextPage != null) {
                                    // A length of 3 to 15 inclusive proceeds. A length of 1 or 2
                                    // gets the too-short toast, and any other length gets the
                                    // 15-character toast.
                                    if(rememberTextLength.value in 3 until 16) {
                                        nextPage()
                                    } else if(rememberTextLength.value in 1 until 3) {
                                        Toast.makeText(context,"아이디가 너무 짧습니다",Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(context,"15자리 이하로 입력해주세요",Toast.LENGTH_SHORT).show()
                                    }
                                }

                            }
                        }

                    }

                }

            }



        }
    }
}
