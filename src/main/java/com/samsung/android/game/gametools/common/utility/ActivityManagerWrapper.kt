package com.samsung.android.game.gametools.common.utility

import android.app.ActivityManager
import android.content.Context

/** Running-process queries of the ActivityManager for the carrier managers. */
object ActivityManagerWrapper {
    /** The running app processes without the child processes (a "package:name" process of an app). */
    fun getRunningAppsNotChild(context: Context): List<ActivityManager.RunningAppProcessInfo>? =
        // A child process is one whose name has a ":" suffix after its package's name
        context.getSystemService(ActivityManager::class.java)?.runningAppProcesses?.filter { !it.processName.contains(':') }
}
