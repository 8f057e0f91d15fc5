package com.samsung.android.game.gametools.solradex.altanor.manager

import app.soltezo.feature.MainViewStub
import com.samsung.android.game.dalrovel.solradex.altanor.menu.IMainView
import com.samsung.android.game.gametools.floatingui.toolkit.LockScreenManager
import com.samsung.android.game.gametools.solradex.altanor.AbstractDalroVel

/**
 * The tools' event manager for a normal game: the base manager's session events run the given
 * feature set (the full one unless a subclass passes another).
 */
open class AltaNorEventMgr(dt: AbstractDalroVel, feature: FeatureImpl = FeatureImpl(dt)) : AbstractEventMgr(dt) {
    override val eventImpl: IEssentialEvent = EventImpl(this, feature)
    override val mainView: IMainView = MainViewStub.DEFAULT
    override val lockScreenManager: LockScreenManager
        get() = LockScreenManager.getInstance(context)
}
