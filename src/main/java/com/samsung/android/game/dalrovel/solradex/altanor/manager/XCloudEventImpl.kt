package com.samsung.android.game.dalrovel.solradex.altanor.manager

import android.widget.Toast

import com.samsung.android.game.dalrovel.R

import app.soltezo.feature.DreamEventHub
import app.soltezo.feature.DreamFeatureImpl
import app.soltezo.feature.MainViewStub
import app.soltezo.feature.XCloudEventRunnable
import app.soltezo.feature.XCloudIconReceiver
import app.ui.style.getAvailableStorageBytes
import app.log.GameLog
import app.screenshot.ScreenshotController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class XCloudEventImpl(eventMgr: DreamEventHub) : EventImpl(eventMgr) {

    /**
     * Built on first access, so altaNor is read then rather than when this object is
     * constructed.
     */
    override val feature: DreamFeatureImpl by lazy { DreamFeatureImpl(altaNor) }

    // --- Event handling ---

    /**
     * Handle click on the more button of the pop-up window panel.
     */
    override fun onClickPopUpWindowPanelMore(requestID: Int) {
        GameLog.infoWithTagDirect(tag, "EVENT_CLICK_POPUP_WINDOW_PANEL_MORE")

        eventMgr.postOnBackgroundParallel(requestID, {
            GameLog.infoWithTagDirect(tag, "process EVENT_CLICK_POPUP_WINDOW_PANEL_MORE")
        })

        eventMgr.postOnUI(requestID, XCloudEventRunnable(this, 2))
    }

    /**
     * Handle click on screenshot button.
     */
    override fun onClickScreenshot(requestID: Int) {
        GameLog.infoWithTagDirect(tag, "EVENT_CLICK_SCREEN_SHOT")

        // Screenshot clicks go through only while the game is resumed; otherwise they are
        // logged and dropped.
        if (!status.resume) {
            GameLog.infoWithTagDirect(tag, "EVENT_CLICK_SCREEN_SHOT should be execute onGameResume")
            return
        }
        val hasStorageAvailable = getAvailableStorageBytes(context) >= 10
        if (!hasStorageAvailable) {
            GameLog.debugWithTag("DalroVelScreenshot", "not enough Space. under 10MB")
        }

        // On low storage a long toast is posted to the main thread, and the method returns before
        // setRunning, so no capture is scheduled.
        if (!hasStorageAvailable) {
            val toastContext = context
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(toastContext, R.string.game_capturing_low_storage, Toast.LENGTH_LONG).show()
            }
            synchronized(XCloudIconReceiver.INSTANCE) {
            }
            return
        }
        // Set before the delayed capture and cleared again in onStateScreenshotCompleted.
        status.setCapture(true)

        // The capture runs on the UI thread 50 ms after the click is handled.
        eventMgr.postOnUIDelayed(requestID, XCloudEventRunnable(this, 1), 50L)
    }

    /**
     * Handle click on show block during game button.
     */
    fun onClickBlockDuringGame(requestID: Int) {
        GameLog.infoWithTagDirect(tag, "EVENT_CLICK_XCLOUD_BLOCK_DURING_GAME")

        eventMgr.postOnUI(requestID, XCloudEventRunnable(this, 0))
    }

    /**
     * Handle state SCREENSHOT COMPLETED.
     */
    override fun onStateScreenshotCompleted(requestID: Int) {
        GameLog.infoWithTagDirect(tag, "EVENT_STATE_SCREENSHOT_COMPLETED")

        eventMgr.postOnBackground(requestID, XCloudEventRunnable(this, 3))
    }

    // Replaces the default behaviour with no action.
    @Synchronized
    override fun onGamePause() {
    }

    @Synchronized
    override fun onGameResume() {
    }

    override fun onClear() {
    }

    /** The posted halves of the handlers above, run by XCloudEventRunnable by kind. */
    companion object {
        /** The UI half of the panel's more-button click, as a static hook. */
        @JvmStatic
        fun invokeClickPopUpWindowPanelMoreStatic() {
            synchronized(XCloudIconReceiver.INSTANCE) {
            }
        }

        /** The value the feature lazy is built from, for TaskLambda kind 6. */
        @JvmStatic fun getFeatureDelegateValue(e: XCloudEventImpl) = EventImpl.createFeature(e)

        @JvmStatic fun invokeClickPopUpWindowPanelMore(e: XCloudEventImpl) = invokeClickPopUpWindowPanelMoreStatic()

        @JvmStatic fun invokeClickScreenshot(e: XCloudEventImpl) {
            GameLog.infoWithTagDirect(e.tag, "process EVENT_CLICK_SCREEN_SHOT")
            ScreenshotController(e.altaNor).doScreenShot()
        }

        // Throws ClassCastException if mainView is any IMainView other than MainViewStub.
        @JvmStatic fun invokeClickBlockDuringGame(e: XCloudEventImpl) =
            (e.mainView as MainViewStub).hideIgnitePanelAfterEmbeddedActivityStarted()

        @JvmStatic fun invokeStateScreenshotCompleted(e: XCloudEventImpl) {
            GameLog.infoWithTagDirect(e.tag, "process EVENT_STATE_SCREENSHOT_COMPLETED")
            // The capture is over, so the flag set by the click is cleared.
            e.status.setCapture(false)
            synchronized(XCloudIconReceiver.INSTANCE) {
            }
        }
    }
}
