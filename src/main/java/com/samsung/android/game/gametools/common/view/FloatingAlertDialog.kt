/*
 * Shows an AlertDialog as a floating system-alert window and lets any part of the app close it by
 * a local broadcast. Callers configure the public builder, then call show, which creates the
 * dialog, sets its window type and attaches this object as its show and dismiss listener. While
 * the dialog is showing, the object listens for the cancel action, and on dismiss it stops
 * listening, so removeAll reaches only dialogs that are on screen.
 */
package com.samsung.android.game.gametools.common.view

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.view.ContextThemeWrapper
import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.registerLocalReceiver
import com.samsung.android.game.gametools.common.extenstions.sendLocalBroadcast
import com.samsung.android.game.gametools.common.extenstions.unregisterLocalReceiver
import com.samsung.android.game.gametools.common.logger.TLog

class FloatingAlertDialog(private val context: Context) : DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    private var alertDialog: AlertDialog? = null
    /**
     * The theme wrapper gives the dialog the app theme, whatever theme the given context carries.
     */
    var builder: AlertDialog.Builder =
        AlertDialog.Builder(ContextThemeWrapper(context, R.style.AppTheme))

    fun show() {
        try {
            // Each call makes a new dialog from the builder and replaces the reference, so the
            // receiver only ever dismisses the latest one.
            alertDialog = builder.create()
            if (alertDialog != null) {
                val window = alertDialog?.window
                // Window attributes are set before show so that they apply when the window is
                // added.
                applyWindowAttribute(window)

                alertDialog?.setOnShowListener(this)
                alertDialog?.setOnDismissListener(this)
                alertDialog?.show()
            }
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }

    /**
     * Acts only on the cancel action and dismisses the dialog only if it is still showing.
     * Dismissing then triggers onDismiss, which unregisters this receiver.
     */
    private val cancelReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            TLog.u(TAG, "onReceive cancel broadcast")
            try {
                if (intent?.action == ACTION_REQUEST_CANCEL_FLOATING_ALERT) {
                    alertDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                }
            } catch (e: Throwable) {
                TLog.e(e)
            }
        }
    }

    override fun onShow(dialog: DialogInterface) {
        TLog.u(TAG, "onShow")
        // Registering in onShow rather than in show means a dialog that fails to appear never
        // leaves a receiver registered.
        context.registerLocalReceiver(cancelReceiver, ACTION_REQUEST_CANCEL_FLOATING_ALERT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        TLog.u(TAG, "onDismiss")
        context.unregisterLocalReceiver(cancelReceiver)
    }

    private fun applyWindowAttribute(window: Window?) {
        window?.apply {
            setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)

            // Samsung window extension flag
            sem.WindowManagerLayoutParamsSem.semAddExtensionFlags(this.attributes, 131072)
        }
    }

    companion object {
        private const val TAG = "FloatingAlertDialog"
        private const val ACTION_REQUEST_CANCEL_FLOATING_ALERT =
            "com.samsung.android.game.gametools.request.CANCEL_FLOATING_ALERT"

        /**
         * Asks every currently shown instance to close itself; an instance that is not on screen
         * has no receiver and is unaffected.
         */
        fun removeAll(context: Context) {
            TLog.u(TAG, "removeAll")
            context.sendLocalBroadcast(ACTION_REQUEST_CANCEL_FLOATING_ALERT)
        }
    }
}
