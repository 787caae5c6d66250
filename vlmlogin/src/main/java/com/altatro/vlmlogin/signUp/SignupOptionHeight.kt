/*
 * Shows one signup step where the user types a height in centimeters. The caller owns two pieces
 * of state: the entered text and a length counter. The screen writes the text on every edit, cuts
 * it to three characters, and copies its length into the counter. The continue button appears only
 * when the counter is exactly three. The keyboard Send action and the button both go through
 * goNextPage. It either calls nextPage or shows an error toast. The content fades in on first
 * composition when initAnimation is false.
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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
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
import android.content.Context
import com.altatro.vlmlibrary.compose.button.DefaultInputButton
import com.altatro.vlmlibrary.compose.editText.SimpleEditTextDefault
import com.altatro.vlmlibrary.compose.notosanFontFamily
import com.altatro.vlmlibrary.compose.theme.colorWhite

/**
 * Self-contained entry point that creates its own saved state. It passes initAnimation as true, so
 * the content starts visible with no fade. No callbacks are given, so a valid height leads
 * nowhere.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionHeight_() {
    // rememberSaveable keeps the count and the typed text across configuration changes such as
    // rotation.
    val textLength = rememberSaveable { mutableStateOf(0) }
    val selectedOption = rememberSaveable { mutableStateOf("") }
    SignupOptionHeight(selectedOption, textLength, true)
}

/**
 * selectedOption holds the raw typed text. rememberTextLength is overwritten from it on every
 * recomposition, so any value the caller puts there is replaced.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionHeight(
    selectedOption: MutableState<String>,
    rememberTextLength: MutableState<Int>,
    initAnimation: Boolean = false,
    exit: (() -> Unit)? = null,
    backPage: (() -> Unit)? = null,
    nextPage: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // Each edit writes selectedOption, which triggers recomposition, so this line keeps the
    // counter in step with the text.
    rememberTextLength.value = selectedOption.value.length

    // Accepts only a three-digit height between 141 and 199
    fun checkRightHeight(height: String): Boolean {
        // Checking the length before parsing rejects two-digit or four-digit input, such as "99",
        // without parsing it. Traced examples: "183" passes, while "140" and "200" fail the range.
        if (height.length != 3)
            return false
        // toInt throws on text that is not a plain integer, such as "1.8", and the catch turns
        // that into false. "-12" parses, but it fails the range check.
        return try {
            val num = height.toInt()
            (141 <= num && num < 200)
        } catch (error: Exception) {
            false
        }
    }

    // Single gate shared by the Send key and the continue button, so both follow the same
    // validation.
    fun goNextPage(context: Context) {
        if (checkRightHeight(selectedOption.value)) {
            nextPage?.invoke()
        } else {
            // Invalid input keeps the user on this step and shows a short error toast.
            Toast.makeText(
                context,
                "입력하신 정보가 올바르지 않습니다",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // remember keeps one transition state for the life of this composition. Setting targetState to
    // true when the state started at false runs the enter animation once.
    val state = remember {
        MutableTransitionState(initAnimation).apply {
            targetState = true
        }
    }

    // The enter fade lasts 1000 ms. The exit fade uses its default duration.
    AnimatedVisibility(
        visibleState = state,
        enter = fadeIn(animationSpec = tween(1000)),
        exit = fadeOut()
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
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "키가 어떻게 되시나요?",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = notosanFontFamily,
                        textAlign = TextAlign.Center
                    )
                    Spacer(
                        modifier = Modifier.height(10.dp)
                    )

                    // Box stacks the "cm" label on top of the text field rather than beside it.
                    Box() {
                        SimpleEditTextDefault(
                            text = selectedOption.value,
                            height = 100,
                            hint = "3자리로 입력해주세요. \n 예) 183cm",
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Send
                            ),
                            keyboardActions = KeyboardActions(
                                onSend = {
                                    goNextPage(context)
                                }
                            ),
                            onTextChange = remember(selectedOption) {
                                { str ->
                                    selectedOption.value = str
                                    // Keep at most three digits
                                    if (selectedOption.value.length > 3) {
                                        // A pasted or over-typed value such as "1834" becomes
                                        // "183". The counter therefore never exceeds three.
                                        selectedOption.value = str.substring(0..2)
                                    }
                                }
                            }
                        )
                        // The label is centered in the Box and pushed right by a 240 dp start
                        // padding, so it sits over the right part of the field.
                        Text(
                            text = "cm",
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center)
                                .padding(start = 240.dp),
                            fontSize = 25.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = notosanFontFamily,
                            textAlign = TextAlign.Center
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The button appears when the text has three characters, but the range
                            // is still checked on click. For example, "130" shows the button, and
                            // tapping it gives the toast.
                            if (rememberTextLength.value == 3)
                                DefaultInputButton(
                                    modifier = Modifier
                                        .padding(top = 50.dp, end = 35.dp)
                                        .align(Alignment.End),
                                    text = "계속하기",
                                    backgroundColor = Color.Transparent,
                                    textColor = Color.Black,
                                    onClick = {
                                        goNextPage(context)
                                    }
                                )
                        }
                    }
                }

            }

        }
    }//AnimatedVisibility
}
