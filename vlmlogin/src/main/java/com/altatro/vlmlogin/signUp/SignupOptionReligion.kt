/*
 * Renders an animated signup step that asks the user to pick a religion from a fixed list of radio
 * buttons, with a bottom-right button to leave the flow. The caller owns the selection as a
 * MutableState<String> holding the chosen label, and the visibility as a MutableTransitionState;
 * the screen only reads and routes them. Clicks go to SignupReligionSelectOption together with a
 * local flag, and a LaunchedEffect keyed on that flag runs SignupReligionDelayedNext with
 * nextPage, so the page advance follows a state change rather than the click handler itself. A
 * parameterless wrapper supplies its own state so the screen can be shown on its own.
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
import com.altatro.vlmlibrary.compose.theme.colorNaimanPrimary
import com.altatro.vlmlibrary.compose.theme.colorWhite

/**
 * Supplies the screen's state itself: the selection survives configuration changes through
 * rememberSaveable, and the transition state both starts and targets true, so the content appears
 * at once with no fade-in. No callbacks are passed, so exit, backPage and nextPage are all null.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionReligion_() {
    val selectedOption = rememberSaveable { mutableStateOf("") }
    val uiTimerState: MutableTransitionState<Boolean> =
        MutableTransitionState(true).apply { targetState = true }
    SignupOptionReligion(
        selectedOption = selectedOption,
        mutableTransitionState = uiTimerState
    )
}


/**
 * The default transition starts at false and targets true, so a caller who passes no transition
 * state gets a one-second fade-in on first display. backPage is accepted but not read anywhere in
 * this body.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionReligion(
    selectedOption: MutableState<String>,
    mutableTransitionState: MutableTransitionState<Boolean> =
        MutableTransitionState(false).apply { targetState = true },
    exit: (() -> Unit)? = null,
    backPage: (() -> Unit)? = null,
    nextPage: (() -> Unit)? = null,
) {
    // remember keeps the instance from the first composition, so a different
    // MutableTransitionState passed on a later recomposition is ignored. Visibility must therefore
    // be driven by changing targetState on the original object.
    val isVisible = remember { mutableTransitionState }
    // Enter uses a 1000 ms tween, while exit uses fadeOut with its default animation spec, so
    // hiding is quicker than showing.
    AnimatedVisibility(
        visibleState = isVisible,
        enter = fadeIn(tween(1000)),
        exit = fadeOut()
    ) {
        // This flag is created inside the AnimatedVisibility content, so it resets to false if the
        // content leaves composition after the exit fade and is later shown again.
        val runnable = remember { mutableStateOf(false) }
        // Keyed on runnable.value, so the effect restarts each time the flag flips and runs once
        // on first composition with false. Selecting an option sets the flag through
        // SignupReligionSelectOption, which is how a choice leads to nextPage.
        LaunchedEffect(runnable.value) {
            SignupReligionDelayedNext(runnable, nextPage).run()
        }

        // Children of the Box are drawn in order, so the full-size button Row declared later sits
        // on top of this content Row.
        Box {
            // Padding is applied before background, so the bottom 35 dp strip is left out of the
            // white fill.
            Row(
                Modifier
                    .padding(bottom = 35.dp)
                    .fillMaxSize()
                    .background(colorWhite)
            ) {
                Column(Modifier.align(Alignment.CenterVertically)) {
                    // 제목
                    Text(
                        text = "종교가 있으신가요?",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 27.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = notosanFontFamily,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(25.dp))

                    // Each label is compared with selectedOption.value by string equality, so the
                    // value stored for the caller is the label text itself. Renaming an entry
                    // would stop a previously saved value from matching any button.
                    val radioOptions = listOf(
                        "종교없음",
                        "불교",
                        "개신교",
                        "천주교",
                        "원불교",
                        "유교",
                        "천도교",
                        "기타"
                    )


                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                    ) {
                        // An end padding of 40 dp on a top-centered box shifts its content left by
                        // half that, about 20 dp, from the true center.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(end = 40.dp)
                        ) {
                            // 라디오 버튼 그룹
                            Column(verticalArrangement = Arrangement.Center) {
                                // Renders one Row per option, holding a radio button and its
                                // label, in list order with 5 dp between rows.
                                radioOptions.forEach { text ->
                                            Row(Modifier.padding(bottom = 5.dp)) {
                                                // Each click goes through SignupReligionSelectOption rather than
                                                // assigning the value directly, so the flag that
                                                // drives the delayed next page is updated along with
                                                // the selection.
                                                RadioButton(
                                                    selected = (text == selectedOption.value),
                                                    onClick = {
                                                        SignupReligionSelectOption(
                                                            selectedOption,
                                                            text,
                                                            runnable
                                                        )()
                                                    },
                                                    modifier = Modifier
                                                        .scale(1f, 1f)
                                                        .padding(end = 15.dp)
                                                        .align(Alignment.CenterVertically),
                                                    colors =
                                                    RadioButtonDefaults.colors(
                                                        selectedColor = colorNaimanPrimary
                                                    )
                                                )

                                                // The label is only display text; tapping it does
                                                // not select the option, because only the
                                                // RadioButton has an onClick.
                                                Text(
                                                    text = text,
                                                    modifier = Modifier.align(Alignment.CenterVertically),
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

            // This Row fills the whole Box and pushes its Column to the bottom-right corner, so
            // the exit button stays anchored there whatever the height of the question content.
            Row(
                Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom
            ) {
                Column(verticalArrangement = Arrangement.Bottom) {
                    // Leaves without choosing a religion and hands control to SignupReligionExit
                    // with the optional exit callback.
                    DefaultInputButton(
                        Modifier
                            .padding(end = 35.dp, bottom = 35.dp)
                            .align(Alignment.End),
                        text = "보상 없이 로그인",
                        onClick = {
                            SignupReligionExit(exit)()
                        },
                        backgroundColor = Color.Transparent,
                        textColor = Color.Black
                    )
                }
            }
        }
    }
}
