/*
 * Builds one font family from the R.font.notosan resource for the library's composables to share.
 */
package com.altatro.vlmlibrary.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.altatro.vlmlogin.R

val notosanFontFamily = FontFamily(Font(R.font.notosan))
