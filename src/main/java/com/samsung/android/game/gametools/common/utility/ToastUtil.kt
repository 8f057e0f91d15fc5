/*
 * Shows a toast from either a string or a string resource by wrapping the call in a Runnable
 * handed to the runOnUiThread extension. Any Throwable from makeText or show is logged, not
 * thrown.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.widget.Toast

import com.samsung.android.game.gametools.common.extenstions.runOnUiThread
import com.samsung.android.game.gametools.common.logger.TLog

object ToastUtil {
    @JvmStatic @JvmOverloads
    fun toast(context: Context?, str: String, length: Int = Toast.LENGTH_LONG) =
        Runnable {
            try {
                Toast.makeText(context, str, length).show()
            } catch (e: Throwable) {
                TLog.e(e)
            }
        }.runOnUiThread()

    @JvmStatic @JvmOverloads
    fun toast(context: Context?, resId: Int, length: Int = Toast.LENGTH_LONG) =
        Runnable {
            try {
                Toast.makeText(context, resId, length).show()
            } catch (e: Throwable) {
                TLog.e(e)
            }
        }.runOnUiThread()
}
