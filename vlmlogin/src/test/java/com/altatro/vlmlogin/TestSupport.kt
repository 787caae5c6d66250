/*
 * Shared helpers for the Robolectric tests. They provide data classes and view models that fill
 * UserViewModel's type parameters, unique ids, looper draining, Firestore reads and a base class
 * for Compose screen tests. Firebase results arrive in listeners on the main looper, so tests call
 * idle() or idleUntil before reading what a listener stored.
 */
package com.altatro.vlmlogin

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.altatro.vlmlogin.data.UserPrivate
import com.altatro.vlmlogin.data.UserPublic
import com.altatro.vlmlogin.modules.viewmodels.UserViewModel
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.UUID

data class TestUserPublic(
    override var eid: String = "",
    override var fid: String = "",
    override var gender: Int = 0,
    var nickname: String = ""
) : UserPublic

data class TestUserPrivate(override var eid: String = "", override var fid: String = "", var phone: String = "") : UserPrivate

class TestUserViewModel : UserViewModel<UserPublic, UserPrivate>()

class TestProfileViewModel : UserViewModel<TestUserPublic, TestUserPrivate>()

/**
 * A random UUID after the prefix keeps the accounts and documents of separate tests from
 * colliding.
 */
fun newId(prefix: String) = "$prefix-${UUID.randomUUID()}"

/** Runs the main looper (and waits for background work) until the condition holds. */
fun idleUntil(condition: () -> Boolean) {
    // The five-second limit turns a never-met condition into a failed assertion instead of an
    // endless loop. Each pass drains the looper before checking.
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        assertTrue("condition not met in time", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Splits at the last slash: user_basic/abc/user_private/user_private gives collection
 * user_basic/abc/user_private and id user_private. Returns null if the document is absent or the
 * listener has not run after one idle().
 */
fun document(path: String): Map<String, Any?>? {
    var data: Map<String, Any?>? = null
    val collection = path.substringBeforeLast('/')
    FirebaseFirestore.getInstance().collection(collection).document(path.substringAfterLast('/')).get()
        .addOnSuccessListener { data = it.data }
    idle()
    return data
}

/** A Compose test on an activity that Robolectric knows; [calls] records the callbacks. */
abstract class ComposeScreenTest<A : ComponentActivity>(private val activityClass: Class<A>) {
    val compose = createAndroidComposeRule(activityClass)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                // Registers the activity class with the package manager before base.evaluate()
                // runs the compose rule, which launches that activity.
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, activityClass))
                base.evaluate()
            }
        }
    }).around(compose)

    val calls = ArrayList<String>()

    fun record(name: String): () -> Unit = { calls += name }

    fun click(text: String) {
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    fun type(text: String) {
        // Matches the single node with a set-text action, so a screen must show exactly one text
        // field.
        compose.onNode(hasSetTextAction()).performTextReplacement(text)
        compose.waitForIdle()
    }

    /** Lets the screen's delayed page change run. */
    fun waitFor(call: String) = compose.waitUntil(5000) { call in calls }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Clicks the index-th radio button on the screen. */
    fun choose(index: Int) {
        // The index follows the order of selectable nodes in the semantics tree.
        compose.onAllNodes(isSelectable())[index].performClick()
        compose.waitForIdle()
    }
}
