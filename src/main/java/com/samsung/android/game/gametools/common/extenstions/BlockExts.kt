package com.samsung.android.game.gametools.common.extenstions

/** Runs the runnable (or block) on the background handler thread. */
fun runOnBackground(runnable: Runnable) {
    runnable.runOnBackground()
}
