/*
 * Keys for game event payloads, plus the state codes RESUMED (0) and PAUSED (1); the lazy strings
 * are built on first read.
 */
package com.samsung.android.game.dalrovel.common.constant

object GameEvent {
    val TYPE: String by lazy { "type" }
    val PACKAGE_NAME: String by lazy { "pkgName" }
    val X_CLOUD_COTROLLER_MODE: String by lazy { "xcloudevent" }
    val PAUSE_RECONFIRM_PACKAGE_NAME: String by lazy { "KILL_YOURSELF" }

    const val RESUMED = 0
    const val PAUSED = 1
}
