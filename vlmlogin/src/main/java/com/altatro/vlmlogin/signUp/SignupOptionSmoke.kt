/*
 * Shows a signup step that asks whether the user smokes, with two radio options and a transparent
 * bottom-right button. Picking an option writes its label into caller-owned state and sets a local
 * flag; a LaunchedEffect keyed on that flag then calls nextPage. The content fades in over 1000 ms
 * when the transition state's target is true, and the button calls exit.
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
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import com.altatro.vlmlibrary.compose.theme.colorNaimanPrimary
import com.altatro.vlmlibrary.compose.theme.colorWhite

/**
 * Wrapper that supplies the screen's state itself. The empty saveable string means neither option
 * starts selected. The transition state both starts and targets true, so the content appears at
 * once without the fade-in.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionSmoke_(){
    SignupOptionSmoke(
        selectedOption = rememberSaveable { mutableStateOf("") },
        mutableTransitionState = MutableTransitionState(true).apply {
            targetState = true
        }
    )
}

/**
 * 흡연 여부를 선택하는 회원가입 페이지
 *
 * [SignupOptionSmoke]
 * @param selectedOption 값은 밖에서 관리한다. 회원가입 페이지의 다음, 백버튼에 대한 처리와 저장 값에 대한 처리를 담당
 * @param mutableTransitionState 화면이 나타날 때의 애니메이션 상태
 * @param exit 로그인 화면으로 넘어갈때 실행되는 함수
 * @param backPage 한 페이지 전으로 넘어갈때 실행되는 함수
 * @param nextPage 다음페이지로 넘어갈때 실행되는 함수
 */
@Composable
@ExperimentalAnimationApi
fun SignupOptionSmoke(
    selectedOption : MutableState<String> ,
    mutableTransitionState :MutableTransitionState<Boolean> = MutableTransitionState(false).apply {
        // The default starts invisible with target true, so AnimatedVisibility runs the 1000 ms
        // fadeIn on first composition.
        targetState = true
    },
    exit : (() -> Unit)? = null,
    backPage : (() -> Unit)? = null,
    nextPage : (() -> Unit)? = null,
) {
    // remember keeps the first state object it receives. Any different instance the caller passes
    // on a later recomposition does not replace it.
    val transitionState = remember { mutableTransitionState }
    AnimatedVisibility(
        visibleState = transitionState,
        enter = fadeIn(animationSpec = tween(1000)),
        exit = fadeOut()
    ) {
        // The flag lives inside the animated content, so it starts false whenever that content
        // enters composition. Nothing here sets it back to false after a click.
        val nextPageWithDelayRunner = remember { mutableStateOf(false) }
        // 값을 선택한 뒤 다음 페이지로 넘어가기 위한 LaunchedEffect 블록
        LaunchedEffect(key1 = nextPageWithDelayRunner.value) {
            // The effect also runs on first composition with the key false; this check skips that
            // run.
            if (nextPageWithDelayRunner.value) {
                nextPage?.invoke()
            }
        }


        // The Box stacks two full-size rows. The question row stops 140 dp above the bottom, so
        // its white background ends above the exit button, which sits 100 dp up from the bottom.
        Box(contentAlignment = Alignment.TopStart ) {
            Row(
                modifier = Modifier
                    .padding(bottom = 140.dp)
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
                        text = "흡연 여부를 알려주세요",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 27.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = notosanFontFamily,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(80.dp))
                    // The displayed labels are also the stored values. An empty string or any
                    // other value in selectedOption leaves both buttons unselected.
                    val radioOptions = listOf("흡연","비흡연")
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each option gets one RadioButton with its label Text, and the pairs
                            // are spaced evenly across the full width.
                            for (text in radioOptions) {
                                Row(
                                    modifier = Modifier.padding(horizontal = 15.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    RadioButton(
                                        modifier = Modifier
                                            .scale(1f, 1f)
                                            .padding(end = 15.dp)
                                            .align(Alignment.CenterVertically),
                                        selected = text == selectedOption.value,
                                        colors = RadioButtonDefaults.colors(
                                            selectedColor = colorNaimanPrimary
                                        ),
                                        onClick = {
                                            // 선택한 값을 저장하고 다음 페이지로 넘어가도록 표시
                                            selectedOption.value = text
                                            nextPageWithDelayRunner.value = true
                                        }
                                    )
                                    // The label is a separate Text and has no click handler, so
                                    // only the radio button itself changes the selection.
                                    Text(
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        // enabled 이 false 이면 기본이 회색 짜리로 변함
                                        // 다른 곳에도 적용하고 싶으면 LocalContentColor 으로 적용
                                        text = text,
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
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom
            ) {
                Column(
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This is the only path to exit. The safe call means a click does nothing when
                    // exit is left at its null default, and the button takes no part in choosing
                    // an option.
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
