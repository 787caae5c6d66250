/*
 * Renders the personality step of sign-up into a lazy list: two heading texts, one block of six
 * chip rows, a bottom navigation item and a trailing spacer. Each of the six string lists becomes
 * one FlowRow of SuggestionChips. Every chip reads and writes the shared personalityCheckSet
 * state. A tap passes the chip's text and all six lists to setChangerSameGrouup and stores the
 * returned set, which recolours the chips on the next recomposition. Moving forward depends on
 * that set being non-empty, while exit and context are handed on unchanged to
 * SingingBottomNavigationContent.
 */
package com.altatro.vlmlogin.signUp

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * The class-level opt-in covers the experimental layout and Material 3 calls made inside invoke,
 * such as FlowRow.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
internal class SignupOptionCharacterLazyContent(
    private val listOptions1:MutableList<String>,
    private val simpleTextStyle:TextStyle,
    private val personalityCheckSet:MutableState<HashSet<String>>,
    private val context:Context,
    private val listOptions2:MutableList<String>,
    private val listOptions3:MutableList<String>,
    private val listOptions4:MutableList<String>,
    private val listOptions5:MutableList<String>,
    private val listOptions6:MutableList<String>,
    private val nextPage:(() -> Unit)?,
    private val exit:(() -> Unit)?,
    private val dirty:Int,
) :(LazyListScope) -> Unit {
    /**
     * Each call appends five items to the scope in a fixed order; the chip block is a single item,
     * so it is composed as a whole, not row by row.
     */
    override fun invoke(lazyColumn:LazyListScope) {
        lazyColumn.item {
            Text("성격을 선택해주세요.")
        }
        lazyColumn.item {
            Text("참고)20가지 이상의 옵션을 선택하신경우 상위 20개의 옵션이 자동으로 선택됩니다.")
        }
        // all six option groups share a single lazy item
        lazyColumn.item {
            // Rows stack top to bottom in list order, listOptions1 first, and inside a row FlowRow
            // wraps chips onto a new line once the full width is used.
            Column(modifier = Modifier.fillMaxWidth()) {
                FlowRow(modifier = Modifier.fillMaxWidth())
                {
                    // One chip per string; selection is tested by string, so chips whose text is
                    // in personalityCheckSet show Cyan and the rest White, and the same text in
                    // two lists is highlighted in both places.
                    listOptions1.forEach {
                        // All six lists go to setChangerSameGrouup whichever row was tapped, and
                        // the result is assigned back to the state, because Compose notices a
                        // change through this assignment, not through edits made inside the set.
                        SuggestionChip(modifier = Modifier.padding(3.dp),onClick={
                            personalityCheckSet.value = personalityCheckSet.value.setChangerSameGrouup(it, listOptions1,listOptions2,listOptions3,listOptions4,listOptions5,listOptions6)
                            Log.d("personalityCheckSet",personalityCheckSet.value.toString())
                        }, shape = RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp),
                            label = { Text(it, style = simpleTextStyle) }
                            ,colors = SuggestionChipDefaults.suggestionChipColors(containerColor = if(personalityCheckSet.value.contains(it))Color.Cyan else Color.White))
                    }
                }
                // Second row, using the same chip pattern as the first, built from listOptions2.
                FlowRow(modifier = Modifier.fillMaxWidth())
                {
                    listOptions2.forEach {
                        SuggestionChip(modifier = Modifier.padding(3.dp),onClick={
                            personalityCheckSet.value = personalityCheckSet.value.setChangerSameGrouup(it, listOptions1,listOptions2,listOptions3,listOptions4,listOptions5,listOptions6)
                            Log.d("personalityCheckSet",personalityCheckSet.value.toString())
                        }, shape = RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp),
                            label = { Text(it, style = simpleTextStyle) }
                            ,colors = SuggestionChipDefaults.suggestionChipColors(containerColor = if(personalityCheckSet.value.contains(it))Color.Cyan else Color.White))
                    }
                }
                // Third row, using the same chip pattern, built from listOptions3.
                FlowRow(modifier = Modifier.fillMaxWidth())
                {
                    listOptions3.forEach {
                        SuggestionChip(modifier = Modifier.padding(3.dp),onClick={
                            personalityCheckSet.value = personalityCheckSet.value.setChangerSameGrouup(it, listOptions1,listOptions2,listOptions3,listOptions4,listOptions5,listOptions6)
                            Log.d("personalityCheckSet",personalityCheckSet.value.toString())
                        }, shape = RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp),
                            label = { Text(it, style = simpleTextStyle) }
                            ,colors = SuggestionChipDefaults.suggestionChipColors(containerColor = if(personalityCheckSet.value.contains(it))Color.Cyan else Color.White))
                    }
                }
                // Fourth row, using the same chip pattern, built from listOptions4.
                FlowRow(modifier = Modifier.fillMaxWidth())
                {
                    listOptions4.forEach {
                        SuggestionChip(modifier = Modifier.padding(3.dp),onClick={
                            personalityCheckSet.value = personalityCheckSet.value.setChangerSameGrouup(it, listOptions1,listOptions2,listOptions3,listOptions4,listOptions5,listOptions6)
                            Log.d("personalityCheckSet",personalityCheckSet.value.toString())
                        }, shape = RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp),
                            label = { Text(it, style = simpleTextStyle) }
                            ,colors = SuggestionChipDefaults.suggestionChipColors(containerColor = if(personalityCheckSet.value.contains(it))Color.Cyan else Color.White))
                    }
                }
                // Fifth row, using the same chip pattern, built from listOptions5.
                FlowRow(modifier = Modifier.fillMaxWidth())
                {
                    listOptions5.forEach {
                        SuggestionChip(modifier = Modifier.padding(3.dp),onClick={
                            personalityCheckSet.value = personalityCheckSet.value.setChangerSameGrouup(it, listOptions1,listOptions2,listOptions3,listOptions4,listOptions5,listOptions6)
                            Log.d("personalityCheckSet",personalityCheckSet.value.toString())
                        }, shape = RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp),
                            label = { Text(it, style = simpleTextStyle) }
                            ,colors = SuggestionChipDefaults.suggestionChipColors(containerColor = if(personalityCheckSet.value.contains(it))Color.Cyan else Color.White))
                    }
                }
                // Sixth row, using the same chip pattern, built from listOptions6.
                FlowRow(modifier = Modifier.fillMaxWidth())
                {
                    listOptions6.forEach {
                        SuggestionChip(modifier = Modifier.padding(3.dp),onClick={
                            personalityCheckSet.value = personalityCheckSet.value.setChangerSameGrouup(it, listOptions1,listOptions2,listOptions3,listOptions4,listOptions5,listOptions6)
                            Log.d("personalityCheckSet",personalityCheckSet.value.toString())
                        }, shape = RoundedCornerShape(15.dp, 15.dp, 15.dp, 15.dp),
                            label = { Text(it, style = simpleTextStyle) }
                            ,colors = SuggestionChipDefaults.suggestionChipColors(containerColor = if(personalityCheckSet.value.contains(it))Color.Cyan else Color.White))
                    }
                }
            }
        }
        // nextPage is wrapped in a lambda instead of being passed directly, so the set check runs
        // on every forward action; exit is passed unchanged.
        lazyColumn.item {
            // moving on requires at least one selected option
            SingingBottomNavigationContent("성격", {
                // With an empty set the lambda returns without doing anything; with one or more
                // entries it calls nextPage, and a null nextPage is skipped.
                if (personalityCheckSet.value.isNotEmpty()) {
                    nextPage?.invoke()
                }
            }, exit, context,"성격을 최대 20자 이내로 작성해주세요.",0)
        }
        // A 20 dp spacer closes the list, leaving room below the navigation item.
        lazyColumn.item {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

}
