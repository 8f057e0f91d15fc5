/*
 * Maps event IDs to handlers on one XCloudEventImpl built around this manager. The init block
 * fills the inherited eventMap so that each ID calls its handler with the request ID it is given,
 * and the companion offers the same calls as static functions.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.manager

import com.samsung.android.game.dalrovel.solradex.altanor.menu.IMainView

import app.altanor.ContextBase
import app.soltezo.feature.AltaNorEventHandler

/**
 * XCloud  event handler.
 */
class XCloudEventMgr(dt: ContextBase): AltaNorEventHandler(dt) {
    /**
     * Declared above the init block, so it is already built when the map's lambdas capture it;
     * declared below init, the local copy would be null and every mapped call would fail.
     */
    override val eventImpl: XCloudEventImpl = XCloudEventImpl(this)

    override fun getMainView(): IMainView = eventImpl.mainView

    init {
        eventMap.apply {
            val eventImpl = eventImpl
            put(701, { eventImpl.onClickBlockDuringGame(it) })
            put(3203, { eventImpl.onClickDiscord(it) })
            put(3602, { eventImpl.onClickScreenshot(it) })
            put(4010, { eventImpl.onStateScreenshotCompleted(it) })
            put(3105, { eventImpl.onClickPopUpWindowPanelMore(it) })
        }
    }

    /** The event map's handlers as static calls, for XCloudEventFunction (they return the handler's Unit). */
    companion object {
        @JvmStatic fun invokeClickBlockDuringGame(e: XCloudEventImpl, event: Int): Any = e.onClickBlockDuringGame(event)
        @JvmStatic fun invokeClickDiscord(e: XCloudEventImpl, event: Int): Any = e.onClickDiscord(event)
        @JvmStatic fun invokeClickScreenshot(e: XCloudEventImpl, event: Int): Any = e.onClickScreenshot(event)
        @JvmStatic fun invokeStateScreenshotCompleted(e: XCloudEventImpl, event: Int): Any = e.onStateScreenshotCompleted(event)
        @JvmStatic fun invokeClickPopUpWindowPanelMore(e: XCloudEventImpl, event: Int): Any = e.onClickPopUpWindowPanelMore(event)
    }
}
