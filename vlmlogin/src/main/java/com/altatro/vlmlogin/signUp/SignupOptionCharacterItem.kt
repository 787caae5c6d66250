package com.altatro.vlmlogin.signUp

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.altatro.vlmlibrary.compose.theme.colorWhite
import java.util.HashSet

/**
 * Holds the six option lists and the shared selection set, and passes all of them on to one row
 * composable.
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
    @Composable
    fun Content(scope: LazyItemScope) {
        // The scope is opened but none of its members are used below.
        with(scope) {
            // The whole character row sits in a single horizontal item, so it scrolls sideways as
            // one block, with 50dp of space below it.
            LazyRow(
                modifier = Modifier
                    .padding(bottom = 50.dp)
                    .fillMaxSize()
                    .background(colorWhite),
            ) {
                item {
                    // The argument order here must match the parameter order of the row
                    // composable.
                    SignupOptionCharacterRowContent(
                        listOptions1,
                        simpleTextStyle,
                        personalityCheckSet,
                        context,
                        listOptions2,
                        listOptions3,
                        listOptions4,
                        listOptions5,
                        listOptions6
                    )
                }
            }
        }
    }
}
