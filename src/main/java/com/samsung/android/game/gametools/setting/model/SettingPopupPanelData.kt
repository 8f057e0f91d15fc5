/*
 * Holds one selectable activity for the pop-up panel setting. It stores the activity's component,
 * a display label loaded once from the package manager, and a checked flag that setData derives
 * from a list of flattened component names.
 */
package com.samsung.android.game.gametools.setting.model

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

import com.samsung.android.game.gametools.common.logger.TLog

data class SettingPopupPanelData(val context: Context, val componentName: ComponentName) {
    companion object {
        const val TAG = "SettingPopupPanelData"
    }

    val title: CharSequence
    var isChecked: Boolean = false

    init {
        // If the activity cannot be found, the error is logged and the title falls back to an
        // empty string, so construction does not fail.
        title = try {
            val pm = context.packageManager
            pm.getActivityInfo(componentName, 0).loadLabel(pm).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            TLog.e(TAG, e)
            ""
        }
    }

    fun getFlattenComponentName(): String {
        return componentName.flattenToString()
    }

    fun setData(selectedList: ArrayList<String>) {
        // An entry that unflattenFromString cannot parse gives null and never matches. isChecked
        // is overwritten each call, so an empty list clears it.
        isChecked = selectedList.any {componentName == ComponentName.unflattenFromString(it)}
    }
}
