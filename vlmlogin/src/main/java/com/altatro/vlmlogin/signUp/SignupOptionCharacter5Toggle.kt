/*
 * Toggles one option's title in the shared set, rerolls its color number (1 to 6) and inverts its
 * checked flag. Once six titles are chosen, a new pick gets a toast instead.
 */
package com.altatro.vlmlogin.signUp

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import java.util.HashSet

internal class SignupOptionCharacter5Toggle(
    private val personalityCheckSet: MutableState<HashSet<String>>,
    private val isChecked: MutableState<Boolean>,
    private val context: Context,
    private val characterTitle: MutableState<String>,
    private val randomColor: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // count() > 5 means six or more titles. At six, an unchecked option is refused, but a
        // checked one can still be removed.
        if (personalityCheckSet.value.count() > 5 && !isChecked.value) {
            Toast.makeText( context, "6개 이하로 선택해주세요", Toast.LENGTH_SHORT).show()
        } else {
            if (!isChecked.value) {
                personalityCheckSet.value.add(characterTitle.value)
            } else {
                personalityCheckSet.value.remove(characterTitle.value)
            }
            // set color
            randomColor.value = setRandomNumber()
            // The flag is flipped last because the branch above reads its old value to choose
            // between adding and removing.
            isChecked.value = !isChecked.value
        }
    }
}
