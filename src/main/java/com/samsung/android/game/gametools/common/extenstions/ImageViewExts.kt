/*
 * Sets up an ImageView for a pop-up window shortcut: it parses a flattened component name, then
 * sets the app label as tooltip and accessibility text and loads the app icon through Glide.
 */
package com.samsung.android.game.gametools.common.extenstions

import android.content.ComponentName
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.functions.getApplicationIcon
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.GlideApp

fun ImageView.setPopupWindowIcon(context: Context, settingValue: String) {
    // A string that does not parse as a component leaves the view untouched.
    ComponentName.unflattenFromString(settingValue)?.let { componentName ->
        try {
            context.packageManager.let {
                val appLabel =
                    it.getApplicationLabel(it.getApplicationInfo(componentName.packageName, 0))
                tooltipText = appLabel
                contentDescription =
                    "${context.getString(R.string.DREAM_GH_TMBODY_POP_UP_PANEL)}, $appLabel, ${
                        context.getString(R.string.DREAM_GH_TBBODY_DOUBLE_TAP_TO_OPEN_APP_AS_A_POP_UP)
                    }"
            }
            GlideApp.with(context)
                .load(context.getApplicationIcon(componentName))
                .into(this)
            // Any failure above, such as a package that is not installed, skips this step, so the
            // view keeps its previous visibility.
            this.visibility = View.VISIBLE
        } catch (t: Throwable) {
            TLog.e(t)
        }
    }
}
