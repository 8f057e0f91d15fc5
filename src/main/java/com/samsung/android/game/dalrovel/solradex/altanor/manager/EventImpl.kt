package com.samsung.android.game.dalrovel.solradex.altanor.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter

import app.altanor.ContextBase
import app.log.GameLog
import app.screenshot.ScreenshotController
import app.soltezo.feature.DreamEventHub
import app.soltezo.feature.DreamEventListener
import app.soltezo.feature.DreamFeatureImpl
import app.soltezo.feature.EventImplRunnable
import app.soltezo.feature.MainViewStub
import app.soltezo.feature.ManagerReceiver
import app.soltezo.feature.NavigationLockManager
import app.state3.ToolsStatusReporter
import com.samsung.android.game.dalrovel.setting.ui.SettingSolteZoMainActivity
import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingShortcut
import com.samsung.android.game.dalrovel.solradex.altanor.floating.PopupWindowPanel
import com.samsung.android.game.dalrovel.solradex.altanor.menu.IMainView

/**
 * The in-game tools' event handlers. Each onX handler logs the event and posts its work to the hub;
 * the work itself is one of the static hooks below, run through EventImplRunnable by kind.
 */
open class EventImpl(val eventMgr: DreamEventHub) : DreamEventListener {
    val tag: String = javaClass.simpleName
    val altaNor: ContextBase = eventMgr.altaNor
    val context: Context = eventMgr.context
    val status: ToolsStatusReporter = eventMgr.status

    /** The current version shows its panel through the ignite presenters; the main view is the stub. */
    open val mainView: IMainView = MainViewStub.DEFAULT

    open val feature: DreamFeatureImpl by lazy { createFeature(this) }

    val navigationLockManager: NavigationLockManager by lazy { createNavigationLockManager(this) }

    val screenRecorderReceiver: BroadcastReceiver by lazy { createScreenRecorderReceiver(this) }

    private fun post(requestID: Int, kind: Int) = eventMgr.postOnUI(requestID, EventImplRunnable(this, kind))

    private fun postBackground(requestID: Int, kind: Int) =
        eventMgr.postOnBackground(requestID, EventImplRunnable(this, kind))

    fun refreshNavigationBarIcons(show: Boolean) {
        GameLog.infoWithTagDirect(tag, "refreshNavigationBarIcons : $show")
        if (show) FloatingShortcut.runDeferredShow() else FloatingShortcut.runDeferredHide()
    }

    open fun onClickAltaNor(requestID: Int) = post(requestID, 2)
    open fun onLongPressShortcut(requestID: Int) = post(requestID, 11)
    open fun onClickScreenshot(requestID: Int) = post(requestID, 5)
    open fun onClickRecording(requestID: Int) = post(requestID, 8)
    open fun onClickRecordingStop(requestID: Int) = post(requestID, 16)
    open fun onClickSettingIcon(requestID: Int) = post(requestID, 6)
    open fun onClickGamePlugin(requestID: Int) = post(requestID, 29)
    open fun onClickNavigationLock(requestID: Int) = post(requestID, 20)
    open fun onClickPopUpWindowPanelMore(requestID: Int) = post(requestID, 22)
    open fun onClickDiscord(requestID: Int) = post(requestID, 24)
    open fun onClickGameOptimization(requestID: Int) = post(requestID, 13)
    open fun onClickShortcutNone(requestID: Int) = eventMgr.postOnUI(requestID) { runShortcutNoneClick() }
    open fun onClickPopUpMenuScreenshot(requestID: Int) = post(requestID, 10)
    open fun onClickPopUpMenuRecord(requestID: Int) = post(requestID, 18)
    open fun onClickPopUpMenuNavigationLock(requestID: Int) = post(requestID, 3)
    open fun onClickPopUpMenuNone(requestID: Int) = post(requestID, 17)
    open fun onClickPopUpMenuPopUpWindowPanel(requestID: Int) = post(requestID, 15)

    /** Opens the pop-up window panel; the extra info (from the shortcut) says which app it holds. */
    open fun onClickPopUpWindowPanel(requestID: Int, extraInfo: PopupWindowPanel.ExtraInfo? = null) {
        GameLog.infoWithTagDirect(tag, "EVENT_CLICK_POPUP_WINDOW_PANEL $extraInfo")
        eventMgr.postOnUI(requestID) { runPopUpWindowPanelClick(this, extraInfo) }
    }

    open fun onStateRecordingStart(requestID: Int) = postBackground(requestID, 19)
    open fun onStateRecordingMuxerStart() {
        GameLog.infoWithTagDirect(tag, "EVENT_STATE_RECORDING_MUXER_START")
        status.c_recording = true
    }

    open fun onStateRecordingStop() {
        GameLog.infoWithTagDirect(tag, "EVENT_STATE_RECORDING_STOP")
        status.c_recording = false
    }

    open fun onStateRecordingDestroyEnd(requestID: Int, finished: Boolean) {
        GameLog.infoWithTagDirect(tag, "EVENT_STATE_RECORDING_DESTROY_END $finished")
        eventMgr.postOnBackground(requestID) {
            status.c_recording = false
            status.setRecordingFinished(finished)
        }
    }

    open fun onStateScreenshotCompleted(requestID: Int) = postBackground(requestID, 28)
    open fun onStateBixbyAttached(requestID: Int) = postBackground(requestID, 12)
    open fun onStateBixbyDetached(requestID: Int) = postBackground(requestID, 21)
    open fun onStateShowMainMenuCompleted(requestID: Int) = post(requestID, 27)
    open fun onStateInvalidatePopUpWindowPanelMenu(requestID: Int) = post(requestID, 0)
    open fun onStateSmartViewChanged(requestID: Int) = post(requestID, 9)

    @Synchronized
    override fun onGameResume() {
        GameLog.infoWithTagDirect(tag, "onGameResume")
        feature.registerFeatures()
    }

    @Synchronized
    override fun onGamePause() {
        GameLog.infoWithTagDirect(tag, "onGamePause")
        feature.unregisterFeatures()
    }

    override fun onClear() {
        GameLog.infoWithTagDirect(tag, "onClear")
        navigationLockManager.unlock()
    }

    override fun onDensityChangeEvent(event: Int) = eventMgr.postOnUI(event, EventImplRunnable(this, 25))
    override fun onLanguageChangeEvent(event: Int) = eventMgr.postOnUI(event, EventImplRunnable(this, 26))
    override fun onNightModeChangeEvent(event: Int) = eventMgr.postOnUI(event, EventImplRunnable(this, 26))
    override fun onOrientationChangeEvent(event: Int) = eventMgr.postOnUI(event, EventImplRunnable(this, 25))

    override fun onStateReceiveActionCloseSystemDialogs(event: Int) {
        GameLog.infoWithTagDirect(tag, "onStateReceiveActionCloseSystemDialogs")
        eventMgr.postOnUI(event) { mainView.hide() }
    }

    companion object {
        @JvmStatic fun createFeature(e: EventImpl) = DreamFeatureImpl(e.altaNor)
        @JvmStatic fun createNavigation(e: EventImpl): IMainView = e.mainView
        @JvmStatic fun createNavigationLockManager(e: EventImpl) = NavigationLockManager(e.altaNor)
        @JvmStatic fun createScreenRecorderReceiver(e: EventImpl): BroadcastReceiver = ManagerReceiver(e)

        /** The screen recorder announces its start and stop with these two broadcasts. */
        @JvmStatic fun createScreenRecorderIntentFilter() = IntentFilter().apply {
            addAction("com.samsung.android.app.screenrecorder.ACTION_START")
            addAction("com.samsung.android.app.screenrecorder.ACTION_STOP")
        }

        @JvmStatic fun runLockScreenEnd(e: EventImpl): Any {
            e.navigationLockManager.unlock()
            return Unit
        }

        @JvmStatic fun runAltaNorClick(e: EventImpl) = e.mainView.show()
        @JvmStatic fun runLongPressShortcut(e: EventImpl) = FloatingShortcut.runDeferredHide()
        @JvmStatic fun runShowMainMenuCompleted(e: EventImpl) = FloatingShortcut.runDeferredHide()
        @JvmStatic fun runPopUpMenuNoneClick(e: EventImpl) = FloatingShortcut.runDeferredShow()
        @JvmStatic fun runShortcutNoneClick() = FloatingShortcut.runDeferredShow()
        @JvmStatic fun runSmartViewChanged(e: EventImpl) = FloatingShortcut.runDeferredRefresh()
        @JvmStatic fun runInvalidatePopUpWindowPanelMenu(e: EventImpl) = PopupWindowPanel.invalidate()
        @JvmStatic fun runPopUpMenuPopUpWindowPanelClick(e: EventImpl) = runPopUpWindowPanelClick(e, null)
        @JvmStatic fun runPopUpWindowPanelMoreClick(e: EventImpl) = runPopUpWindowPanelClick(e, null)
        @JvmStatic fun runPopUpWindowPanelMoreFallback(e: EventImpl) =
            GameLog.infoWithTagDirect(e.tag, "process EVENT_CLICK_POPUP_WINDOW_PANEL_MORE")

        @JvmStatic fun runPopUpWindowPanelClick(e: EventImpl, extraInfo: PopupWindowPanel.ExtraInfo?) {
            e.status.pwp = true
            PopupWindowPanel.show(e.context, extraInfo)
        }

        @JvmStatic fun runScreenshotClick(e: EventImpl) {
            // A capture already running ignores the click; the flag is cleared when it completes.
            if (e.status.capture) return
            e.status.setCapture(true)
            ScreenshotController(e.altaNor).doScreenShot()
        }

        @JvmStatic fun runPopUpMenuScreenshotClick(e: EventImpl) = runScreenshotClick(e)
        @JvmStatic fun runScreenshotFinished(e: EventImpl) = e.status.setCapture(false)
        @JvmStatic fun runScreenshotCompleted(e: EventImpl) = runScreenshotFinished(e)

        @JvmStatic fun runRecordingClick(e: EventImpl) = sendRecorder(e, "com.samsung.android.app.screenrecorder.ACTION_START")
        @JvmStatic fun runPopUpMenuRecordClick(e: EventImpl) = runRecordingClick(e)
        @JvmStatic fun runRecordingStopClick(e: EventImpl) = sendRecorder(e, "com.samsung.android.app.screenrecorder.ACTION_STOP")
        @JvmStatic fun runRecordingStart(e: EventImpl) {
            e.status.c_recording = true
            e.status.setRecordingFinished(false)
        }

        private fun sendRecorder(e: EventImpl, action: String) {
            val intent = Intent(action).setClassName(
                "com.samsung.android.app.smartcapture",
                "com.samsung.android.app.screenrecorder.ScreenRecorderService",
            )
            try {
                e.context.startForegroundService(intent)
            } catch (t: Throwable) {
                GameLog.logThrowable(t)
            }
        }

        @JvmStatic fun runNavigationLockClick(e: EventImpl) {
            val manager = e.navigationLockManager
            if (manager.locked) {
                manager.unlock()
            } else {
                manager.locked = true
                manager.showNotification()
            }
            e.status.c_navi_lock = manager.locked
        }

        @JvmStatic fun runPopUpMenuNavigationLockClick(e: EventImpl) = runNavigationLockClick(e)

        @JvmStatic fun runSettingIconClick(e: EventImpl) {
            e.context.startActivity(
                Intent(e.context, SettingSolteZoMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        @JvmStatic fun runSettingIconFallback(e: EventImpl) = GameLog.infoWithTagDirect(e.tag, "process EVENT_CLICK_SETTING_ICON")

        @JvmStatic fun runGamePluginClick(e: EventImpl) = launch(e, "com.samsung.android.game.gameplugins")
        @JvmStatic fun runGamePluginFallback(e: EventImpl) = GameLog.infoWithTagDirect(e.tag, "game plugins not installed")
        @JvmStatic fun runDiscordClick(e: EventImpl) = launch(e, "com.discord")
        @JvmStatic fun runGameOptimizationClick(e: EventImpl) = runSettingIconClick(e)
        @JvmStatic fun runGameOptimizationFallback(e: EventImpl) = GameLog.infoWithTagDirect(e.tag, "game optimization unavailable")

        /** Starts the named app's launcher screen, or logs when it is not installed. */
        private fun launch(e: EventImpl, packageName: String) {
            val intent = e.context.packageManager.getLaunchIntentForPackage(packageName)
            if (intent == null) {
                GameLog.infoWithTagDirect(e.tag, "$packageName not installed")
                return
            }
            e.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        @JvmStatic fun runBixbyAttached(e: EventImpl) { e.status.c_bixby_att = true }
        @JvmStatic fun runBixbyDetached(e: EventImpl) { e.status.c_bixby_att = false }
        @JvmStatic fun runDensityChange(e: EventImpl) = FloatingShortcut.runDeferredRefresh()
        @JvmStatic fun runLanguageChange(e: EventImpl) = FloatingShortcut.runDeferredRefresh()

        @JvmStatic fun runStartRecordingDialogChoice(e: EventImpl, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) runRecordingClick(e)
        }

        @JvmStatic fun runStartRecordingDialogLater(e: EventImpl, dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
