/*
 * Adds a full-screen translucent system overlay, at most once, whose key listener answers true for
 * the back key and the recent-apps key. The window goes through the toolkit's
 * FloatingWindowManager with the key-allow window title. keyLockWindow keeps it, so later calls
 * return at once.
 */
package com.samsung.android.game.gametools.solradex.altanor.floating

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import com.samsung.android.game.gametools.floatingui.toolkit.FloatingWindowManager
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchLinearLayout
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.sec.game.gamecast.common.utility.KeyAllowUtil

/**
 * The older tools' key lock: a full-screen window over the game that takes the back and app-switch
 * keys, as the toolkit's KeyLockModule window does (without its press icons).
 */
object KeyLockModule {
    private var keyLockWindow: KeyDispatchLinearLayout? = null

    @JvmStatic
    fun addKeyLockWindow() {
        // While the field holds a window, repeat calls add no second overlay.
        if (keyLockWindow != null) return
        val context = AltaNor.get()
        // Not focusable and not touch-modal, so touches outside it pass to the windows behind;
        // layout-no-limits lets it extend past the screen's decor bounds.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
            WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.LEFT
        params.title = KeyAllowUtil.getWindowTitle()
        val window = KeyDispatchLinearLayout(context)
        // The recent-apps code is read by reflection; if that lookup throws, runCatching yields
        // false and only the back key matches.
        window.setDispatchKeyListener { event ->
            event.keyCode == KeyEvent.KEYCODE_BACK ||
                runCatching { event.keyCode == KeyAllowUtil.getAppSwitchKeyCode() }.getOrDefault(false)
        }
        FloatingWindowManager.getInstance(context).addView(window, params, "Key Lock Window")
        keyLockWindow = window
    }
}
