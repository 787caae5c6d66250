/*
 * Draws a horizontally scrolling row of six headed columns, one per option list, where every
 * option is a check button whose checked flag, title and color index survive recomposition and
 * saved-state restoration. Content places the whole layout as a single item of a LazyRow, and
 * invoke builds the columns. A click hands the current set, the button's flag, the context and the
 * title to personalityCheckLambda. It then stores the returned set in personalityCheckSet and sets
 * the button's flag from membership in that set. The caller owns personalityCheckSet; this class
 * only reads and replaces its value.
 */
package com.altatro.vlmlogin.signUp

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altatro.vlmlibrary.compose.button.VlmCheckButton
import com.altatro.vlmlibrary.compose.notosanFontFamily
import com.altatro.vlmlibrary.compose.theme.colorWhite
import java.util.HashSet
import kotlin.random.Random

/**
 * Takes six option lists, one per column from left to right (listOptions1 to listOptions6), plus
 * the shared selection state, the text style for every button title, and the context passed on to
 * personalityCheckLambda. An empty list yields a column with only its header. Duplicate titles
 * yield separate buttons that map to a single entry in the set, since the set holds strings by
 * equality.
 */
internal class SignupOptionCharacterItem(
    private val listOptions1: List<String>,
    private val simpleTextStyle: TextStyle,
    private val personalityCheckSet: MutableState<HashSet<String>>,
    private val context: Context,
    private val listOptions2: List<String>,
    private val listOptions3: List<String>,
    private val listOptions4: List<String>,
    private val listOptions5: List<String>,
    private val listOptions6: List<String>,
) {
    /**
     * Entry point for placement inside an item of an outer lazy list. The LazyRow lets the six
     * columns scroll sideways when together they are wider than the screen. The 50.dp bottom
     * padding and white background frame the whole row.
     */
    @Composable
    fun Content(scope: LazyItemScope) {
        // The given scope only becomes the receiver here; nothing below reads a member of it
        // directly.
        with(scope) {
            LazyRow(
                modifier = Modifier
                    .padding(bottom = 50.dp)
                    .fillMaxSize()
                    .background(colorWhite),
            ) {
                // A single item holds all six columns, so they scroll together as one block rather
                // than one column at a time.
                item {
                    // Passes the LazyRow item's own scope, which is the nearest receiver inside
                    // this block, not the scope handed to Content.
                    invoke(this)
                }
            }
        }
    }

    /**
     * Builds the six columns side by side. Each column is a header Text followed, for every option
     * in its list, by a check button and a 10.dp spacer.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // align(Alignment.CenterHorizontally) is available because this Box sits directly
            // inside a Column.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            ) {
                // Aligning to TopCenter centers the inner Box within the outer one, and the 10.dp
                // horizontal padding keeps the first and last columns off the edges.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(horizontal = 10.dp)
                ) {
                    // Columns are laid out from the left with their tops aligned, so a longer list
                    // makes only its own column taller.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // First column, headed 의사소통. Unlike the other five it has no start
                        // padding; they each add 10.dp to separate themselves from the column on
                        // their left. CenterHorizontally centers the header and every button
                        // within the column's widest child.
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The header text is fixed in code; only the buttons below it come
                            // from listOptions1. All six headers share this 15.sp,
                            // notosanFontFamily, 10.dp-bottom style.
                            Text(
                                text = "의사소통",
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = notosanFontFamily,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.padding(bottom = 10.dp)
                            )
                            // States are created inside the loop and matched by call order. If
                            // options are reordered or inserted between compositions, the saved
                            // flags, titles and color indices follow the position, not the string.
                            listOptions1.forEach { characterTitle ->
                                val isChecked = rememberSaveable {
                                    // Every button starts unchecked and is not seeded from
                                    // personalityCheckSet, so a title already in the set still
                                    // shows unchecked until it is clicked.
                                    mutableStateOf(false)
                                }
                                // The title is captured once per position. If listOptions1 later
                                // holds a different string here, the button keeps showing and
                                // sending the remembered one.
                                val rememberCharacterTitle = rememberSaveable { mutableStateOf(characterTitle) }
                                // Random.nextInt(0, 9) excludes 9, giving an index from 0 to 8, so
                                // colorSeed needs at least nine entries. The index is saved, so a
                                // button keeps the same check color across recomposition and
                                // restoration.
                                val colorSeedNum = rememberSaveable { mutableStateOf(Random.nextInt(0, 9)) }
                                // On click, the flag as it was before the click goes with the set,
                                // context and title to personalityCheckLambda, and the returned
                                // set replaces personalityCheckSet.value. The flag is then read
                                // back from membership instead of being inverted. Example: the
                                // title is absent and the flag false; if the returned set now
                                // contains the title the flag becomes true, and if it still lacks
                                // the title the flag stays false. Content padding here is 8.dp on
                                // the sides and 4.dp top and bottom.
                                VlmCheckButton(
                                    isChecked = isChecked,
                                    title = rememberCharacterTitle.value,
                                    titleStyle = simpleTextStyle,
                                    buttonShape = RoundedCornerShape(10.dp),
                                    buttonBorderStroke = BorderStroke(
                                        width = 1.dp,
                                        color = Color.Gray
                                    ),
                                    checkColor = colorSeed[colorSeedNum.value],
                                    contentPaddingValues = PaddingValues(
                                        start = 8.dp,
                                        top = 4.dp,
                                        end = 8.dp,
                                        bottom = 4.dp
                                    ),
                                    onClick = {
                                        personalityCheckSet.value = personalityCheckLambda(
                                            isCheckSet = personalityCheckSet.value,
                                            isChecked = isChecked.value,
                                            context = context,
                                            title = rememberCharacterTitle.value
                                        )
                                        isChecked.value = rememberCharacterTitle.value in personalityCheckSet.value
                                    })
                                // Gives 10.dp of vertical space below each option, including the
                                // last one in the column.
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }

                        /**
                         * 자기개발
                         */
                        Column(
                            modifier = Modifier.padding(start = 10.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Header of the second column; the buttons under it come from
                            // listOptions2.
                            Text(
                                text = "자기개발",
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = notosanFontFamily,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.padding(bottom = 10.dp)
                            )

                            // One check button per option in the list.
                            listOptions2.forEach { characterTitle ->
                                val isChecked = rememberSaveable {
                                    // Starts unchecked whatever personalityCheckSet already holds,
                                    // as in the first column.
                                    mutableStateOf(false)
                                }
                                // Keeps the first title seen at this loop position; later changes
                                // to listOptions2 do not reach it.
                                val rememberCharacterTitle = rememberSaveable { mutableStateOf(characterTitle) }
                                // One saved index from 0 to 8 into colorSeed per button, drawn
                                // only when no saved value exists.
                                val colorSeedNum = rememberSaveable { mutableStateOf(Random.nextInt(0, 9)) }

                                // Same click flow as the first column: the returned set replaces
                                // personalityCheckSet.value, then the flag follows membership.
                                // Side padding is 8.dp, as in the first and third columns.
                                VlmCheckButton(
                                    isChecked = isChecked,
                                    title = rememberCharacterTitle.value,
                                    titleStyle = simpleTextStyle,
                                    buttonShape = RoundedCornerShape(10.dp),
                                    buttonBorderStroke = BorderStroke(
                                        width = 1.dp,
                                        color = Color.Gray
                                    ),
                                    checkColor = colorSeed[colorSeedNum.value],
                                    contentPaddingValues = PaddingValues(
                                        start = 8.dp,
                                        top = 4.dp,
                                        end = 8.dp,
                                        bottom = 4.dp
                                    ),
                                    onClick = {
                                        personalityCheckSet.value = personalityCheckLambda(
                                            isCheckSet = personalityCheckSet.value,
                                            isChecked = isChecked.value,
                                            context = context,
                                            title = rememberCharacterTitle.value
                                        )
                                        isChecked.value = rememberCharacterTitle.value in personalityCheckSet.value
                                    })
                                // Spacer under each button of this column.
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                        /**
                         * 문제해결
                         */
                        Column(
                            modifier = Modifier.padding(start = 10.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Header of the third column; its buttons are built from listOptions3.
                            Text(
                                text = "문제해결",
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = notosanFontFamily,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.padding(bottom = 10.dp)
                            )

                            // One check button per option in the list.
                            listOptions3.forEach { characterTitle ->
                                val isChecked = rememberSaveable {
                                    // The initial flag is false even for a title that
                                    // personalityCheckSet already contains.
                                    mutableStateOf(false)
                                }
                                // Remembered title for this position; it does not follow later
                                // edits to listOptions3.
                                val rememberCharacterTitle = rememberSaveable { mutableStateOf(characterTitle) }
                                // Saved color index, 0 to 8 inclusive, fixed for the lifetime of
                                // the saved state.
                                val colorSeedNum = rememberSaveable { mutableStateOf(Random.nextInt(0, 9)) }

                                // Click handling matches the earlier columns, with the flag set
                                // from whether the title is in the returned set. The 8.dp side
                                // padding is the last use of the wider padding; the three columns
                                // to the right use 6.dp.
                                VlmCheckButton(
                                    isChecked = isChecked,
                                    title = rememberCharacterTitle.value,
                                    titleStyle = simpleTextStyle,
                                    buttonShape = RoundedCornerShape(10.dp),
                                    buttonBorderStroke = BorderStroke(
                                        width = 1.dp,
                                        color = Color.Gray
                                    ),
                                    checkColor = colorSeed[colorSeedNum.value],
                                    contentPaddingValues = PaddingValues(
                                        start = 8.dp,
                                        top = 4.dp,
                                        end = 8.dp,
                                        bottom = 4.dp
                                    ),
                                    onClick = {
                                        personalityCheckSet.value = personalityCheckLambda(
                                            isCheckSet = personalityCheckSet.value,
                                            isChecked = isChecked.value,
                                            context = context,
                                            title = rememberCharacterTitle.value
                                        )
                                        isChecked.value = rememberCharacterTitle.value in personalityCheckSet.value
                                    })
                                // Spacer under each button of the third column.
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                        /**
                         * 팀워크
                         */
                        Column(
                            modifier = Modifier.padding(start = 10.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Header of the fourth column; its options come from listOptions4.
                            Text(
                                text = "팀워크",
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = notosanFontFamily,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.padding(bottom = 10.dp)
                            )

                            // One check button per option in the list.
                            listOptions4.forEach { characterTitle ->
                                val isChecked = rememberSaveable {
                                    // Unchecked at first, independent of the shared set.
                                    mutableStateOf(false)
                                }
                                // Title saved by position; a changed listOptions4 entry at this
                                // index keeps the old text.
                                val rememberCharacterTitle = rememberSaveable { mutableStateOf(characterTitle) }
                                // Index into colorSeed from 0 to 8, kept across restoration so the
                                // color does not change.
                                val colorSeedNum = rememberSaveable { mutableStateOf(Random.nextInt(0, 9)) }

                                // From this column on, horizontal content padding narrows to 6.dp,
                                // so a given title makes a slightly narrower button than in the
                                // first three columns. The click still routes through
                                // personalityCheckLambda, and the flag follows membership in the
                                // returned set.
                                VlmCheckButton(
                                    isChecked = isChecked,
                                    title = rememberCharacterTitle.value,
                                    titleStyle = simpleTextStyle,
                                    buttonShape = RoundedCornerShape(10.dp),
                                    buttonBorderStroke = BorderStroke(
                                        width = 1.dp,
                                        color = Color.Gray
                                    ),
                                    checkColor = colorSeed[colorSeedNum.value],
                                    contentPaddingValues = PaddingValues(
                                        start = 6.dp,
                                        top = 4.dp,
                                        end = 6.dp,
                                        bottom = 4.dp
                                    ),
                                    onClick = {
                                        personalityCheckSet.value = personalityCheckLambda(
                                            isCheckSet = personalityCheckSet.value,
                                            isChecked = isChecked.value,
                                            context = context,
                                            title = rememberCharacterTitle.value
                                        )
                                        isChecked.value = rememberCharacterTitle.value in personalityCheckSet.value
                                    })
                                // Spacer under each button of the fourth column.
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                        /**
                         * 리더십
                         */
                        Column(
                            modifier = Modifier.padding(start = 10.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Header of the fifth column; its options come from listOptions5.
                            Text(
                                text = "리더십",
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = notosanFontFamily,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.padding(bottom = 10.dp)
                            )

                            // One check button per option in the list.
                            listOptions5.forEach { characterTitle ->
                                val isChecked = rememberSaveable {
                                    // Every flag in this column also starts false.
                                    mutableStateOf(false)
                                }
                                // Title captured at first composition of this position in
                                // listOptions5.
                                val rememberCharacterTitle = rememberSaveable { mutableStateOf(characterTitle) }
                                // Saved random index from 0 to 8 selecting this button's check
                                // color.
                                val colorSeedNum = rememberSaveable { mutableStateOf(Random.nextInt(0, 9)) }

                                // 6.dp side padding like the fourth column; clicks replace
                                // personalityCheckSet.value with the lambda's result and derive
                                // the flag from it.
                                VlmCheckButton(
                                    isChecked = isChecked,
                                    title = rememberCharacterTitle.value,
                                    titleStyle = simpleTextStyle,
                                    buttonShape = RoundedCornerShape(10.dp),
                                    buttonBorderStroke = BorderStroke(
                                        width = 1.dp,
                                        color = Color.Gray
                                    ),
                                    checkColor = colorSeed[colorSeedNum.value],
                                    contentPaddingValues = PaddingValues(
                                        start = 6.dp,
                                        top = 4.dp,
                                        end = 6.dp,
                                        bottom = 4.dp
                                    ),
                                    onClick = {
                                        personalityCheckSet.value = personalityCheckLambda(
                                            isCheckSet = personalityCheckSet.value,
                                            isChecked = isChecked.value,
                                            context = context,
                                            title = rememberCharacterTitle.value
                                        )
                                        isChecked.value = rememberCharacterTitle.value in personalityCheckSet.value
                                    })
                                // Spacer under each button of the fifth column.
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                        /**
                         * 윤리의식
                         */
                        Column(
                            modifier = Modifier.padding(start = 10.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Header of the last column; its options come from listOptions6.
                            Text(
                                text = "윤리의식",
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = notosanFontFamily,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.padding(bottom = 10.dp)
                            )

                            // One check button per option in the list.
                            listOptions6.forEach { characterTitle ->
                                val isChecked = rememberSaveable {
                                    // Initial unchecked flag, saved per loop position.
                                    mutableStateOf(false)
                                }
                                // Stored title for this position in listOptions6, not refreshed
                                // when the list changes.
                                val rememberCharacterTitle = rememberSaveable { mutableStateOf(characterTitle) }
                                // Color index drawn once in 0..8 and restored with the rest of the
                                // saved state.
                                val colorSeedNum = rememberSaveable { mutableStateOf(Random.nextInt(0, 9)) }

                                // Last column, with the same 6.dp side padding and the same click
                                // flow. Because every column writes the one shared set, a limit
                                // enforced by personalityCheckLambda counts picks across all six
                                // columns together.
                                VlmCheckButton(
                                    isChecked = isChecked,
                                    title = rememberCharacterTitle.value,
                                    titleStyle = simpleTextStyle,
                                    buttonShape = RoundedCornerShape(10.dp),
                                    buttonBorderStroke = BorderStroke(
                                        width = 1.dp,
                                        color = Color.Gray
                                    ),
                                    checkColor = colorSeed[colorSeedNum.value],
                                    contentPaddingValues = PaddingValues(
                                        start = 6.dp,
                                        top = 4.dp,
                                        end = 6.dp,
                                        bottom = 4.dp
                                    ),
                                    onClick = {
                                        personalityCheckSet.value = personalityCheckLambda(
                                            isCheckSet = personalityCheckSet.value,
                                            isChecked = isChecked.value,
                                            context = context,
                                            title = rememberCharacterTitle.value
                                        )
                                        isChecked.value = rememberCharacterTitle.value in personalityCheckSet.value
                                    })
                                // Spacer under each button of the last column.
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}
