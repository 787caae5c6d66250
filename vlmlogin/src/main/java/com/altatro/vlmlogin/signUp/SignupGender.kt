/*
 * Shows a single sign-up step where the user picks one of two options with radio buttons, fades in
 * when it appears, and moves to the next step half a second after a pick. The chosen option's
 * display text is written into a caller-owned MutableState, so the caller reads the answer from
 * that state, not from a return value. A tap sets a saveable flag, and a LaunchedEffect keyed on
 * that flag waits and then calls nextPage. Visibility is driven by a MutableTransitionState that
 * the caller can also supply and later flip to trigger the fade-out.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altatro.vlmlibrary.compose.notosanFontFamily
import com.altatro.vlmlibrary.compose.theme.colorNaimanPrimary
import com.altatro.vlmlibrary.compose.theme.colorWhite
import kotlinx.coroutines.delay

/**
 * Standalone entry point that supplies its own empty selection and a transition state that is
 * already visible (initial and target both true), so no fade-in plays.
 */
@ExperimentalAnimationApi
@Composable
fun SignupGender_() {
    SignupGender(
        selectedOption = rememberSaveable { mutableStateOf("") },
        mutableTransitionState = MutableTransitionState(true).apply { targetState = true },
    )
}

/**
 * selectedOption holds the chosen option text, or an empty string when nothing is picked. The
 * default transition starts false with target true, so the content fades in on first composition;
 * backPage is not used in this body.
 */
@ExperimentalAnimationApi
@Composable
fun SignupGender(
    selectedOption: MutableState<String>,
    mutableTransitionState: MutableTransitionState<Boolean> = MutableTransitionState(false).apply { targetState = true },
    backPage: (() -> Unit)? = null,
    nextPage: (() -> Unit)? = null,
) {
    // remember keeps only the first instance passed in; a different mutableTransitionState passed
    // on a later recomposition is ignored.
    val visibleState = remember { mutableTransitionState }
    // Fade-in lasts 1000 ms; the fade-out runs only when someone sets visibleState.targetState to
    // false.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 1000)
        ),
        exit = fadeOut()
    ) {

        // nextPage with delay
        var nextPageWithDelayRunner by rememberSaveable {
            // True means a move to the next page is pending; rememberSaveable keeps a pending move
            // across configuration changes.
            mutableStateOf(false)
        }

        // The effect restarts only when the flag's value changes. If the user taps the second
        // option 200 ms after the first, the flag is already true, so the timer is not restarted
        // and nextPage fires 500 ms after the first tap, with the second option stored.
        LaunchedEffect(nextPageWithDelayRunner) {
            if (nextPageWithDelayRunner) {
                // Holds for half a second so the new selection is drawn before nextPage runs.
                delay(500)
                // Resetting first means a later tap can change the flag from false to true again
                // and relaunch the effect; if nextPage is null, only the reset happens.
                nextPageWithDelayRunner = false
                nextPage?.invoke()
            }
        }

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Padding comes before background, so the 140 dp strip at the bottom is left unpainted
            // rather than filled white.
            Row(
                modifier = Modifier
                    .padding(bottom = 140.dp)
                    .fillMaxSize()
                    .background(colorWhite),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // This per-child alignment overrides the Row's Top alignment and centres the
                // content block vertically.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // main title
                    Text(
                        text = "\uc131\ubcc4\uc744 \uc785\ub825\ud574\uc8fc\uc138\uc694",
                        modifier = Modifier
                            .fillMaxWidth(),
                        fontSize = 27.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = notosanFontFamily,
                        textAlign = TextAlign.Center
                    )
                    // Small gap between the bold title and the red notice below it.
                    Spacer(modifier = Modifier.height(5.dp))
                    // A second, smaller line in red, centred under the title.
                    Text(
                        text = "\uc131\ubcc4\uc744 \uc218\uc815\ud560 \uc218 \uc5c6\uc73c\ubbc0\ub85c, \uc194\uc9c1\ud558\uace0 \uc2e0\uc911\ud788 \uc120\ud0dd\ud574 \uc8fc\uc138\uc694",
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = Color.Red,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = notosanFontFamily,
                        textAlign = TextAlign.Center
                    )
                    // Large gap separating the headings from the option row.
                    Spacer(modifier = Modifier.height(80.dp))

                    // options
                    val radioOptions = listOf(
                        "\ub0a8\uc131",
                        "\uc5ec\uc131",
                    )
                    // Each entry in radioOptions becomes one radio button and label pair, placed
                    // side by side inside this column.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // SpaceEvenly spreads the option pairs across the full width with equal
                        // space around each.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // option background container
                            radioOptions.forEach { text ->
                                // each option box
                                Row(
                                    modifier = Modifier.padding(horizontal = 15.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // An option is shown as selected when its text equals the
                                    // stored value, so with the initial empty string none is
                                    // selected. A click stores that text and starts the delayed
                                    // move.
                                    RadioButton(
                                        selected = (text == selectedOption.value),
                                        onClick = {
                                            selectedOption.value = text
                                            nextPageWithDelayRunner = true

                                        },
                                        modifier = Modifier
                                            .scale(
                                                scaleX = 1F,
                                                scaleY = 1F
                                            )
                                            .padding(end = 15.dp)
                                            .align(Alignment.CenterVertically),
                                        colors = RadioButtonDefaults.colors(
                                            selectedColor = colorNaimanPrimary
                                        )
                                    )
                                    // Only the RadioButton handles taps; tapping this label does
                                    // not select the option.
                                    Text(
                                        text = text,
                                        modifier = Modifier
                                            .align(Alignment.CenterVertically),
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
    }
}
