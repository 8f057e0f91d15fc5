package com.samsung.android.game.dalrovel.solradex.altanor.floating

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import app.boost.FreeformHelper
import app.log.GameLog

/**
 * The pop-up window panel: opens an app in a pop-up window over the game.
 */
class PopupWindowPanel {
    /** The app the panel opens: its package and, when known, its activity. */
    data class ExtraInfo(val packageName: String, val className: String? = null)

    companion object {
        private const val TAG = "PopupWindowPanel"

        @JvmStatic var window: PopupWindow? = null

        @JvmStatic fun getFullScreenLayoutParams() = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT,
        )

        @JvmStatic fun createContentView(): View? = window?.contentView
        @JvmStatic fun createWindow(): PopupWindow? = window
        @JvmStatic fun createBackground() = ColorDrawable(0)
        @JvmStatic fun createDismissListener() = PopupWindow.OnDismissListener { window = null }

        /** Starts the named app in a pop-up (freeform) window; with no app named, only logs. */
        @JvmStatic fun show(context: Context, extraInfo: ExtraInfo?) {
            GameLog.infoWithTagDirect(TAG, "show $extraInfo")
            val info = extraInfo ?: return
            val intent = if (info.className != null) {
                Intent().setClassName(info.packageName, info.className)
            } else {
                context.packageManager.getLaunchIntentForPackage(info.packageName)
            } ?: return
            FreeformHelper.startFreeformActivity(context, intent.component ?: return)
        }

        @JvmStatic fun invalidate() {
            window?.contentView?.invalidate()
        }

        /** A tap on the panel's content closes it. */
        @JvmStatic fun handleClick(view: View) {
            GameLog.infoWithTagDirect(TAG, "handleClick")
            window?.dismiss()
        }
    }
}
