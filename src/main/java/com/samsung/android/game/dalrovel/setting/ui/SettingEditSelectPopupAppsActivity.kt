/*
 * Lets the user select popup apps. onCreate binds the lazily built layout and asks the view model
 * to load packages, flagging whether any state was restored. It then observes the view model's
 * state. updateSelectedCount switches the title between a count-based plural and the default
 * title, shows or hides the selection header and list, and syncs the done button with
 * hasSelection. The options menu holds two actions in group 196608 that are visible only in
 * landscape; in landscape the bottom bar is hidden instead. invalidateOptionsMenu is used to
 * re-run that check. onDestroy tells the view model the activity finished and empties both
 * adapters.
 */
package com.samsung.android.game.dalrovel.setting.ui

import androidx.recyclerview.widget.ListAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import app.border.UiEventHandler
import app.dalrovel.flow.ObserverWrapper
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.log.GameLog
import app.log.LogUtil
import app.dalrovel.flow.SettingMenuItemClickListener
import app.dalrovel.flow.SettingClickListener
import app.dalrovel.flow.PopupAppsViewFactory
import app.dalrovel.flow.DelayedRunnable
import app.binding.SettingEditSelectPopupAppsBinding
import app.settings.ActivityFinishedEvent
import app.settings.LoadPackagesEvent
import app.settings.SelectedPopupAppsViewModel

class SettingEditSelectPopupAppsActivity : Hilt_SettingEditSelectPopupAppsActivity() {
    companion object {
        const val zeroDefault = 0

        // Fades the view in or out, then applies the visibility
        @JvmStatic
        fun animateVisibility(view: View, visibility: Int) {
            // Duration 0 makes the alpha change immediate: GONE maps to alpha 0, and any other
            // value maps to 1. DelayedRunnable receives the target visibility as the end action.
            view.animate().alpha(if (visibility == View.GONE) 0.0f else 1.0f).setDuration(0L)
                .withEndAction(DelayedRunnable(visibility, 0, view))
        }
    }

    var stateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Read by updateSelectedCount and by both menu callbacks to enable the done controls; its
     * value is not derived from the count passed in.
     */
    var hasSelection = false

    val viewModel: SelectedPopupAppsViewModel by viewModels()
    val bindingLazy = lazy(PopupAppsViewFactory(this, 0))
    /**
     * toolsAdapter and bannerAdapter come from the same factory with arguments 1 and 2, and both
     * are used as ListAdapter when cleared.
     */
    @JvmField val toolsAdapter = lazy(PopupAppsViewFactory(this, 1))
    @JvmField val bannerAdapter = lazy(PopupAppsViewFactory(this, 2))

    fun onCreateInternal(bundle: Bundle?) {
        super.onCreate(bundle)
        val holder = componentManagerImpl().savedStateHandleHolder
        stateHandleHolder = holder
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

    /**
     * Example: count 3 selects the plural form for 3 and shows the header and list; count 0 or any
     * negative value restores the default title, hides both views and clears the banner adapter.
     */
    fun updateSelectedCount(count: Int) {
        val binding = bindingLazy.value as SettingEditSelectPopupAppsBinding
        if (count > 0) {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            val quantityString = resources.getQuantityString(2131886083, count, count)
            applyTitle(quantityString)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            animateVisibility(binding.selectionHeader, View.VISIBLE)
            animateVisibility(binding.selectionList, View.VISIBLE)
        } else {
            val string = getString(2132017237)
            applyTitle(string)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            animateVisibility(binding.selectionHeader, View.GONE)
            animateVisibility(binding.selectionList, View.GONE)
            (bannerAdapter.value as ListAdapter<*, *>).submitList(null)
        }
        // Makes onPrepareOptionsMenu run again so the done menu item follows hasSelection.
        invalidateOptionsMenu()
        val doneButton = binding.doneButton
        // Follows hasSelection, not count, so count 2 with hasSelection false still leaves the
        // button disabled at alpha 0.4.
        doneButton.isEnabled = hasSelection
        doneButton.alpha = if (hasSelection) 1.0f else 0.4f
        if (hasSelection) {
            doneButton.setOnClickListener(SettingClickListener(this, 1))
            return
        }
        // With the listener removed, a tap does nothing while hasSelection is false.
        doneButton.setOnClickListener(null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val lazyBinding = bindingLazy
        applySideMargins((lazyBinding.value as SettingEditSelectPopupAppsBinding).parentLayout)
        applyContentMargins((lazyBinding.value as SettingEditSelectPopupAppsBinding).contentLayout)
        // Re-runs onPrepareOptionsMenu so that the landscape-only menu group and the bottom bar
        // swap after a rotation.
        invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "onCreate:")
        onCreateInternal(savedInstanceState)
        // This is null only when there is no saved bundle, because getInt returns 0 when the key
        // is absent; firstLaunch therefore tracks whether any state was restored.
        val prevUiMode = savedInstanceState?.getInt("prev_ui_mode")
        val binding = bindingLazy.value as SettingEditSelectPopupAppsBinding
        setContentView(binding.root)
        val string = getString(2132017237)
        applyTitle(string)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        applySideMargins(binding.parentLayout)
        applyContentMargins(binding.contentLayout)
        val firstLaunch = prevUiMode == null
        GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "initData:")
        viewModel.handleIntent(LoadPackagesEvent(firstLaunch))
        val uiState = viewModel._stateFlowLiveData
        uiState.observe(this, ObserverWrapper(UiEventHandler(13, this), 1))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "onCreateOptionsMenu")
        // Both items share group 196608 so onPrepareOptionsMenu can show or hide them together;
        // the done item gets id 1 so it can be found later by id.
        val editItemOrder = menu.add(196608, 0, 0, 2132017240)
        editItemOrder.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        editItemOrder.setOnMenuItemClickListener(SettingMenuItemClickListener(this, 0))
        val done = menu.add(196608, 1, 0, 2132017242)
        done.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Sets the initial state only; onPrepareOptionsMenu refreshes it on every invalidation.
        done.setEnabled(hasSelection)
        done.setOnMenuItemClickListener(SettingMenuItemClickListener(this, 1))
        return true
    }

    override fun onDestroy() {
        GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "onDestroy:")
        onDestroyInternal()
        viewModel.handleIntent(ActivityFinishedEvent.INSTANCE)
        (toolsAdapter.value as ListAdapter<*, *>).submitList(null)
        (bannerAdapter.value as ListAdapter<*, *>).submitList(null)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val orientation = resources.configuration.orientation
        // In landscape the menu group is shown and the bottom bar is GONE; in portrait the group
        // is hidden and the bar is VISIBLE, so the actions appear in exactly one of the two
        // places.
        val isLand = orientation == Configuration.ORIENTATION_LANDSCAPE
        LogUtil.log("onPrepareOptionsMenu orientation-Land=", "SettingEditSelectPopupAppsActivity", isLand)
        menu?.setGroupVisible(196608, isLand)
        (bindingLazy.value as SettingEditSelectPopupAppsBinding).bottomBar.visibility = if (isLand) View.GONE else View.VISIBLE
        menu?.findItem(1)?.setEnabled(hasSelection)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "onSaveInstanceState:")
        // Read back in onCreate, where its presence marks the activity as restored rather than
        // freshly launched.
        outState.putInt("prev_ui_mode", resources.configuration.uiMode)
    }
}
