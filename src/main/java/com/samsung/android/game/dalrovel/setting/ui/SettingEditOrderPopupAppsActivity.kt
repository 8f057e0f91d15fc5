/*
 * Shows a reorderable list of popup apps. The binding and the EditAppsAdapter are created lazily
 * through PopupAppsViewFactory2, and the screen state is observed from popupAppsState in the view
 * model. onCreate must run onCreateInternal first, which calls the base onCreate and prepares the
 * Hilt saved-state holder, before the binding is read and set as content. On a configuration
 * change, margins are reapplied. If dark mode has flipped, the adapter is emptied and a saved copy
 * of its list is posted back through the RecyclerView. onDestroy cancels the coroutine scope and
 * clears the holder.
 */
package com.samsung.android.game.dalrovel.setting.ui

import androidx.activity.result.contract.ActivityResultContracts
import app.list.EditAppsAdapter
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import app.border.UiEventHandler
import app.dalrovel.flow.ObserverWrapper
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import app.log.GameLog
import app.dalrovel.flow.DragAwareDividerDecoration
import app.dalrovel.flow.DragTouchCallback
import app.dalrovel.flow.PopupAppsViewFactory2
import app.events.DispatchRunnable
import app.support.CommonUtils
import app.binding.RecyclerPanelBinding
import app.settings.SettingEditOrderPopupAppsViewModel

class SettingEditOrderPopupAppsActivity : Hilt_SettingEditOrderPopupAppsActivity() {
    /**
     * Set in onCreateInternal and cleared in onDestroyInternal; it is nullable so teardown can
     * skip the clear when creation never reached that point.
     */
    var stateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Last known theme; onConfigurationChanged compares the current theme against it to decide
     * whether the list must be rebuilt.
     */
    var isDarkMode = false
    @JvmField
    var pendingFlag = false
    @JvmField
    var orderChanged = false
    @JvmField
    var contentHelper: DragAwareDividerDecoration? = null

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings; the whole
     * scope is cancelled in onDestroy.
     */
    val activityScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    val viewModel: SettingEditOrderPopupAppsViewModel by viewModels()
    @JvmField
    var lastIndex: Int = -1
    /**
     * Built on the first getPopupAdapter call, which casts the produced value to EditAppsAdapter;
     * the binding comes from the same factory class with argument 1.
     */
    val adapterLazy = lazy(PopupAppsViewFactory2(this, 0))
    @JvmField
    val launchAction = DragTouchCallback(this, 0)
    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, so it is
     * registered as a field initializer during construction.
     */
    @JvmField
    val pickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(2, this))
    val bindingLazy = lazy(PopupAppsViewFactory2(this, 1))

    companion object {
        const val defaultCode = 0
    }

    /**
     * The first call triggers the lazy factory, and every later call returns that same binding
     * instance.
     */
    fun binding(): RecyclerPanelBinding {
        return bindingLazy.value as RecyclerPanelBinding
    }

    fun getPopupAdapter(): EditAppsAdapter {
        return adapterLazy.value as EditAppsAdapter
    }

    fun onCreateInternal(bundle: Bundle?) {
        super.onCreate(bundle)
        val holder = componentManagerImpl().savedStateHandleHolder
        stateHandleHolder = holder
        // Extras are supplied only when the holder reports itself invalid; otherwise the holder
        // keeps what it already has.
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    fun onDestroyInternal() {
        super.onDestroy()
        val holder = stateHandleHolder
        if (holder != null) {
            holder.clear()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = newConfig.orientation
        applySideMargins(binding().rootView)
        applyContentMargins(binding().headerLayout)
        val dark = CommonUtils.isDarkMode(this)
        val wasDark = isDarkMode
        // Example: with isDarkMode false and the system now dark, prev=false and new=true, so
        // themeChanged is true; isDarkMode becomes true and the list is refreshed.
        val themeChanged = wasDark != dark
        if (themeChanged) {
            GameLog.infoWithTagDirect("SettingEditOrderPopupAppsActivity", "isDarkModeChanged: prev=$wasDark, new=$dark")
            isDarkMode = dark
        }
        if (themeChanged) {
            GameLog.infoWithTagDirect("SettingEditOrderPopupAppsActivity", "refreshAdapterForThemeChange: refreshing list for theme change")
            val currentList = getPopupAdapter().currentList
            // Copied before the adapter is cleared, because submitList(null) drops the adapter's
            // reference to its current rows.
            val list = currentList.toMutableList()
            getPopupAdapter().submitList(null)
            // The copy is handed to DispatchRunnable, which runs from the RecyclerView's message
            // queue after the null submission above.
            binding().recyclerViewList.post(DispatchRunnable(this, 1, list))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        GameLog.infoWithTagDirect("SettingEditOrderPopupAppsActivity", "onCreate:")
        onCreateInternal(savedInstanceState)
        val configuration = resources.configuration
        this.isDarkMode = CommonUtils.isDarkMode(this)
        applyTitle(getString(2132017173))
        val binding = binding()
        setContentView(binding.rootView)
        val clParent = binding.rootView
        applySideMargins(clParent)
        applyContentMargins(binding.headerLayout)
        GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "clParent: layoutParams?: ${clParent.layoutParams}")
        val uiState = viewModel.popupAppsState
        uiState.observe(this, ObserverWrapper(UiEventHandler(12, this), 1))
        // Resets the shared SelectionState position to -1 each time this activity is created.
        SelectionState.instance.setPosition(-1)
    }

    override fun onDestroy() {
        GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "onDestroy:")
        // Cancelled before the rest of teardown, so no coroutine from this scope keeps running
        // past destruction.
        activityScope.cancel()
        onDestroyInternal()
        getPopupAdapter().submitList(ArrayList<Any>())
    }

    override fun onResume() {
        GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "onResume:")
        super.onResume()
    }
}
