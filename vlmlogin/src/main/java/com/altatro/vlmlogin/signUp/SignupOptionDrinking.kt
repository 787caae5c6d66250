/*
 * Renders a sign-up step asking how much the user drinks, with four radio answers and a
 * lower-right button. The chosen answer lives in a MutableState<String> supplied by the caller. A
 * radio tap passes that state, the tapped text and a local Boolean flag to
 * SignupOptionDrinkingSelectAction. A LaunchedEffect keyed on the flag then calls
 * runNextPageWithDelay whenever the flag changes. The content fades in over 1000 ms unless the
 * supplied transition state already starts visible.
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
 * Wrapper that supplies its own state: the selection comes from SignupOptionDrinkingSelectedOption
 * held with rememberSaveable, and no callbacks are passed.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionDrinking_(){
    val selectedOption = rememberSaveable { SignupOptionDrinkingSelectedOption() }
    // Initial and target are both true, so the screen appears at once with no fade-in; a new
    // instance is built on every recomposition, but the callee's remember keeps only the first.
    val state = MutableTransitionState(true).apply { targetState = true }
    SignupOptionDrinking(selectedOption, state)
}
@ExperimentalAnimationApi
@Composable
fun SignupOptionDrinking( selectedOption: MutableState<String>, mutableTransitionState: MutableTransitionState<Boolean> = MutableTransitionState(false).apply { targetState = true }, exit : (() -> Unit)? = null, backPage : (() -> Unit)? = null, nextPage : (() -> Unit)? = null ){
    // remember with no key keeps the first transition state it receives; a different instance
    // passed on a later recomposition is ignored.
    AnimatedVisibility(
        visibleState = remember { mutableTransitionState },
        enter = fadeIn(animationSpec = tween(1000)), exit = fadeOut(),
    ) {
        // Recreated as false whenever this content re-enters composition; its changes drive the
        // effect below.
        val nextPageWithDelayRunner = remember { mutableStateOf(false) }
        // Runs once on first composition with false, then is cancelled and restarted each time the
        // flag's value flips in either direction; nextPage may be null.
        LaunchedEffect(nextPageWithDelayRunner.value) { runNextPageWithDelay(nextPageWithDelayRunner, nextPage) }
        Box(){
            // The 140 dp bottom padding keeps the question area clear of the button row that the
            // Box draws over it.
            Row( Modifier.padding(bottom = 140.dp).fillMaxSize().background(colorWhite), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Column( Modifier.align(Alignment.CenterVertically), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start ) {
                    Text( "술을 좋아하시나요?", Modifier.fillMaxWidth(), fontSize = 27.sp ,fontWeight = FontWeight.Bold, fontFamily = notosanFontFamily, textAlign = TextAlign.Center )
                    Spacer(modifier = Modifier.height(40.dp))
                    // The strings are distinct, so at most one radio matches selectedOption.value;
                    // a value matching none leaves every radio unselected.
                    val radioOptions = listOf("안마셔요", "가끔 마셔요", "남들만큼 마셔요", "술을 좋아해요")
                    Box( Modifier.fillMaxWidth().align(Alignment.CenterHorizontally)) {
                        Box( Modifier.align(Alignment.TopCenter) ) {
                            Column( verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start ) {
                                radioOptions.forEach { text ->
                                    Row(Modifier.padding( end = 10.dp, bottom = 15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                        // The action helper returns a function that is invoked
                                        // immediately; any change to the state and the flag is
                                        // made there.
                                        RadioButton( selected = (text == selectedOption.value),
                                            onClick = { SignupOptionDrinkingSelectAction(selectedOption, text, nextPageWithDelayRunner)() },
                                            modifier = Modifier.scale(1f, 1f).padding(end = 15.dp).align(Alignment.CenterVertically),
                                            colors = RadioButtonDefaults.colors(selectedColor = colorNaimanPrimary) )
                                        Text( text, Modifier.align(Alignment.CenterVertically), fontSize = 19.sp , fontWeight = FontWeight.Bold, fontFamily = notosanFontFamily )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Drawn after the question row, so it sits on top; fillMaxSize with End and Bottom
            // alignment pins the button to the lower-right corner.
            Row( Modifier.fillMaxSize(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Bottom ){
                Column( verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.Start ) {
                    // exit may be null and is passed unchanged to SignupOptionDrinkingExitAction,
                    // whose returned function is called on each tap.
                    DefaultInputButton(
                        text = "보상 없이 로그인", modifier = Modifier.padding(end = 35.dp, bottom = 100.dp).align(Alignment.End),
                        backgroundColor = Color.Transparent,
                        textColor = Color.Black,
                        onClick = {
                            SignupOptionDrinkingExitAction(exit)()
                        }
                    )
                }
            }
        }
    }
}
