/*
 * Shows a sign-up step where the user toggles text labels from six fixed groups, with each group
 * laid out as its own horizontally scrolling row inside a LazyColumn. The chosen labels live in a
 * caller-owned MutableState<HashSet<String>>. Each tap replaces that set with a toggled copy, and
 * a checked label is painted with a colour drawn at random from colorSeed. The same state object
 * is passed to the content item at the bottom, together with the next-page and exit callbacks, so
 * that item sees every toggle made above it. SignupOptionCharacter_ supplies saveable state and
 * starts the screen already visible.
 */
package com.altatro.vlmlogin.signUp

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.altatro.vlmlibrary.compose.notosanFontFamily
import com.altatro.vlmlibrary.compose.theme.blue500
import com.altatro.vlmlibrary.compose.theme.blue600
import com.altatro.vlmlibrary.compose.theme.blue700
import com.altatro.vlmlibrary.compose.theme.blue800
import com.altatro.vlmlibrary.compose.theme.blue900
import com.altatro.vlmlibrary.compose.theme.blueA200
import com.altatro.vlmlibrary.compose.theme.blueA400
import com.altatro.vlmlibrary.compose.theme.blueA700
import com.altatro.vlmlibrary.compose.theme.brown500
import com.altatro.vlmlibrary.compose.theme.brown600
import com.altatro.vlmlibrary.compose.theme.cyan500
import com.altatro.vlmlibrary.compose.theme.cyan600
import com.altatro.vlmlibrary.compose.theme.cyan700
import com.altatro.vlmlibrary.compose.theme.cyan800
import com.altatro.vlmlibrary.compose.theme.cyan900
import com.altatro.vlmlibrary.compose.theme.cyanA200
import com.altatro.vlmlibrary.compose.theme.cyanA400
import com.altatro.vlmlibrary.compose.theme.cyanA700
import com.altatro.vlmlibrary.compose.theme.deepPurple300
import com.altatro.vlmlibrary.compose.theme.deepPurple400
import com.altatro.vlmlibrary.compose.theme.deepPurple500
import com.altatro.vlmlibrary.compose.theme.deepPurple600
import com.altatro.vlmlibrary.compose.theme.deepPurple700
import com.altatro.vlmlibrary.compose.theme.deepPurple800
import com.altatro.vlmlibrary.compose.theme.deepPurple900
import com.altatro.vlmlibrary.compose.theme.green500
import com.altatro.vlmlibrary.compose.theme.green600
import com.altatro.vlmlibrary.compose.theme.green700
import com.altatro.vlmlibrary.compose.theme.green800
import com.altatro.vlmlibrary.compose.theme.green900
import com.altatro.vlmlibrary.compose.theme.greenA100
import com.altatro.vlmlibrary.compose.theme.greenA200
import com.altatro.vlmlibrary.compose.theme.greenA400
import com.altatro.vlmlibrary.compose.theme.greenA700
import com.altatro.vlmlibrary.compose.theme.indigo500
import com.altatro.vlmlibrary.compose.theme.indigo600
import com.altatro.vlmlibrary.compose.theme.indigo700
import com.altatro.vlmlibrary.compose.theme.indigo800
import com.altatro.vlmlibrary.compose.theme.indigo900
import com.altatro.vlmlibrary.compose.theme.indigoA200
import com.altatro.vlmlibrary.compose.theme.indigoA400
import com.altatro.vlmlibrary.compose.theme.indigoA700
import com.altatro.vlmlibrary.compose.theme.lightBlue600
import com.altatro.vlmlibrary.compose.theme.lightBlue700
import com.altatro.vlmlibrary.compose.theme.lightBlue800
import com.altatro.vlmlibrary.compose.theme.lightBlue900
import com.altatro.vlmlibrary.compose.theme.lightBlueA200
import com.altatro.vlmlibrary.compose.theme.lightBlueA400
import com.altatro.vlmlibrary.compose.theme.lightBlueA700
import com.altatro.vlmlibrary.compose.theme.lightGreen500
import com.altatro.vlmlibrary.compose.theme.lightGreen600
import com.altatro.vlmlibrary.compose.theme.lightGreen700
import com.altatro.vlmlibrary.compose.theme.lightGreen800
import com.altatro.vlmlibrary.compose.theme.lightGreen900
import com.altatro.vlmlibrary.compose.theme.lightGreenA100
import com.altatro.vlmlibrary.compose.theme.lightGreenA200
import com.altatro.vlmlibrary.compose.theme.lightGreenA400
import com.altatro.vlmlibrary.compose.theme.lightGreenA700
import com.altatro.vlmlibrary.compose.theme.lime900
import com.altatro.vlmlibrary.compose.theme.limeA100
import com.altatro.vlmlibrary.compose.theme.orange500
import com.altatro.vlmlibrary.compose.theme.orange600
import com.altatro.vlmlibrary.compose.theme.orange700
import com.altatro.vlmlibrary.compose.theme.orange800
import com.altatro.vlmlibrary.compose.theme.orange900
import com.altatro.vlmlibrary.compose.theme.orangeA100
import com.altatro.vlmlibrary.compose.theme.pink500
import com.altatro.vlmlibrary.compose.theme.pink600
import com.altatro.vlmlibrary.compose.theme.pink700
import com.altatro.vlmlibrary.compose.theme.pink800
import com.altatro.vlmlibrary.compose.theme.pink900
import com.altatro.vlmlibrary.compose.theme.pinkA200
import com.altatro.vlmlibrary.compose.theme.pinkA400
import com.altatro.vlmlibrary.compose.theme.pinkA700
import com.altatro.vlmlibrary.compose.theme.purple500
import com.altatro.vlmlibrary.compose.theme.purple600
import com.altatro.vlmlibrary.compose.theme.purple700
import com.altatro.vlmlibrary.compose.theme.purple800
import com.altatro.vlmlibrary.compose.theme.purple900
import com.altatro.vlmlibrary.compose.theme.purpleA100
import com.altatro.vlmlibrary.compose.theme.purpleA200
import com.altatro.vlmlibrary.compose.theme.purpleA400
import com.altatro.vlmlibrary.compose.theme.purpleA700
import com.altatro.vlmlibrary.compose.theme.red500
import com.altatro.vlmlibrary.compose.theme.red600
import com.altatro.vlmlibrary.compose.theme.red700
import com.altatro.vlmlibrary.compose.theme.red800
import com.altatro.vlmlibrary.compose.theme.red900
import com.altatro.vlmlibrary.compose.theme.redA200
import com.altatro.vlmlibrary.compose.theme.redA400
import com.altatro.vlmlibrary.compose.theme.redA700
import com.altatro.vlmlibrary.compose.theme.teal500
import com.altatro.vlmlibrary.compose.theme.teal600
import com.altatro.vlmlibrary.compose.theme.teal700
import com.altatro.vlmlibrary.compose.theme.teal800
import com.altatro.vlmlibrary.compose.theme.teal900
import com.altatro.vlmlibrary.compose.theme.tealA100
import com.altatro.vlmlibrary.compose.theme.tealA400
import com.altatro.vlmlibrary.compose.theme.tealA700
import java.util.HashSet
import java.util.Random

/**
 * Palette for checked labels, indexed only through setRandomNumber. Every draw is independent, so
 * two checked labels can end up with the same colour. The list must stay non-empty, because
 * Random.nextInt throws when its bound is zero.
 */
val colorSeed: List<Color> = listOf(
    red500, red600, red700, red800, red900, redA200, redA400, redA700,
    pink500, pink600, pink700, pink800, pink900, pinkA200, pinkA400, pinkA700,
    purple500, purple600, purple700, purple800, purple900, purpleA100, purpleA200, purpleA400, purpleA700,
    deepPurple300, deepPurple400, deepPurple500, deepPurple600, deepPurple700, deepPurple800, deepPurple900,
    indigo500, indigo600, indigo700, indigo800, indigo900, indigoA200, indigoA400, indigoA700,
    blue500, blue600, blue700, blue800, blue900, blueA200, blueA400, blueA700,
    lightBlue600, lightBlue700, lightBlue800, lightBlue900, lightBlueA200, lightBlueA400, lightBlueA700,
    cyan500, cyan600, cyan700, cyan800, cyan900, cyanA200, cyanA400, cyanA700,
    teal500, teal600, teal700, teal800, teal900, tealA100, tealA400, tealA700,
    green500, green600, green700, green800, green900, greenA100, greenA200, greenA400, greenA700,
    lightGreen500, lightGreen600, lightGreen700, lightGreen800, lightGreen900,
    lightGreenA100, lightGreenA200, lightGreenA400, lightGreenA700,
    lime900, limeA100,
    orange500, orange600, orange700, orange800, orange900, orangeA100,
    brown500, brown600
)

/**
 * The lint warning about a mutable collection held in MutableState is suppressed here. The click
 * handler below avoids the underlying problem by assigning a fresh set instead of mutating the
 * stored one.
 */
@ExperimentalAnimationApi
@SuppressLint("MutableCollectionMutableState")
@Composable
fun SignupOptionCharacter_(
){
    val phoneNumber = rememberSaveable { mutableStateOf("") }
    val authCodeNumber = rememberSaveable { mutableStateOf("") }
    // rememberSaveable lets the selection survive configuration changes and process recreation,
    // since HashSet is Serializable. This state object is the one passed down, so all toggles land
    // here.
    val personalityCheckSet = rememberSaveable { mutableStateOf(hashSetOf("")) }

    // Because initAnimation is true, the transition state starts already visible and no fade-in
    // plays. The exit, back and next callbacks are left null.
    SignupOptionCharacter(initAnimation = true, personalityCheckSet = personalityCheckSet)
}

/**
 * initAnimation is the starting visibility of the fade. With the default false, the content fades
 * in over one second, while true shows it at once. personalityCheckSet belongs to the caller and
 * is both read and replaced here. exit and nextPage are handed on to the bottom content item.
 */
@ExperimentalAnimationApi
@Composable
fun SignupOptionCharacter(
    initAnimation:Boolean = false,
    personalityCheckSet: MutableState<HashSet<String>>,
    exit:(() -> Unit)? = null,
    backPage:(() -> Unit)? = null,
    nextPage:(() -> Unit)? = null
){
    // 현재 context 가져오기
    val context = LocalContext.current

    // The six label groups are rendered top to bottom in this order, one row per group. A label's
    // text is also the value stored in personalityCheckSet, so two equal strings in different
    // groups would toggle together.
    val listOptions1 = listOf("공감 잘 하는","외향적인","내성적인","다정한","설득력 있는","센스 있는","애교 있는",
        "재미있는","조력적인")
    val listOptions2 = listOf("개인적인","고상한","대범한","부지런한","야심만만한","열정적인","영적인",
        "재능있는","전문적인")
    val listOptions3 = listOf("감각적인","객관적인","격정적인","경계심 강한","관찰력 뛰어난","긍정적인","기발한",
        "끈기있는","모험심 강한")
    val listOptions4 = listOf("감성적인","겸손한","놀기 좋아하는","고마워할줄 아는","느긋한","다가가기 쉬운",
        "사심 없는","순종적인","우호적인","위트 있는")
    val listOptions5 = listOf("결단력 있는","관대한","관용적인","매력적인","영감을 주는","온화한","자비로운",
        "잘 보살피는","중심이 잡힌","침착한")
    val listOptions6 = listOf("건전한","꼼꼼한","낙천적인","명예를 중시하는","반듯한","방어적인","보수적인",
        "사회적인","소박한","순수한")

    // All labels share this style: 13sp, light weight, centred.
    val simpleTextStyle = TextStyle(
        fontFamily = notosanFontFamily,
        fontSize = 13.sp,
        fontWeight = FontWeight.Light,
        textAlign = TextAlign.Center
    )

    // random index into colorSeed
    fun setRandomNumber(): Int {
        // A new Random is created on each call. nextInt(colorSeed.size) returns a value from 0 to
        // size minus 1, so the result is always a valid index into colorSeed.
        return Random().nextInt(
            colorSeed.size
        )
    }

    // The state is remembered without keys, so a later change to initAnimation has no effect once
    // this is composed. Setting targetState to true right away starts the fade-in whenever the
    // initial state was false.
    val visibleState = remember { MutableTransitionState(initAnimation).apply { targetState = true } }

    // The enter fade lasts 1000 ms. fadeOut would only run if visibleState's target were set back
    // to false.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(animationSpec = tween(durationMillis = 1000)),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ){
            // Each row scrolls horizontally, so a group wider than the screen can still be reached.
            LazyColumn {
                // The title and subtitle come before the label groups, as the first two LazyColumn
                // items.
                item(content = SignupOptionCharacterFixedItems.title)
                item(content = SignupOptionCharacterFixedItems.subtitle)
                // Each group becomes one LazyColumn item, so a group is composed only while its
                // row is near the viewport.
                listOf(listOptions1, listOptions2, listOptions3, listOptions4, listOptions5, listOptions6)
                    .forEach { options ->
                        item {
                            // rememberScrollState is called inside the item, which gives each row
                            // its own scroll position, kept only while that item stays composed.
                            Row(Modifier.horizontalScroll(rememberScrollState())) {
                                // For every option, checked is worked out again on each
                                // recomposition from the current set. The colour is remembered per
                                // option, so it is picked once and then kept while the item stays
                                // composed. If a row scrolls far enough away to be disposed,
                                // coming back draws a new colour.
                                options.forEach { option ->
                                    val checked = personalityCheckSet.value.contains(option)
                                    // Drawn once per option, so a checked label keeps its colour.
                                    val checkedColor = remember(option) { colorSeed[setRandomNumber()] }
                                    // An unchecked label has a transparent background. A checked
                                    // one shows its remembered colour, and tapping anywhere on the
                                    // text toggles it.
                                    Text(
                                        text = option,
                                        style = simpleTextStyle,
                                        modifier = Modifier
                                            .background(if (checked) checkedColor else Color.Transparent)
                                            .clickable {
                                                // replace the set so the state change is observed
                                                val checkSet = HashSet(personalityCheckSet.value)
                                                // add returns false when the label is already
                                                // present, and that case falls through to remove.
                                                // For example, with {A}, tapping A gives {}, and
                                                // tapping B gives {A, B}.
                                                if (!checkSet.add(option)) checkSet.remove(option)
                                                // Only a new object works here. Mutating the stored
                                                // set in place and assigning it back would compare
                                                // equal to the old value, so no recomposition would
                                                // follow.
                                                personalityCheckSet.value = checkSet
                                            }
                                    )
                                }
                            }
                        }
                    }
                // This item receives the same personalityCheckSet state along with context.
                // nextPage and context are wrapped in SignupOptionCharacterNext, and exit is
                // wrapped in SignupOptionCharacterExit. Content() is then called with the
                // SignupOptionCharacterItemContent instance as its receiver.
                item { with(SignupOptionCharacterItemContent(personalityCheckSet, SignupOptionCharacterNext(personalityCheckSet, nextPage, context), context, SignupOptionCharacterExit(exit))) { Content() } }
                // The bottom spacer is always the last item, after the content item.
                item(content = SignupOptionCharacterFixedItems.bottomSpacer)
            }
        }
    }

}
