/*
 * Routes a settings action without showing any UI of its own. When a specific highlight extra
 * matches and a checked package is installed and enabled, it opens another package's activity.
 * Otherwise it relaunches the same intent into SettingSolteZoMainActivity in a fresh task. It
 * finishes itself on every path that does not throw; any Throwable is only logged.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import launch.AppLauncher
import app.log.GameLog
import packages.PackageUtil

class SettingSolteZoDefaultActivity : Activity() {
    val logTag = SettingSolteZoDefaultActivity::class.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val intent = intent
            // A null intent or any other action skips straight to finish().
            if (intent != null && intent.action == "com.samsung.android.game.dalrovel.action.TOOLSSETTING") {
                val highlightValue = intent.getStringExtra("highlight_menu")
                if (highlightValue != null && highlightValue == getString(2132017821)) {
                    GameLog.infoWithTagDirect(logTag, "EXTRA_SETTING_MENU_HIGHLIGHT_KEY : $highlightValue")

                    val pm = packageManager
                    if (PackageUtil.isInstalled(pm) && PackageUtil.isEnabled(pm, "com.samsung.android.game.gameboosterplus")) {
                        AppLauncher.launchPackageActivity(this, "com.samsung.android.game.gamelab", false)
                        finish()
                        finish()
                        return
                    }
                }
                // Cloning keeps the action and extras, such as highlight_menu, while only the
                // target component is replaced.
                val intentClone = getIntent().clone() as Intent
                intentClone.component = ComponentName(this, SettingSolteZoMainActivity::class.java)
                // NEW_TASK combined with CLEAR_TASK starts the main activity as the root of an
                // emptied task.
                intentClone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intentClone)
            }
            finish()
        } catch (e: Throwable) {
            // The exception is logged and not rethrown.
            GameLog.logThrowable(e)
        }
    }
}
