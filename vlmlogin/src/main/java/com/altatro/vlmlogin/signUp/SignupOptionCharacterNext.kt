/*
 * Moves on only when three to six titles are selected and otherwise shows a toast. setRandomNumber
 * supplies the color numbers used by the toggles.
 */
package com.altatro.vlmlogin.signUp

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import java.util.HashSet
import kotlin.random.Random

internal class SignupOptionCharacterNext(
    private val personalityCheckSet: MutableState<HashSet<String>>,
    private val nextPage: (() -> Unit)?,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // The range is inclusive: two or seven selections show the toast. A null nextPage makes a
        // valid selection do nothing.
        if (personalityCheckSet.value.size in 3..6) {
            nextPage?.invoke()
        } else {
            Toast.makeText( context,
                "성격을 3가지 이상 선택해주세요",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

internal fun setRandomNumber(): Int {
    // nextInt(6) gives 0 to 5; adding 1 gives 1 to 6.
    return Random.nextInt(6) + 1
}
