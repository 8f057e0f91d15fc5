/*
 * Turns a view into a hidden shortcut to DeveloperActivity, but only when a directory with the
 * checked name exists at the root of external storage.
 */
package com.samsung.android.game.dalrovel.develop

import android.content.Intent
import android.os.Environment
import android.view.View
import java.io.File

object DeveloperUtils {
    fun setDeveloperEntrance(view: View) {
        val solteZoFileList = File(Environment.getExternalStorageDirectory(), "GAME_BOOSTER_DEVELOPER")
        if (solteZoFileList.isDirectory) {
            view.setOnClickListener(object: View.OnClickListener {
                var count = 0
                override fun onClick(v: View) {
                    // count belongs to this listener and is never reset, so taps 1 to 10 do
                    // nothing and every tap from the 11th on starts the activity again.
                    if (++count > 10) {
                        val intent = Intent(v.context, DeveloperActivity::class.java)
                        v.context.startActivity(intent)
                    }

                }
            })
        }
    }
}
