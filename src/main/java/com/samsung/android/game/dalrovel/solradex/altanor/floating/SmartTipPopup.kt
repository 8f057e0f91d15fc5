/*
 * Shows a tip bubble anchored to a view and, when the tip is expanded, puts a full-screen overlay
 * window behind it so a tap outside or the back key closes the tip. Showing registers a receiver
 * for a package-scoped cancel broadcast and may add that background window; dismissing undoes
 * both, which is how removeAll closes every tip on screen.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.floating

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams
import com.samsung.android.game.dalrovel.common.utility.WindowViewHelper
import overlay2.OnDispatchKeyListener
import overlay2.KeyDispatchFrameLayout
import com.samsung.android.widget.SemTipPopup

import log.Logger

import androidx.core.content.ContextCompat

class SmartTipPopup(private val context: Context, parentView: View) :
    SemTipPopup(parentView, 1), SemTipPopup.OnStateChangeListener,
    View.OnClickListener, OnDispatchKeyListener {
    private var backgroundLayout: KeyDispatchFrameLayout? = null
    private var isExpanded = false
    private var tipMessage : CharSequence? = null

    /**
     * Built once on first use and reused for each background window the popup adds.
     */
    private val windowLayoutParams: WindowLayoutParams by lazy {
        with(WindowLayoutParams.Builder()) {
            title(LAYER_TITLE)
            matchParent()
            type(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            addFlag(65536)
            addFlag(131072)
            build()
        }
    }

    private val cancelReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.debug(TAG, "onReceive cancel broadcast")
            try {
                // Any failure while dismissing is logged and not rethrown out of onReceive.
                this@SmartTipPopup.dismiss(false)
            }catch (t: Throwable) {
                Logger.exception(t)
            }
        }
    }

    override fun setMessage(message: CharSequence) {
        super.setMessage(message)
        // Kept so the background window can use the message as its content description.
        tipMessage = message
    }

    override fun setExpanded(expanded: Boolean) {
        // Recorded because show reads it to decide whether a background window is needed.
        isExpanded = expanded
        super.setExpanded(expanded)
    }

    /**
     * Left empty so outside code cannot replace the listener; show installs the popup itself
     * through the parent method.
     */
    override fun setOnStateChangeListener(changeListener: SemTipPopup.OnStateChangeListener) { }

    override fun onStateChanged(state: Int) {
        Logger.debug(TAG, "onStateChanged $state")
    }

    override fun show(direction: Int) {
        super.setOnStateChangeListener(this)

        // The background is added only for an expanded tip, and only if the reflective call that
        // turns off the popup's own outside-touch handling succeeded.
        if (isExpanded && setOutsideTouchDisable(this)) {
            Logger.debug(TAG, "setOutsideTouchDisabled")
            addBackgroundWindow()
        }

        registerReceiver()
        super.show(direction)
    }

    override fun dismiss(withAnimation: Boolean) {
        // Both helpers tolerate having nothing to undo, so dismissing twice or before show does
        // not throw.
        unregisterReceiver()
        removeBackgroundWindow()
        super.dismiss(withAnimation)
    }

    private fun registerReceiver() {
        ContextCompat.registerReceiver(
            context, cancelReceiver,
            IntentFilter(ACTION_REQUEST_CANCEL_SMART_TIP), ContextCompat.RECEIVER_EXPORTED
        )

        Logger.debug(TAG, "registerReceiver")
    }

    private fun unregisterReceiver() {
        // Unregistering a receiver that is not registered throws; runCatching absorbs that.
        runCatching { context.unregisterReceiver(cancelReceiver) }
        Logger.debug(TAG, "unregisterReceiver")
    }

    private fun setOutsideTouchDisable(tipPopup: SemTipPopup): Boolean =
        runCatching {
            // getMethod finds only public methods; isSuccess is true only when the method was
            // found and invoked without throwing, and any error is logged.
            SemTipPopup::class.java.getMethod(
                METHOD_NAME_SET_OUTSIDE_TOUCH_ENABLED,
                java.lang.Boolean.TYPE
            ).apply {
                isAccessible = true
            }.invoke(tipPopup, false)
        }.also {
            it.exceptionOrNull()?.let { t -> Logger.error(TAG, t) }
        }.isSuccess

    private fun addBackgroundWindow() {
        try {
            Logger.debug(TAG, "addBackgroundWindow")
            // The field is assigned only after apply returns, so if addView throws it stays null
            // and removeBackgroundWindow then does nothing.
            backgroundLayout = KeyDispatchFrameLayout(context).apply {
                setOnClickListener(this@SmartTipPopup)
                setDispatchKeyListener(this@SmartTipPopup)
                isFocusable = false
                contentDescription = tipMessage
                WindowViewHelper.addView(this, windowLayoutParams)
            }
        } catch (t: Throwable) {
            Logger.exception(t)
        }
    }

    private fun removeBackgroundWindow() {
        try {
            val layout = backgroundLayout ?: return

            Logger.debug(TAG, "removeBackgroundWindow")

            WindowViewHelper.removeView(layout)

            // Cleared only after a successful removal; if removeView throws, the reference is
            // kept.
            backgroundLayout = null
        } catch (t: Throwable) {
            Logger.exception(t)
        }
    }

    override fun onClick(view: View) {
        Logger.debug(TAG, "onClick background")
        if (this.isShowing) {
            this.dismiss(false)
        }
    }

    override fun onDispatchKeyEvent(event: KeyEvent) : Boolean{
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                Logger.debug(TAG, "KEYCODE_BACK")
                if (this.isShowing) {
                    this.dismiss(false)
                }
            }
            else -> {}
        }

        // Returns false for every key, back included, so this listener never reports a key as
        // handled.
        return false
    }

    /** The tips the main menu opens. */
    enum class TYPE { LEARNING_INFO, BATTERY_INFO, PRIORITY_MODE_INFO }

    companion object{
        /** Every shown tip listens for the cancel broadcast, so this dismisses all of them. */
        @JvmStatic
        fun removeAll(context: Context) = context.sendBroadcast(Intent(ACTION_REQUEST_CANCEL_SMART_TIP).setPackage(context.packageName))

        private const val TAG = "SmartTipPopup"
        private val LAYER_TITLE: CharSequence = "SolteZo Tip Popup background"
        private const val ACTION_REQUEST_CANCEL_SMART_TIP = "com.samsung.android.game.dalrovel.request.CANCEL_SMART_TIP"
        private const val METHOD_NAME_SET_OUTSIDE_TOUCH_ENABLED = "setOutsideTouchEnabled"
    }
}
