/*
 * Shows a full-screen sign-up intro with three centred lines of text, then moves on to the next
 * page by itself after three seconds. SignupOptionIntro fades the content in, starts a one-shot
 * three-second timer when the content enters composition, and then calls nextPage.
 * SignupOptionIntro_ wraps it with a state that is already visible.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altatro.vlmlibrary.compose.notosanFontFamily
import com.altatro.vlmlibrary.compose.theme.colorWhite
import kotlinx.coroutines.delay

/**
 * 추가 정보 입력 안내 페이지, 3초 후 다음 페이지로 넘어감
 * **/

@ExperimentalAnimationApi
@Composable
fun SignupOptionIntro_() {

    // Both the initial and the target value are true, so the content is shown at once and the
    // fade-in never plays.
    val mutableTransitionState = MutableTransitionState(true).apply { targetState = true }

    SignupOptionIntro(
        mutableTransitionState = mutableTransitionState
    )

}

/**
 * The default state starts hidden and targets visible, so the fade-in runs on first composition.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionIntro(
    mutableTransitionState: MutableTransitionState<Boolean> = MutableTransitionState(false).apply { targetState = true },
    backPage : (() -> Unit)? = null,
    nextPage : (() -> Unit)? = null
) {

    // remember keeps the first state object it is given, so a different instance passed on
    // recomposition is ignored. The content waits 150 ms and then fades in over 150 ms, so it is
    // fully opaque about 300 ms after entering.
    AnimatedVisibility(
        visibleState = remember { mutableTransitionState },
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 150,
                delayMillis = 150
            )
        ),
        exit = fadeOut()
    ) {

        // Acts as a one-shot guard, so the timer calls nextPage only once for this remembered
        // content.
        val nextPageWithDelayRunner = remember {
            mutableStateOf(true)
        }

        // The key is the state object, not its value, so setting the value to false does not
        // restart the effect. If the content leaves composition within three seconds, the
        // coroutine is cancelled and nextPage is not called.
        LaunchedEffect(key1 = nextPageWithDelayRunner){
            if(nextPageWithDelayRunner.value){
                // The three seconds are counted from when the content is composed, which is when
                // the fade-in starts, not when it ends.
                delay(3_000)
                // The flag is cleared before the callback, so the guard is already off when
                // navigation starts.
                nextPageWithDelayRunner.value = false
                nextPage?.invoke()
            }
        }

        // The Box has no size of its own and takes its size from the Row, which fills the
        // available space.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {

            /**
             * contents
             * */
            Row(
                modifier = Modifier
                    .padding(bottom = 70.dp)
                    .fillMaxSize()
                    .background(colorWhite),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // This alignment overrides the Row's Top alignment, so the text block is centred
                // vertically.
                Column(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The headline uses the default text colour, while the two lines below set
                    // black explicitly.
                    Text(
                        text = "추가 정보를 입력할게요",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 32.sp,
                        fontFamily = notosanFontFamily,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(7.dp))

                    Text(
                        text = "추가 정보를 통해 자기를 더 표현할 수 있어요",
                        modifier = Modifier.fillMaxWidth(),
                        color = androidx.compose.ui.graphics.Color.Black,
                        fontSize = 14.sp,
                        fontFamily = notosanFontFamily,
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(3.dp))

                    // This second subtitle line uses the same 14 sp light style as the first, with
                    // a 3 dp gap above it.
                    Text(
                        text = "추가 정보를 입력하시면 포인트를 얻을 수 있어요",
                        modifier = Modifier.fillMaxWidth(),
                        color = androidx.compose.ui.graphics.Color.Black,
                        fontSize = 14.sp,
                        fontFamily = notosanFontFamily,
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Center
                    )

                }


            }

        }

    }
}
