package com.altatro.vlmlogin.signUp

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.altatro.vlmlibrary.compose.button.DefaultInputButton
import java.util.HashSet

internal fun toastMessage(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

/**
 * The check-button rule: with six titles chosen a further check is refused with a toast;
 * otherwise the title is added (unchecked) or removed (checked). Gives a new set.
 */
internal fun personalityCheckLambda(
    isCheckSet: HashSet<String>,
    isChecked: Boolean,
    context: Context,
    title: String
): HashSet<String> {
    // size > 5 means six or more. Only adding is refused, so a checked title can still be removed
    // at the cap. The same set instance comes back, not a copy.
    if (isCheckSet.size > 5 && !isChecked) {
        toastMessage(context, "6개 이하로 선택해주세요")
        return isCheckSet
    }
    // Works on a copy, so the caller's set is never changed. Example: five titles plus an
    // unchecked one gives six, and the next add is refused.
    return HashSet(isCheckSet).apply { if (isChecked) remove(title) else add(title) }
}

/**
 * Toggles [title] in a copy of the set; past 20 titles only the first 20 in group order stay.
 */
internal fun HashSet<String>.setChangerSameGrouup(title: String, vararg groups: List<String>): HashSet<String> {
    // add returns false when the title is already present, which turns the call into a remove.
    val changed = HashSet(this).apply { if (!add(title)) remove(title) }
    if (changed.size <= 20) return changed
    // Titles in no group are dropped, and distinct removes titles listed in several groups, so the
    // result can hold fewer than 20. A newly added title late in group order may be the one cut.
    return groups.flatMap { it }.filter { it in changed }.distinct().take(20).toCollection(HashSet())
}

/**
 * The continue and "보상 없이 로그인" buttons under a sign-up list. With [dirty] set, continue
 * shows [message] instead of moving on.
 */
@Composable
internal fun SingingBottomNavigationContent(
    title: String,
    next: () -> Unit,
    exit: (() -> Unit)?,
    context: Context,
    message: String,
    dirty: Int
) {
    Column(Modifier.fillMaxWidth()) {
        DefaultInputButton(
            modifier = Modifier.padding(end = 20.dp).align(Alignment.End),
            text = "계속하기",
            backgroundColor = Color.Transparent,
            textColor = Color.Black
        ) { if (dirty != 0) toastMessage(context, message) else next() }
        // With exit null this button does nothing.
        DefaultInputButton(
            modifier = Modifier.padding(top = 25.dp, end = 20.dp).align(Alignment.End),
            text = "보상 없이 로그인",
            backgroundColor = Color.Transparent,
            textColor = Color.Black
        ) { exit?.invoke() }
    }
}
