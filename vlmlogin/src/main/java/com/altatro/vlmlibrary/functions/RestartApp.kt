package com.altatro.vlmlibrary.functions

import android.app.Activity
import android.content.Intent

/**
 * Starts the app's launch activity (or, where the app declares none, this activity) again as a new
 * task and finishes the current one. The process keeps running.
 */
fun restartApp(activity: Activity) {
    val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        ?: Intent(activity, activity.javaClass)
    // Clears the existing task and starts the launch activity at its root.
    activity.startActivity(Intent.makeRestartActivityTask(launch.component))
    activity.finish()
}
