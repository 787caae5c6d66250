/*
 * Shows a sign-up step that asks for the user's blood type as a list of five radio options, with a
 * text button at the bottom right, and fades it in through a transition state. The chosen label is
 * kept in a MutableState<String> that the caller owns, so the sign-up flow can still read it after
 * this screen is gone. Each radio's click handler comes from SignupOptionBloodTypeSelect, which
 * receives the selection state and a local boolean runner. A LaunchedEffect keyed on that runner's
 * value passes the runner and nextPage to nextPageAfterDelay each time the value changes. The exit
 * button's handler is built from the exit callback by SignupOptionBloodTypeExit.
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
import com.altatro.vlmlibrary.compose.notosanFontFamily
import com.altatro.vlmlibrary.compose.button.DefaultInputButton
import com.altatro.vlmlibrary.compose.theme.colorNaimanPrimary
import com.altatro.vlmlibrary.compose.theme.colorWhite

/**
 * Runs the screen on its own, with a saveable selection and a transition state whose current and
 * target values are both true, so the content shows at once instead of fading in over one second.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionBloodType_(){
    val selectedOption = rememberSaveable { mutableStateOf("") }

    SignupOptionBloodType(selectedOption, MutableTransitionState(true).apply { targetState = true })
}

/**
 * The default transition state starts at false with a target of true, so a first composition fades
 * the content in over 1000 ms, and a caller can flip targetState to false to fade it out.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionBloodType(
    selectedOption :  MutableState<String>,
    mutableTransitionState: MutableTransitionState<Boolean> = MutableTransitionState(false).apply { targetState = true },
    exit : (()-> Unit)? = null,
    backPage:(()-> Unit)? = null,
    nextPage: (() -> Unit)? = null
) {

    // remember has no key, so the first transition state passed in is kept across recompositions,
    // and a different instance passed later has no effect.
    val visibleState = remember { mutableTransitionState }
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(animationSpec = tween(1000)),
        exit = fadeOut(),
    ) {
        // This runner is created inside the animated content, so it exists only while that content
        // is composed and starts again at false each time the content re-enters.
        val nextPageWithDelayRunner: MutableState<Boolean> = remember { mutableStateOf(false) }

        // The effect runs once on entry with the value false, then restarts on every change of the
        // runner's value, cancelling the coroutine that was still running.
        LaunchedEffect(nextPageWithDelayRunner.value) {
            nextPageAfterDelay(nextPageWithDelayRunner , nextPage)
        }

        // The content row and the exit button row both fill this Box and are drawn on top of each
        // other; the 140 dp bottom padding keeps the question area above the button, which sits
        // 100 dp from the bottom.
        Box(modifier = Modifier) {

            // CONTENT------------------------------------------------------
            Row(
                modifier = Modifier
                    .padding(bottom = 140.dp)
                    .fillMaxSize()
                    .background(colorWhite),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Aligning this Column CenterVertically overrides the Row's Top alignment for this
                // one child.
                Column(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    Text(
                        text = "혈액형이 무엇이신가요?",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 27.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = notosanFontFamily,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.height(25.dp))

                    // Each label is both the text shown and the value stored in selectedOption, so
                    // the selection holds exactly one of these strings.
                    val radioOptions = listOf("A형", "B형", "O형", "AB형", "기타")

                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)){
                        // Because the Box is centred and has 50 dp of end padding, the option
                        // column sits 25 dp left of the centre line.
                        Box(modifier = Modifier
                            .align(alignment = Alignment.TopCenter)
                            .padding(end = 50.dp)
                        ){
                            Column (
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ){
                                radioOptions.forEach {
                                    Row(
                                        modifier = Modifier.padding(bottom = 15.dp),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top,
                                    ) {
                                        // selected is true only for the label equal to the shared
                                        // value, so at most one button looks checked; onClick is
                                        // built during composition, once for each option on each
                                        // recomposition.
                                        RadioButton(
                                            selected = (it == selectedOption.value),
                                            onClick = SignupOptionBloodTypeSelect(selectedOption, it, nextPageWithDelayRunner),
                                            modifier = Modifier
                                                .scale(1f,1f)
                                                .padding(end = 15.dp)
                                                .align(alignment = Alignment.CenterVertically),
                                            colors = RadioButtonDefaults.colors(
                                                selectedColor = colorNaimanPrimary
                                            )
                                        )
                                        Text(
                                            text = it,
                                            modifier = Modifier.align(alignment = Alignment.CenterVertically),
                                            fontSize = 19.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = notosanFontFamily,
                                        )
                                    }


                                }
                            }
                        }
                    }
                }
            }

            // EXIT BUTTON------------------------------------------------------
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom,
            ) {
                Column (
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ){
                    // The click handler is created from exit at composition time, so a new exit
                    // callback takes effect on the next recomposition.
                    DefaultInputButton(
                        Modifier
                            .padding(end = 35.dp, bottom = 100.dp)
                            .align(alignment = Alignment.End),
                        text = "보상 없이 로그인",
                        backgroundColor = Color.Transparent,
                        textColor = Color.Black,
                        onClick = SignupOptionBloodTypeExit(exit))
                }
            }

        }
    }
}
