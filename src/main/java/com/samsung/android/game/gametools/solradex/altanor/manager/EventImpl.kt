package com.samsung.android.game.gametools.solradex.altanor.manager

import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.solradex.altanor.AltaNor

/**
 * The managers' handlers for a game session: a resume starts the game features, a pause stops
 * them, and a clear (empty app info, or a restart after the tools were destroyed) clears the system
 * settings and the navigation lock.
 */
class EventImpl(eventMgr: IEventManager, private val feature: FeatureImpl) : AbstractEventImpl(eventMgr) {
    /** Built on first use: its constructor reads the tools' event manager, which is being built now. */
    private val navigationLockManager by lazy { NavigationLockManager(altaNor) }

    override fun onGameResume() {
        TLog.u(tag, "onGameResume")
        feature.start()
    }

    override fun onGamePause() {
        TLog.u(tag, "onGamePause")
        feature.stop()
    }

    override fun onClear() {
        TLog.u(tag, "onClear")
        AltaNor.clearSystemSettings(context)
        navigationLockManager.unlock()
    }
}
