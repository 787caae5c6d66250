/*
 * Creates a Compose state holding an empty HashSet; the character content replaces this set
 * wholesale on each chip tap.
 */
package com.altatro.vlmlogin.signUp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SignupOptionCharacterPersonalitySet:()-> MutableState<HashSet<String>> {
    override fun invoke(): MutableState<HashSet<String>> {
        return mutableStateOf(hashSetOf())
    }
}
