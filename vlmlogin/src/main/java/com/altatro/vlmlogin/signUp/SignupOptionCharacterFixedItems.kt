/*
 * Holds the fixed rows of a lazy list as composable lambdas: a large bold centered title, a
 * smaller light centered subtitle and an empty bottom spacer. Each is typed as a LazyItemScope
 * extension, so it can be passed as the content of a lazy list item. The rows share no state, so
 * they can be placed in any order.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.altatro.vlmlibrary.compose.notosanFontFamily

object SignupOptionCharacterFixedItems {
    /**
     * The 50 dp top padding pushes the title down from the list's top, and the 8 dp spacer sets
     * its gap to the next row.
     */
    internal val title: @Composable LazyItemScope.() -> Unit = {
        Text(text = "나는 이런 사람이에요",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 50.dp),
            fontSize = 25.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = notosanFontFamily,
            textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * The trailing 30 dp spacer gives a wider gap below the subtitle than the 8 dp gap below the
     * title.
     */
    internal val subtitle: @Composable LazyItemScope.() -> Unit = {
        Text(text = "아래에서 성격을 3~6가지를 선택하여 나를 표현해주세요",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Light,
            fontFamily = notosanFontFamily,
            textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(30.dp))
    }

    /**
     * Draws no text, only 25 dp of empty height.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(25.dp))
    }
}
