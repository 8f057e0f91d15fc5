/*
 * Binds integer event ids to the matching EventImpl handlers by filling the inherited eventMap
 * once at construction. It also forwards main-view lookups and navigation-bar refreshes to the
 * same EventImpl. Most entries pass on the id they are called with, so a handler can tell which
 * source fired. Several ids from different hundreds blocks lead to one handler; for example, 3102,
 * 3302 and 3602 all reach onClickScreenshot. The companion repeats these calls as static functions
 * that take the EventImpl explicitly.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.manager

import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingShortcut
import com.samsung.android.game.dalrovel.solradex.altanor.menu.IMainView
import app.altanor.ContextBase
import app.soltezo.feature.AltaNorEventHandler
import app.log.GameLog

class AltaNorEventMgr  constructor(dt: ContextBase) : AltaNorEventHandler(dt) {
    /**
     * Declared above the init block, so it is already assigned when the map entries are built and
     * capture it.
     */
    override val eventImpl = EventImpl(this@AltaNorEventMgr)

    override fun getMainView(): IMainView {
        return eventImpl.mainView
    }

    /**
     * Logs the flag before handing off, so each refresh request appears in the log with its show
     * value.
     */
    override fun refreshNavigationBarIcons(show: Boolean) {
        GameLog.infoWithTagDirect(tag, "refreshNavigationBarIcons : $show")
        eventImpl.refreshNavigationBarIcons(show)
    }

    init {
        // Each lambda captures these locals, so every entry calls the EventImpl that existed while
        // the map was being filled.
        val eventMap = this.eventMap
        val eventImpl = this.eventImpl
        // The 3100/3200 block covers the screenshot, recording, navigation lock and panel-more
        // clicks, plus the settings, plugin, Discord and optimization clicks.
        eventMap[3102] = { eventImpl.onClickScreenshot(it) }
        eventMap[3103] = { eventImpl.onClickRecording(it) }
        eventMap[3201] = { eventImpl.onClickSettingIcon(it) }
        eventMap[3202] = { eventImpl.onClickGamePlugin(it) }
        eventMap[3104] = { eventImpl.onClickNavigationLock(it) }
        eventMap[3105] = { eventImpl.onClickPopUpWindowPanelMore(it) }
        eventMap[3203] = { eventImpl.onClickDiscord(it) }
        eventMap[3204] = { eventImpl.onClickGameOptimization(it) }
        // The 3600 and 3300 blocks repeat the screenshot, recording, stop, navigation lock and
        // panel clicks, but their last digits do not line up. Here stop is 3604 and navigation
        // lock is 3605, while in the 3300 block navigation lock is 3304 and stop is 3305.
        eventMap[3604] = { eventImpl.onClickRecordingStop(it) }
        eventMap[3602] = { eventImpl.onClickScreenshot(it) }
        eventMap[3603] = { eventImpl.onClickRecording(it) }
        eventMap[3605] = { eventImpl.onClickNavigationLock(it) }
        // Only 3606 passes FloatingShortcut.popupWindowPanelExtraInfo, while 3306 calls the same
        // method without it.
        eventMap[3606] = { eventImpl.onClickPopUpWindowPanel(it, FloatingShortcut.popupWindowPanelExtraInfo) }
        eventMap[3305] = { eventImpl.onClickRecordingStop(it) }
        eventMap[3302] = { eventImpl.onClickScreenshot(it) }
        eventMap[3303] = { eventImpl.onClickRecording(it) }
        eventMap[3304] = { eventImpl.onClickNavigationLock(it) }
        eventMap[3306] = { eventImpl.onClickPopUpWindowPanel(it) }
        eventMap[3308] = { eventImpl.onClickShortcutNone(it) }
        // 3010 and 3020 cover a click and a long press on the shortcut.
        eventMap[3010] = { eventImpl.onClickAltaNor(it) }
        eventMap[3020] = { eventImpl.onLongPressShortcut(it) }
        // The 3400 block holds the pop-up menu choices, and each one has its own handler rather
        // than sharing the click handlers above.
        eventMap[3402] = { eventImpl.onClickPopUpMenuScreenshot(it) }
        eventMap[3403] = { eventImpl.onClickPopUpMenuRecord(it) }
        eventMap[3404] = { eventImpl.onClickPopUpMenuNavigationLock(it) }
        eventMap[3405] = { eventImpl.onClickPopUpMenuNone(it) }
        eventMap[3406] = { eventImpl.onClickPopUpMenuPopUpWindowPanel(it) }
        eventMap[4020] = { eventImpl.onStateRecordingStart(it) }
        // 4021 and 4022 drop the id, because their handlers take no argument.
        eventMap[4021] = { eventImpl.onStateRecordingMuxerStart() }
        eventMap[4022] = { eventImpl.onStateRecordingStop() }
        // 4023 and 4024 share onStateRecordingDestroyEnd and differ only in the boolean, which is
        // true for 4023 and false for 4024.
        eventMap[4023] = { eventImpl.onStateRecordingDestroyEnd(it, true) }
        eventMap[4024] = { eventImpl.onStateRecordingDestroyEnd(it, false) }
        eventMap[4010] = { eventImpl.onStateScreenshotCompleted(it) }
        // Here 4031 is attached and 4030 is detached, so the higher id comes first.
        eventMap[4031] = { eventImpl.onStateBixbyAttached(it) }
        eventMap[4030] = { eventImpl.onStateBixbyDetached(it) }
        eventMap[4050] = { eventImpl.onStateShowMainMenuCompleted(it) }
        eventMap[4070] = { eventImpl.onStateInvalidatePopUpWindowPanelMenu(it) }
        // put stores the entry just as the indexed assignments above do, and its return value is
        // whatever handler was held for 4090 before.
        val orPut = eventMap.put(4090) { eventImpl.onStateSmartViewChanged(it) }
    }

    /** The event map's handlers as static calls, for the Java function objects that hold an EventImpl. */
    companion object {
        /**
         * The three screenshot functions, the three recording functions and the three
         * navigation-lock functions each call the same handler. Any of them therefore behaves like
         * the map entries 3102/3302/3602, 3103/3303/3603 and 3104/3304/3605 respectively, and
         * returns the handler's result as Any.
         */
        @JvmStatic fun clickScreenshotAction(e: EventImpl, event: Int): Any = e.onClickScreenshot(event)
        @JvmStatic fun clickScreenshotAltAction(e: EventImpl, event: Int): Any = e.onClickScreenshot(event)
        @JvmStatic fun clickScreenshotRetryAction(e: EventImpl, event: Int): Any = e.onClickScreenshot(event)
        @JvmStatic fun clickAltaNorAction(e: EventImpl, event: Int): Any = e.onClickAltaNor(event)
        @JvmStatic fun clickRecordingAction(e: EventImpl, event: Int): Any = e.onClickRecording(event)
        @JvmStatic fun clickRecordingAltAction(e: EventImpl, event: Int): Any = e.onClickRecording(event)
        @JvmStatic fun clickRecordingRetryAction(e: EventImpl, event: Int): Any = e.onClickRecording(event)
        @JvmStatic fun longPressShortcutAction(e: EventImpl, event: Int): Any = e.onLongPressShortcut(event)
        @JvmStatic fun popUpMenuScreenshotAction(e: EventImpl, event: Int): Any = e.onClickPopUpMenuScreenshot(event)
        @JvmStatic fun popUpMenuRecordAction(e: EventImpl, event: Int): Any = e.onClickPopUpMenuRecord(event)
        @JvmStatic fun popUpMenuNavigationLockAction(e: EventImpl, event: Int): Any = e.onClickPopUpMenuNavigationLock(event)
        @JvmStatic fun clickPopUpMenuNoneAction(e: EventImpl, event: Int): Any = e.onClickPopUpMenuNone(event)
        @JvmStatic fun popUpMenuPopUpWindowPanelAction(e: EventImpl, event: Int): Any = e.onClickPopUpMenuPopUpWindowPanel(event)
        /**
         * Both smart-view functions call onStateSmartViewChanged, which matches the 4090 entry.
         */
        @JvmStatic fun clickSmartViewAction(e: EventImpl, event: Int): Any = e.onStateSmartViewChanged(event)
        @JvmStatic fun smartViewChangedStateAction(e: EventImpl, event: Int): Any = e.onStateSmartViewChanged(event)
        /**
         * These two ignore event, just as the 4021 and 4022 entries do.
         */
        @JvmStatic fun recordingMuxerStartStateAction(e: EventImpl, event: Int): Any = e.onStateRecordingMuxerStart()
        @JvmStatic fun stateRecordingStopAction(e: EventImpl, event: Int): Any = e.onStateRecordingStop()
        /**
         * The True and False variants fix the same flag that the 4023 and 4024 entries pass.
         */
        @JvmStatic fun recordingDestroyEndTrueAction(e: EventImpl, event: Int): Any = e.onStateRecordingDestroyEnd(event, true)
        @JvmStatic fun recordingDestroyEndFalseAction(e: EventImpl, event: Int): Any = e.onStateRecordingDestroyEnd(event, false)
        @JvmStatic fun clickSettingIconAction(e: EventImpl, event: Int): Any = e.onClickSettingIcon(event)
        @JvmStatic fun screenshotCompletedStateAction(e: EventImpl, event: Int): Any = e.onStateScreenshotCompleted(event)
        @JvmStatic fun bixbyAttachedAction(e: EventImpl, event: Int): Any = e.onStateBixbyAttached(event)
        @JvmStatic fun bixbyDetachedAction(e: EventImpl, event: Int): Any = e.onStateBixbyDetached(event)
        @JvmStatic fun showMainMenuCompletedAction(e: EventImpl, event: Int): Any = e.onStateShowMainMenuCompleted(event)
        @JvmStatic fun invalidatePopUpWindowPanelMenuAction(e: EventImpl, event: Int): Any = e.onStateInvalidatePopUpWindowPanelMenu(event)
        @JvmStatic fun clickNavigationLockAction(e: EventImpl, event: Int): Any = e.onClickNavigationLock(event)
        @JvmStatic fun clickNavigationLockAltAction(e: EventImpl, event: Int): Any = e.onClickNavigationLock(event)
        @JvmStatic fun clickNavigationLockOtherAction(e: EventImpl, event: Int): Any = e.onClickNavigationLock(event)
        @JvmStatic fun clickGamePluginAction(e: EventImpl, event: Int): Any = e.onClickGamePlugin(event)
        @JvmStatic fun clickPopUpWindowPanelMoreAction(e: EventImpl, event: Int): Any = e.onClickPopUpWindowPanelMore(event)
        @JvmStatic fun clickDiscordAction(e: EventImpl, event: Int): Any = e.onClickDiscord(event)
        @JvmStatic fun clickGameOptimizationAction(e: EventImpl, event: Int): Any = e.onClickGameOptimization(event)
        /**
         * Both stop functions call onClickRecordingStop, as the 3604 and 3305 entries do.
         */
        @JvmStatic fun clickRecordingStopAction(e: EventImpl, event: Int): Any = e.onClickRecordingStop(event)
        @JvmStatic fun clickRecordingStopAltAction(e: EventImpl, event: Int): Any = e.onClickRecordingStop(event)
        /**
         * Info passes popupWindowPanelExtraInfo as 3606 does, and Default leaves it out as 3306
         * does.
         */
        @JvmStatic fun clickPopUpWindowPanelInfoAction(e: EventImpl, event: Int): Any = e.onClickPopUpWindowPanel(event, FloatingShortcut.popupWindowPanelExtraInfo)
        @JvmStatic fun clickPopUpWindowPanelDefaultAction(e: EventImpl, event: Int): Any = e.onClickPopUpWindowPanel(event)
        @JvmStatic fun clickShortcutNoneAction(e: EventImpl, event: Int): Any = e.onClickShortcutNone(event)
    }
}
