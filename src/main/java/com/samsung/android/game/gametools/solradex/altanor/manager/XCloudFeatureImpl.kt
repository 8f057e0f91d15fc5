/*
 * Overrides both hooks so xCloud sessions only check and stop the no-alerts and
 * auto-brightness-lock settings, without calling FeatureImpl's own start or stop.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import com.samsung.android.game.gametools.solradex.altanor.AbstractDalroVel

class XCloudFeatureImpl(dt: AbstractDalroVel) : FeatureImpl(dt) {
    override fun start() {
        checkNoAlerts()
        checkAutoBrightnessLock()
    }

    override fun stop() {
        stopNoAlerts()
        stopAutoBrightnessLock()
    }
}
