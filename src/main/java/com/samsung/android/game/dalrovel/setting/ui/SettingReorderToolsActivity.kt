/*
 * Shows the gaming tools in a reorderable list and keeps it in step with a view model. On creation
 * it sets up the layout and starts collecting the view model's tools flow on a background scope.
 * Each new list is posted to the list view unless isItemMoved is set. When the night-mode bit of
 * the configuration flips, the adapter is cleared and a copy of its list is posted again through a
 * ReorderTask, together with the earlier moved flag. onDestroy cancels the scope, which ends the
 * collection.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import app.binding.RecyclerListBinding
import app.dalrovel.flow.ReorderToolsProvider
import app.list.ReorderToolsAdapter
import app.support.CommonUtils
import app.dalrovel.flow.DragTouchCallback
import app.dalrovel.flow.ReorderTask
import com.samsung.android.game.dalrovel.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.log.GameLog
import app.settings.ReorderToolsViewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Activity for reordering gaming tools.
 */
@AndroidEntryPoint
class SettingReorderToolsActivity : Hilt_SettingReorderToolsActivity() {

    /**
     * Night mode as read in onCreate; onConfigurationChanged compares the new configuration
     * against it to detect a theme switch, then updates it.
     */
    private var isDarkMode = false

    @JvmField
    val viewModel = viewModels<ReorderToolsViewModel>()

    /**
     * Background scope for the tools collection; the SupervisorJob keeps one failed child from
     * cancelling the whole scope, and onDestroy cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    val adapterHolder by lazy { ReorderToolsProvider(this, 0).invoke() as ReorderToolsAdapter }

    /**
     * While true, lists emitted by the view model are skipped in onCreate's collector, so the
     * adapter keeps the order on screen; the theme refresh resets it and hands the old value to
     * ReorderTask.
     */
    @JvmField
    val isItemMoved = AtomicBoolean(false)

    @JvmField
    val gestureCallback = DragTouchCallback(this, 1)

    private val binding by lazy { ReorderToolsProvider(this, 1).invoke() as RecyclerListBinding }

    override fun onCreate(b: Bundle?) {
        GameLog.debugWithTag(TAG, "onCreate:")
        super.onCreate(b)
        isDarkMode = CommonUtils.isDarkMode(this)

        applyTitleRes(R.string.title_gaming_tools_reorder)
        val binding = this.binding
        setContentView(binding.rootView)
        applySideMargins(binding.recyclerViewList)
        applyContentMargins(binding.viewDivider)

        GameLog.debugWithTag(TAG, "initData: size of list: ${viewModel.value.tools.value.size}")
        scope.launch {
            viewModel.value.tools.collect { tools ->
                if (!isItemMoved.get()) {
                    // collect runs on Dispatchers.Default, so submitList is posted to run on the
                    // view's thread.
                    binding.recyclerViewList.post { adapterHolder.submitList(tools) }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        orientation = newConfig.orientation
        applySideMargins(binding.recyclerViewList)
        applyContentMargins(binding.viewDivider)
        // Check for theme changes (dark mode switch)
        val isDarkModeNow = (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val wasDarkMode = isDarkMode
        val isDarkModeChanged = wasDarkMode != isDarkModeNow
        if (isDarkModeChanged) {
            GameLog.infoWithTag(TAG, "isDarkModeChanged: prev=$wasDarkMode, new=$isDarkModeNow")
            isDarkMode = isDarkModeNow
        }

        if (isDarkModeChanged) {
            GameLog.infoWithTag(TAG, "refreshAdapterForThemeChange: refreshing tools list for theme change")
            GameLog.debugWithTag(TAG, "refreshAdapterForThemeChange: current isItemMoved = ${isItemMoved.get()}")
            val wasItemMoved = isItemMoved.get()

            isItemMoved.set(false)

            // Get the current list before clearing the adapter
            val currentList = adapterHolder.currentList
            // The copy keeps the items after submitList(null) below empties the adapter.
            val copiedList = ArrayList(currentList)
            GameLog.debugWithTag(TAG, "refreshAdapterForThemeChange: saving current list with ${copiedList.size} items")

            // Emptying the list first means the copy arrives as new items rather than as an
            // unchanged list, so its rows are bound again under the new theme.
            adapterHolder.submitList(null) // Clear the adapter
            binding.recyclerViewList.post(ReorderTask(this, copiedList, wasItemMoved))
        }
    }

    override fun onDestroy() {
        GameLog.debugWithTag(TAG, "onDestroy:")
        super.onDestroy()
        scope.cancel()
    }

    companion object {
        const val defaultFlag = 0
        const val defaultCode = 0
        private const val TAG = "ReorderToolsActivity"
    }
}
