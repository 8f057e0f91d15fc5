/*
 * Builds the floating menu from the saved menu preferences and publishes it with the anchor and
 * menu type. Each saved entry is resolved either against the feature registry (type 0) or against
 * the installed launcher activities (type 1). Resolved entries become FloatingMenuItemInfo values
 * that keep their saved index. Saved apps that are no longer found are removed from preferences in
 * the background. The list is logged, sorted when it has more than one element, and posted to
 * model.menuPositionState as an InitFloatingMenuEvent.
 */
package app.floatingmenu2

import android.content.Intent
import android.graphics.PointF
import app.action.ActionLog
import app.device.PopupItemRemover
import app.dalrovel.flow.SortComparator
import app.log.GameLog
import app.model.FloatingMenuItemInfo
import app.model.PopupAppEntry
import app.model.ToolsItem
import java.util.StringJoiner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FloatingMenuLoader(
    private val menuType: Int,
    private val model: FloatingPresenterModel,
    private val anchor: PointF?,
) {
    suspend fun load(scope: CoroutineScope) {
        val preferences = model.preferences
        val packageManager = model.localStore.appContext.packageManager
        val mainIntent = Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER")
        // Queried once per load, and the result is searched again for each popup app entry below.
        val launcherList = packageManager.queryIntentActivities(mainIntent, 0)
        val floatingItems = ArrayList<FloatingMenuItemInfo>()
        val menuItems = preferences.getFloatingMenuList()
        for (item in menuItems) {
            val str = item.keyName
            // Entries whose type is neither 0 nor 1 are skipped and are not removed.
            when (item.type) {
                0 -> {
                    // Missing resource ids fall back to (0, 0), so the tool is still shown rather
                    // than dropped.
                    val res = ActionLog.getResourceIds(str) ?: Pair(0, 0)
                    val definition = model.featureRegistry.getFeature(str)
                    // A tool is left out, but kept in preferences, when the registry has no
                    // definition for it or its available state is false or null.
                    if (definition != null && definition.availableState.value == true) {
                        GameLog.debugWithTag("FloatingPresenterModel", "handleShowFloatingMenu: Tool feature added: " + str)
                        val enabled = model.isFeatureEnabled(Pair(str, definition))
                        val toolsItem = ToolsItem(res.first, res.second, str, enabled)
                        floatingItems.add(FloatingMenuItemInfo(item.index, toolsItem))
                    }
                }
                1 -> {
                    // Matches by package name only, and the first launcher activity of that
                    // package supplies both the label and the activity name.
                    val resolveInfo = launcherList.firstOrNull { it.activityInfo.packageName == str }
                    if (resolveInfo != null) {
                        GameLog.debugWithTag("FloatingPresenterModel", "handleShowFloatingMenu: Popup app added: " + str)
                        val popupAppEntry = PopupAppEntry(str, resolveInfo.loadLabel(packageManager).toString(), resolveInfo.activityInfo.name)
                        floatingItems.add(FloatingMenuItemInfo(item.index, popupAppEntry))
                    } else {
                        // The removal runs on a fresh scope and is not awaited, so this load
                        // finishes without the entry and the stored list changes afterwards.
                        GameLog.infoWithTagDirect("FloatingPresenterModel", "handleShowFloatingMenu: app is uninstalled: " + str)
                        // Drop the entry of an app that is no longer installed.
                        CoroutineScope(preferences.ioDispatcher).launch(block = PopupItemRemover(preferences, str, null, 0) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
        }
        GameLog.infoWithTagDirect("FloatingPresenterModel", "handleShowFloatingMenu: list size: " + floatingItems.size)
        // Builds a log line such as [keyA,App B] from tool keys and app names, and an empty list
        // logs [].
        val stringJoiner = StringJoiner(",", "[", "]")
        for (floatingMenuItemInfo in floatingItems) {
            stringJoiner.add(
                when (val entry = floatingMenuItemInfo.item) {
                    is ToolsItem -> entry.featureKey
                    is PopupAppEntry -> entry.appName
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }
        GameLog.infoWithTagDirect("FloatingPresenterModel", "handleShowFloatingMenu: list item: " + stringJoiner.toString())
        // Sorting is skipped for empty or single-item lists.
        if (floatingItems.size > 1) {
            floatingItems.sortWith(SortComparator(5))
        }
        // Each item keeps its preference index, so the comparator can order by it.
        // Posted (the load runs on the model's background scope, where setValue throws; the editor's loader posts its list too)
        model.menuPositionState.postValue(InitFloatingMenuEvent(anchor, menuType, floatingItems))
    }
}
