/*
 * Lets the user pick components for the popup panel. onCreate posts DispatchTask(10) to a
 * background handler, makes the lazily built PopupPanelBinding the content view and starts in the
 * progress state. selectedComponents holds the chosen entries, and saveSelectedComponents writes
 * them to SharedPrefs with a flag marking the choice as made by the user. Each time the activity
 * becomes top-resumed it runs a SimpleTask built around PopupPanelTask(0).
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.samsung.android.game.gametools.common.utility.SimpleTask
import app.binding.PopupPanelBinding
import app.boost.SharedPrefs
import app.border.UiEventHandler
import app.dalrovel.flow.PopupAppsAdapter
import app.dalrovel.flow.PopupPanelTask
import app.dalrovel.flow.ToolbarActivity
import app.log.GameLog
import app.log.LogUtil
import app.support.CommonUtils
import app.tasks.DispatchTask
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.StringJoiner

class SettingPopupPanelActivity : ToolbarActivity() {
    @JvmField val selectedComponents = ArrayList<String>()
    @JvmField val orderedComponents = LinkedHashSet<String>()
    @JvmField var saving: Boolean = false
    /**
     * All three lazies wrap PopupPanelTask with selectors 1, 2 and 3. binding is cast to
     * PopupPanelBinding and configController to PopupAppsAdapter where they are used.
     */
    @JvmField val toolbarHelper = lazy(PopupPanelTask(this, 1))
    @JvmField val configController = lazy(PopupPanelTask(this, 2))
    @JvmField val binding = lazy(PopupPanelTask(this, 3))

    fun saveSelectedComponents() {
        val components = selectedComponents
        // The by-user flag is written before the list, and both use this activity as context.
        SharedPrefs.putBoolean(this, "key_selected_component_array_by_user", true)
        SharedPrefs.putStringList(this, "key_selected_component_array", components)
        val stringJoiner = StringJoiner(";")
        val iterator = components.iterator()
        while (iterator.hasNext()) {
            val component = iterator.next()
            // Each entry must contain '/', since indexOf returns -1 otherwise and substring(0, -1)
            // throws. For example, "pkg.a/pkg.a.Main" adds "pkg.a" to the log line.
            stringJoiner.add(component.substring(0, component.indexOf("/")))
        }
        GameLog.debugWithTag("SettingPopupPanelActivity", "saveSelectedPkg: ${components.size}, $stringJoiner")
    }

    fun setProgressVisible(visible: Boolean) {
        LogUtil.debugState("showProgressBar: ", "SettingPopupPanelActivity", visible)
        val binding = this.binding.value as PopupPanelBinding
        // Showing progress removes the content with GONE. Hiding progress uses INVISIBLE, so the
        // progress views keep their space in the layout.
        if (visible) {
            binding.content.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            binding.progressMessage.visibility = View.VISIBLE
        } else {
            binding.progressMessage.visibility = View.INVISIBLE
            binding.progressBar.visibility = View.INVISIBLE
            binding.content.visibility = View.VISIBLE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        GameLog.debugWithTag("SettingPopupPanelActivity", "onConfigurationChanged: orientation: ${newConfig.orientation}")
        // The title, the margins and the adapter items are all reapplied on every configuration
        // change.
        super.applyTitleRes(2132017340)
        super.applySideMargins((binding.value as PopupPanelBinding).container)
        (configController.value as PopupAppsAdapter).refreshItems()
    }

    override fun onCreate(bundle: Bundle?) {
        GameLog.debugWithTag("SettingPopupPanelActivity", "onCreate:")
        super.onCreate(bundle)
        // Posted before the content view is set, so it runs on the background handler while the
        // progress views are showing.
        CommonUtils.postToBackgroundHandler(DispatchTask(10, this))
        super.applyTitleRes(2132017340)
        val binding = this.binding.value as PopupPanelBinding
        setContentView(binding.root)
        super.applySideMargins(binding.container)
        setProgressVisible(true)
    }

    override fun onResume() {
        super.onResume()
        GameLog.debugWithTag("SettingPopupPanelActivity", "onResume")
        GameLog.debugWithTag("SAToolsUtil", "strScreenID = 510")
    }

    override fun onTopResumedActivityChanged(isTopResumedActivity: Boolean) {
        super.onTopResumedActivityChanged(isTopResumedActivity)
        LogUtil.infoState("onTopResumedActivityChanged: ", "SettingPopupPanelActivity", isTopResumedActivity)
        if (isTopResumedActivity) {
            // run() starts the task only when the activity gains top-resumed state. Its result
            // goes to UiEventHandler(14, this).
            SimpleTask(PopupPanelTask(this, 0), { UiEventHandler(14, this).invoke(it) }, 1).run()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun moveElement(activity: SettingPopupPanelActivity, list: ArrayList<Any>, fromIndex: Int, toIndex: Int) {
            // The element at fromIndex moves to toIndex, and the elements between them shift one
            // step toward fromIndex. For example, [A,B,C,D] with fromIndex=0 and toIndex=2 becomes
            // [B,C,A,D]. Both indices must be in range and must differ. When fromIndex equals
            // toIndex, the loop walks past the target and goes out of bounds.
            val step = if (fromIndex < toIndex) 1 else -1
            // Backward moves work the same way. For example, [A,B,C,D] with fromIndex=3 and
            // toIndex=1 collects [C,B,D] and writes it to slots 3, 2 and 1, which gives [A,D,B,C].
            val reordered = ArrayList<Any>()
            var index = fromIndex + step
            reordered.add(list.get(index))
            while (index != toIndex) {
                index += step
                reordered.add(list.get(index))
            }
            // The moved element is appended last, so it lands in toIndex, and the write-back
            // covers |toIndex − fromIndex| + 1 slots starting at fromIndex.
            reordered.add(list.get(fromIndex))
            var targetIndex = fromIndex
            val iterator = reordered.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                list[targetIndex] = element
                targetIndex += step
            }
        }
    }
}
