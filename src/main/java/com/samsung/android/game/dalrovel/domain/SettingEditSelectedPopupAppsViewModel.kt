/*
 * Backs the screen for choosing popup apps, keeping the state plus an original list, a selected
 * list and an available list. Loading, checking an available app and removing a selected app each
 * launch a job on the Default dispatcher that receives this view model. Saving persists the
 * package names of the current selected list, and finishing the activity resets the state to
 * loading.
 */
package com.samsung.android.game.dalrovel.domain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import customize.ActivityFinished
import customize.AvailableAppsItemStateChanged
import customize.ChangeAvailableAppStateJob
import customize.LoadPopupPackages
import customize.LoadSelectedPopupAppsJob
import customize.PopupAppsLoading
import customize.RemoveSelectedAppJob
import customize.SaveSelectedApps
import customize.SelectedAppsItemRemoved

import app.device.LocalRepository

import app.log2.AppLog

import app.navigationbar.MultiWindowHelper

import popup.PopupAppsIntent

import popupapps.PopupAppItem

import java.util.ArrayList

import state.MutableObservableState
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

class SettingEditSelectedPopupAppsViewModel(
    val localRepository: LocalRepository,
    val multiWindowHelper: MultiWindowHelper,
) : ViewModel() {
    val state = MutableObservableState(PopupAppsLoading, 0)
    /**
     * A plain mutable list that serves as the baseline for `isDifferentWithOriginList`.
     */
    val originalList = ArrayList<PopupAppItem>()
    val selectedList = MutableStateFlow<List<PopupAppItem>>(emptyList())
    val availableList = MutableStateFlow<List<PopupAppItem>>(emptyList())

    init {
        AppLog.debug(TAG, "init:")
    }

    fun processIntent(intent: PopupAppsIntent) {
        if (intent is LoadPopupPackages) {
            AppLog.debug(TAG, "PopupAppsIntent: LoadPackages")
            // The intent's `reload` flag is passed on to the job.
            viewModelScope.launch(Dispatchers.Default, block = LoadSelectedPopupAppsJob(intent.reload, this, null))
        } else if (intent is SaveSelectedApps) {
            // Reads the selected list's current value on the calling thread and keeps its order
            // when saving the package names.
            val packageNames = selectedList.value.map { it.packageName }
            localRepository.savePopupApps(packageNames)
        } else if (intent is AvailableAppsItemStateChanged) {
            val packageName = intent.packageName
            val isChecked = intent.isChecked
            AppLog.debug(TAG, "PopupAppsIntent: AvailableAppsItemStateChanged: $packageName: $isChecked")
            viewModelScope.launch(Dispatchers.Default, block = ChangeAvailableAppStateJob(this, packageName, isChecked, null))
        } else if (intent is SelectedAppsItemRemoved) {
            val packageName = intent.packageName
            AppLog.debug(TAG, "PopupAppsIntent: SelectedAppsItemRemoved: $packageName")
            viewModelScope.launch(Dispatchers.Default, block = RemoveSelectedAppJob(this, packageName, null))
        } else if (intent is ActivityFinished) {
            AppLog.debug(TAG, "PopupAppsIntent: ActivityFinished")
            // Only the state is reset here; no job is launched.
            state.update(PopupAppsLoading)
        }
    }

    /**
     * A size mismatch returns true at once; otherwise entries are compared by `componentName`
     * position by position, so [A, B] against [B, A] is true, while two empty lists give false.
     */
    private fun isDifferentWithOriginList(list: List<PopupAppItem>): Boolean {
        if (list.size != originalList.size) {
            AppLog.debug(TAG, "isDifferentWithOriginList: true")
            return true
        }
        var isDifferent = false
        var index = 0
        while (index < originalList.size) {
            if (originalList[index].componentName != list[index].componentName) {
                isDifferent = true
                break
            }
            index++
        }
        AppLog.debug(TAG, "isDifferentWithOriginList: $isDifferent")
        return isDifferent
    }

    companion object {
        private const val TAG = "SettingEditSelectedPopupAppsViewModel"
    }
}
