/*
 * Manages the reorder screen for popup apps. The ordered list is loaded on the Default dispatcher
 * at construction and again on each `LoadPopupPackages`, which first resets the state to loading.
 * `PopupAppsOrderChanged` rewrites the in-memory list and then persists the new order of package
 * names.
 */
package com.samsung.android.game.dalrovel.domain

import android.content.ComponentName

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import config.PopupAppsBlocklist

import customize.LoadOrderedPopupAppsJob
import customize.LoadPopupPackages
import customize.PopupAppsLoaded
import customize.PopupAppsLoading
import customize.PopupAppsOrderChanged
import app.settings.PopupAppsState

import app.device.LocalRepository

import app.log2.AppLog

import app.navigationbar.MultiWindowHelper

import popup.PopupAppsIntent

import state.MutableObservableState
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class SettingEditOrderPopupAppsViewModel(
    val localRepository: LocalRepository,
    val multiWindowHelper: MultiWindowHelper,
) : ViewModel() {
    /**
     * Starts as `PopupAppsLoading`.
     */
    val state = MutableObservableState(PopupAppsLoading, 0)

    init {
        AppLog.debug("SettingEditOrderPopupAppsViewModel", "init:")
        viewModelScope.launch(Dispatchers.Default, block = LoadOrderedPopupAppsJob(this, null))
    }

    // Launchable activities whose package is not in the popup apps blocklist.
    private fun filteredLaunchableActivities(): Set<ComponentName> {
        val activities = multiWindowHelper.launchableActivities()
        // Activities whose package appears in `PopupAppsBlocklist.packages` are dropped before the
        // result is returned.
        return C4.p_2.d1(activities.filter { !PopupAppsBlocklist.packages.contains(it.packageName) })
    }

    fun processIntent(intent: PopupAppsIntent) {
        if (intent is LoadPopupPackages) {
            state.update(PopupAppsLoading)
            viewModelScope.launch(Dispatchers.Default, block = LoadOrderedPopupAppsJob(this, null))
        } else if (intent is PopupAppsOrderChanged) {
            val newOrder = intent.newOrder
            // The state is updated before the order is saved; the save runs even when the state is
            // not loaded.
            updateStateWithNewOrder(newOrder)
            localRepository.savePopupApps(newOrder)
        }
    }

    /**
     * Acts only when the state is `PopupAppsLoaded`. Names missing from the current apps are
     * skipped, but their index still counts: for apps A and B and new order [B, X, A], B gets
     * order 0 and A gets order 2.
     */
    private fun updateStateWithNewOrder(newOrder: List<String>) {
        val currentState = state.current() as PopupAppsState
        if (currentState is PopupAppsLoaded) {
            val reordered = newOrder.mapIndexedNotNull { index, packageName ->
                currentState.apps.firstOrNull { it.packageName == packageName }?.copy(order = index)
            }
            AppLog.debug(
                "SettingEditOrderPopupAppsViewModel",
                "updateStateWithNewOrder: updating state with " + reordered.size + " apps",
            )
            state.update(PopupAppsLoaded(reordered))
        }
    }
}
