/*
 * Base for activities that only show one alert dialog, built by a subclass on dialogBuilder and
 * shown through createDialogAndShow; the activity lives as long as that dialog.
 */
package com.samsung.android.game.dalrovel.solradex.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.Window

import androidx.appcompat.app.AppCompatActivity

abstract class AbstractDialogActivity : AppCompatActivity(){
    val tag: String by lazy { javaClass.simpleName }

    val dialogBuilder: AlertDialog.Builder by lazy { AlertDialog.Builder(this) }

    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onStart() {
        super.onStart()
        setVisible(true)
    }

    override fun onPause() {
        super.onPause()
        // Losing the foreground closes the activity, and with it the dialog; the check avoids a
        // second finish while one is already under way.
        if (isFinishing) return

        finish()
    }

    override fun finish() {
        dialog?.takeIf { it.isShowing }?.let {
            // Removing the listener first stops this dismiss from calling finish again.
            it.setOnDismissListener(null)
            it.dismiss()
        }
        super.finish()
    }

    abstract fun show()

    fun AlertDialog.Builder.createDialogAndShow() {
        create().also {
            it.setOnCancelListener { dialogInterface -> dialogInterface.dismiss() }
            it.setOnDismissListener { _ -> finish() }
            dialog = it
            it.show()
        }
    }
}
