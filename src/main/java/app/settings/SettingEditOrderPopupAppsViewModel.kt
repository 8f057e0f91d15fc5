/*
 * Holds the popup apps for the reorder screen. The list is loaded on a background coroutine at
 * creation and again on LoadPackagesEvent. UpdateAllEvent reorders the loaded apps to a new
 * package order and saves that order to the local repository.
 */
package app.settings

import app.device.LocalRepository
import app.navigationbar.MultiWindowHelper
import app.livedata.DefaultValueLiveData
import app.log.GameLog
import app.model.PopupAppsItemInfo
import app.util.ContextUtils
import app.popup.PopupAppsConstants
import android.content.ComponentName
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "SettingEditOrderPopupAppsViewModel"

class SettingEditOrderPopupAppsViewModel(
    val localRepository: LocalRepository,
    val multiWindowHelper: MultiWindowHelper,
) : ViewModel() {

    val popupAppsState = DefaultValueLiveData(EmptyPopupApps)

    init {
        GameLog.debugWithTag(TAG, "init:")
        this.viewModelScope.launch(Dispatchers.Default) { loadPopupApps() }
    }

    fun getFilteredApps(): Set<ComponentName> {
        // Multi-window apps minus the excluded packages; toSet drops duplicate component names.
        return (multiWindowHelper.getMultiWindowApps() as List<ComponentName>).filterNot { PopupAppsConstants.EXCLUDED_PACKAGES.contains(it.packageName) }.toSet()
    }

    fun handleIntent(intent: ContextUtils) {
        val state = popupAppsState
        when (intent) {
            is LoadPackagesEvent -> {
                // The state is reset to EmptyPopupApps before the reload is launched.
                state.setValue(EmptyPopupApps)
                this@SettingEditOrderPopupAppsViewModel.viewModelScope.launch(Dispatchers.Default) { loadPopupApps() }
            }
            is UpdateAllEvent -> {
                val list = intent.list
                val cur = state.getValue() as PopupAppsStatus
                if (cur is PopupAppsState) {
                    //새 목록 순서에 맞춰 현재 상태의 앱들의 순서를 갱신
                    val updatedApps = list.mapIndexedNotNull { index, packageName ->
                        (cur.apps as List<PopupAppsItemInfo>).find { it.packageName == packageName }?.let { PopupAppsItemInfo.copy(it, index, 0) }
                    }
                    GameLog.debugWithTag(TAG, "updateStateWithNewOrder: updating state with ${updatedApps.size} apps")
                    state.postValue(PopupAppsState(ArrayList(updatedApps)))
                }
                // The order is saved even when no PopupAppsState is loaded, in which case the
                // state is left unchanged.
                localRepository.saveAppList(ArrayList(list as List<String>))
            }
        }
    }
}
