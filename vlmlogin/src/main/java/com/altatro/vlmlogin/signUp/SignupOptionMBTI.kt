/*
 * Renders a signup step where the user picks an MBTI type from four side-by-side radio columns
 * (E/I, S/N, T/F, J/P), inside an AnimatedVisibility that fades in over 1000 ms. The caller owns
 * the combined answer as a string state, and each column keeps its own saveable sub-state built
 * from it. Every click passes the clicked key, the combined state, the column's sub-state, the
 * other three sub-states and a navigation flag to that column's OptionSelect helper. A
 * LaunchedEffect keyed on the flag calls nextPageWithDelay with nextPage, and a bottom-right
 * button runs ExitAction with the exit callback. SignupOptionMBTItype_ hosts the screen with a
 * saved default answer and no callbacks.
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
 * Hosts the screen without callbacks, so exit, backPage and nextPage take their null defaults; the
 * answer state comes from EstjOptionState and is kept by rememberSaveable, so it is restored after
 * activity recreation rather than rebuilt.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionMBTItype_(){
    val selectedOption = rememberSaveable {
        EstjOptionState ()
    }
    // The transition passed here already starts and targets visible, so AnimatedVisibility shows
    // the content at once and the 1000 ms fadeIn does not play; a new instance is built on every
    // recomposition, but the callee keeps only the first one.
    SignupOptionMBTItype(selectedOption,
        MutableTransitionState(true).apply { targetState = true })
}


//MBTI Type Select
@Composable
@ExperimentalAnimationApi
fun SignupOptionMBTItype(
    selectedOption : MutableState<String>,
    mutableTransitionState: MutableTransitionState<Boolean> = MutableTransitionState(false).apply {
            // The default starts hidden and targets visible, so a caller that omits this argument
            // gets the fadeIn on first display; a caller that passes its own state can later set
            // targetState to false to run fadeOut.
            targetState = true
        },
    exit : (()-> Unit)? = null,
    backPage : (()-> Unit)? = null,
    nextPage : (()-> Unit)? = null
){
    // remember has no key, so it holds the instance from the first composition; a different
    // MutableTransitionState passed on a later recomposition is ignored, and callers must keep and
    // mutate the same object to show or hide the screen.
    val transitionState = remember { mutableTransitionState }
    // The content lambda is composed only while the state is visible or still animating, so
    // everything remembered inside is created when the screen first appears.
    AnimatedVisibility(
        visibleState = transitionState,
        enter = fadeIn(animationSpec = tween(1000)),
        exit = fadeOut()
    ) {
        //MBTI Sub Option init
        val nextPageWithDelayRunner = remember {
            // Plain remember, not rememberSaveable, so this flag starts as false again after
            // recreation; because LaunchedEffect also runs on its first key value,
            // nextPageWithDelay is called once with the flag at false when the content first
            // composes.
            mutableStateOf(false)
        }
        //Sub option
        val selectedOption1 = rememberSaveable {FirstCharState(selectedOption)()}
        // Like the first sub-state, this calls the …CharState builder with the shared
        // selectedOption and invokes its result. rememberSaveable does this only when there is no
        // saved value, so after recreation the saved sub-state is restored instead of being
        // derived again.
        val selectedOption2 = rememberSaveable {SecondCharState(selectedOption)()}
        val selectedOption3 = rememberSaveable {ThirdCharState(selectedOption)()}
        val selectedOption4 = rememberSaveable {FourthCharState(selectedOption)()}
        //NEXT PAGE
        LaunchedEffect(nextPageWithDelayRunner.value) {
            // Re-runs whenever nextPageWithDelayRunner flips, so the click handlers can request
            // navigation just by setting it; the runner and nextPage are handed over, and what
            // happens when nextPage is null is left to nextPageWithDelay.
            nextPageWithDelay (nextPageWithDelayRunner, nextPage)
        }
        //Overall Box-Row
        Box(modifier = Modifier) {
            // Fills the Box except for a 140 dp band at the bottom and paints that area white; the
            // second Row below fills the same Box and is drawn on top of it, which lets the exit
            // button sit low on the screen, over the unpainted band.
            Row(
                modifier = Modifier.padding(bottom = 140.dp).fillMaxSize()
                    .background(color = colorWhite),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                //Left Column - [Title,MBTIMap]-Column
                Column(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //Title.
                    Text(
                        "MBTI가 어떻게 되시나요?",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 27.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        fontFamily = notosanFontFamily
                    )
                    // Fixed 35 dp gap between the centred title and the radio grid.
                    Spacer(modifier = Modifier.height(35.dp))

                    // The outer full-width Box gives the inner Box room to centre itself, so the
                    // grid of four columns sits under the title as one block.
                    Box(modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally)) {
                        Box(modifier = Modifier.align(Alignment.TopCenter).padding(end = 0.dp)) {
                            // One Column per letter pair, placed left to right. Each later column
                            // is offset by 22 dp of start padding, and each option row has 15 dp
                            // of bottom padding.
                            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                //MBTI Main Type (E,I)
                                Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                                    //MBTItyper Option-Radio Button
                                    listOf("E", "I").forEach { key ->
                                        Row(modifier = Modifier.padding(bottom = 15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                            RadioButton(
                                                selected = key == selectedOption1.value,
                                                onClick = {OptionSelect1(selectedOption1,key,selectedOption,selectedOption2,selectedOption3,selectedOption4,nextPageWithDelayRunner)()},
                                                modifier = Modifier.scale(1f, 1f).padding(end = 5.dp).align(Alignment.CenterVertically),
                                                colors = RadioButtonDefaults.colors(
                                                    selectedColor = colorNaimanPrimary
                                                )
                                            )
                                            // The letter itself is the label; it is vertically
                                            // centred against the radio button.
                                            Text(key, modifier = Modifier.align(Alignment.CenterVertically), fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = notosanFontFamily)
                                        }
                                    }
                                }

                                //MBTI Sub1 Type (S,N)
                                Column(modifier = Modifier.padding(start = 22.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                                    //MBTItyper Option-Radio Button
                                    listOf("S", "N").forEach { key ->
                                        Row(modifier = Modifier.padding(bottom = 15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                            // Same pattern as the E/I column. This column's
                                            // sub-state comes first, followed by the key and the
                                            // combined state, then the other three sub-states in
                                            // pair order, then the navigation flag.
                                            RadioButton(
                                                selected = key == selectedOption2.value,
                                                onClick = {OptionSelect2(selectedOption2,key,selectedOption,selectedOption1,selectedOption3,selectedOption4,nextPageWithDelayRunner)()},
                                                modifier = Modifier.scale(1f, 1f).padding(end = 5.dp).align(Alignment.CenterVertically),
                                                colors = RadioButtonDefaults.colors(selectedColor = colorNaimanPrimary)
                                            )
                                            // The label is drawn from the same key that the
                                            // RadioButton compares, so the visible letter and the
                                            // stored value always match.
                                            Text(key, modifier = Modifier.align(Alignment.CenterVertically), fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = notosanFontFamily)
                                        }
                                    }
                                }

                                //MBTI Sub2
                                Column(modifier = Modifier.padding(start = 22.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                                    //MBTItyper Option-Radio Button
                                    listOf("T", "F").forEach { key ->
                                        Row(modifier = Modifier.padding(bottom = 15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                            // T/F follows the same argument order: selectedOption3
                                            // leads, and selectedOption1, selectedOption2 and
                                            // selectedOption4 follow.
                                            RadioButton(
                                                selected = key == selectedOption3.value,
                                                onClick = {OptionSelect3(selectedOption3,key,selectedOption,selectedOption1,selectedOption2,selectedOption4,nextPageWithDelayRunner)()},
                                                modifier = Modifier.scale(1f, 1f).padding(end = 5.dp).align(Alignment.CenterVertically),
                                                colors = RadioButtonDefaults.colors(selectedColor = colorNaimanPrimary)
                                            )
                                            // Same centred 19 sp bold label as the other columns.
                                            Text(key, modifier = Modifier.align(Alignment.CenterVertically), fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = notosanFontFamily)
                                        }
                                    }
                                }
                                // The J/P column matches the T/F column, with the same 22 dp start
                                // offset, and passes selectedOption4 as its own sub-state.
                                Column(modifier = Modifier.padding(start = 22.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                                    //MBTItyper Option-Radio Button
                                    listOf("J", "P").forEach { key ->
                                        Row(modifier = Modifier.padding(bottom = 15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                            // Checked when selectedOption4 holds the key.
                                            // OptionSelect4 receives the first three sub-states so
                                            // it can work with all four letters together.
                                            RadioButton(
                                                selected = key == selectedOption4.value,
                                                onClick = {OptionSelect4(selectedOption4,key,selectedOption,selectedOption1,selectedOption2,selectedOption3,nextPageWithDelayRunner)()},
                                                modifier = Modifier.scale(1f, 1f).padding(end = 5.dp).align(Alignment.CenterVertically),
                                                colors = RadioButtonDefaults.colors(
                                                    selectedColor = colorNaimanPrimary
                                                )
                                            )
                                            // Final label in the grid; the J/P column ends the
                                            // row.
                                            Text(key, modifier = Modifier.align(Alignment.CenterVertically), fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = notosanFontFamily)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //Right Column - adjustable
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom
            ) {
                // Bottom arrangement with End alignment puts the button in the lower-right corner,
                // 35 dp from the right edge and 100 dp from the bottom. The label reads "log in
                // without reward". remember(exit) rebuilds the click lambda only when a different
                // exit callback arrives, and each tap calls ExitAction(exit) and invokes its
                // result.
                Column(verticalArrangement = Arrangement.Bottom) {
                    //exitToHome
                    DefaultInputButton(
                        modifier = Modifier.padding(end = 35.dp, bottom = 100.dp).align(Alignment.End),
                        text = "보상 없이 로그인",
                        textColor = Color.Black,
                        backgroundColor = Color.Transparent,
                        onClick = remember(exit){{ExitAction(exit)()}}
                    )
                }
            }
        }
    }
}
