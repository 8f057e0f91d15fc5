package com.samsung.android.game.gametools.solradex.altanor.manager

import com.samsung.android.game.gametools.solradex.altanor.AbstractDalroVel

/**
 * The tools' event manager while a hardware-controller cloud game runs: the session events run only
 * the cloud feature set (no-alerts and auto-brightness lock).
 */
class XCloudEventMgr(dt: AbstractDalroVel) : AltaNorEventMgr(dt, XCloudFeatureImpl(dt))
