/*
 * Toggles one item in a shared set of selected titles, capping the set at six and setting a new
 * color value on each accepted tap; every state is held by reference, so callers see each change.
 */
package com.altatro.vlmlogin.signUp

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

class SignupCharacterToggle1(personalityCheckSet : MutableState<HashSet<String>>, isChecked:MutableState<Boolean>, context: Context, characterTitle: MutableState<String>, randomColor:MutableState<Int>): Function0<Unit>{
    private var personalityCheckSet: MutableState<HashSet<String>>
    private var isChecked:MutableState<Boolean>
    private var characterTitle:MutableState<String>
    private var randomColor:MutableState<Int>
    private var context: Context


    init{
        this.personalityCheckSet = personalityCheckSet
        this.isChecked = isChecked
        this.characterTitle = characterTitle
        this.randomColor = randomColor
        this.context = context

    }
    override fun invoke() {
        // Only adding is capped: with six titles held, tapping an unchecked item shows a toast and
        // returns unchanged, while with five it adds a sixth.
        if(personalityCheckSet.value.size > 5 && isChecked.value == false) {
            Toast.makeText(context, "6개 이하로 선택해주세요", Toast.LENGTH_SHORT).show()
            return
        }
        // Reads isChecked before it is flipped at the end, and removal uses the current title, so
        // it must match the one added.
        if(isChecked.value == false) {
            personalityCheckSet.value.add(characterTitle.value)
        } else {
            personalityCheckSet.value.remove(characterTitle.value)
        }
        // Prints the new set size to standard output.
        println(personalityCheckSet.value.size.toString())
        randomColor.value = setRandomNumber()
        isChecked.value = !isChecked.value
    }
}
