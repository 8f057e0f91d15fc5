package com.samsung.android.game.dalrovel.solradex.altanor.manager

import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingShortcut
import com.samsung.android.game.dalrovel.solradex.altanor.menu.IMainView
import app.altanor.ContextBase
import app.soltezo.feature.AltaNorEventHandler
import app.log.GameLog

/**
 * Maps event ids to EventImpl handlers in the base class event map.
 */
class AltaNorEventMgr  constructor(dt: ContextBase) : AltaNorEventHandler(dt) {
    override fun getEventImpl(): EventImpl {
        return eventImpl
    }

    override fun getMainView(): IMainView {
        return getEventImpl().getMainView()
    }

    override fun refreshNavigationBarIcons(show: Boolean) {
        GameLog.infoWithTagDirect(getTag(), "refreshNavigationBarIcons : $show")
        getEventImpl().refreshNavigationBarIcons(show)
    }



    /**
     * Must stay above init, since property initializers and init blocks run in source order.
     */
    private val eventImpl = EventImpl(this@AltaNorEventMgr)
    init {
        val eventMap = this.getEventMap()
        val eventImpl = getEventImpl()
        // Ids in the 31xx, 33xx and 36xx groups share handlers: for example, 3102, 3302 and 3602
        // all take a screenshot.
        eventMap[3102] = { eventImpl.onClickScreenshot(it) }
        eventMap[3103] = { eventImpl.onClickRecording(it) }
        eventMap[3201] = { eventImpl.onClickSettingIcon(it) }
        eventMap[3202] = { eventImpl.onClickGamePlugin(it) }
        eventMap[3104] = { eventImpl.onClickNavigationLock(it) }
        eventMap[3105] = { eventImpl.onClickPopUpWindowPanelMore(it) }
        eventMap[3203] = { eventImpl.onClickDiscord(it) }
        eventMap[3204] = { eventImpl.onClickGameOptimization(it) }
        eventMap[3604] = { eventImpl.onClickRecordingStop(it) }
        eventMap[3602] = { eventImpl.onClickScreenshot(it) }
        eventMap[3603] = { eventImpl.onClickRecording(it) }
        eventMap[3605] = { eventImpl.onClickNavigationLock(it) }
        // The extra info is read each time the event fires, not when the handler is registered.
        eventMap[3606] = { eventImpl.onClickPopUpWindowPanel(it, FloatingShortcut.popupWindowPanelExtraInfo) }
        eventMap[3305] = { eventImpl.onClickRecordingStop(it) }
        eventMap[3302] = { eventImpl.onClickScreenshot(it) }
        eventMap[3303] = { eventImpl.onClickRecording(it) }
        eventMap[3304] = { eventImpl.onClickNavigationLock(it) }
        eventMap[3306] = { eventImpl.onClickPopUpWindowPanel(it) }
        eventMap[3308] = { eventImpl.onClickShortcutNone(it) }
        eventMap[3010] = { eventImpl.onClickAltaNor(it) }
        eventMap[3020] = { eventImpl.onLongPressShortcut(it) }
        eventMap[3402] = { eventImpl.onClickPopUpMenuScreenshot(it) }
        eventMap[3403] = { eventImpl.onClickPopUpMenuRecord(it) }
        eventMap[3404] = { eventImpl.onClickPopUpMenuNavigationLock(it) }
        eventMap[3405] = { eventImpl.onClickPopUpMenuNone(it) }
        eventMap[3406] = { eventImpl.onClickPopUpMenuPopUpWindowPanel(it) }
        eventMap[4020] = { eventImpl.onStateRecordingStart(it) }
        // 4021 and 4022 ignore the event argument.
        eventMap[4021] = { eventImpl.onStateRecordingMuxerStart() }
        eventMap[4022] = { eventImpl.onStateRecordingStop() }
        // 4023 and 4024 share one handler and differ only by the flag.
        eventMap[4023] = { eventImpl.onStateRecordingDestroyEnd(it, true) }
        eventMap[4024] = { eventImpl.onStateRecordingDestroyEnd(it, false) }
        eventMap[4010] = { eventImpl.onStateScreenshotCompleted(it) }
        eventMap[4031] = { eventImpl.onStateBixbyAttached(it) }
        eventMap[4030] = { eventImpl.onStateBixbyDetached(it) }
        eventMap[4050] = { eventImpl.onStateShowMainMenuCompleted(it) }
        eventMap[4070] = { eventImpl.onStateInvalidatePopUpWindowPanelMenu(it) }
        // Each id should appear once, because a repeated put replaces the earlier handler.
        val orPut = eventMap.put(4090) { eventImpl.onStateSmartViewChanged(it) }
    }
}
