/*
 * Backs the popup app selection screen. `handleIntent` turns UI events into work: loading and
 * selection changes run on `Dispatchers.Default` inside `viewModelScope`, while submit and finish
 * act right away. Two StateFlows hold the available and the selected items. `originalList` holds
 * the selection from the last full load, and each update posts an event to `_stateFlowLiveData`
 * saying whether the selection differs from it. A full load must run before selection changes can
 * succeed, because updates look packages up in `availableFlow`.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.LocalRepository
import app.model.PopupAppsItemInfo
import app.log.GameLog
import app.navigationbar.MultiWindowHelper
import app.livedata.DefaultValueLiveData
import app.util.ContextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// 日志标签
private const val CLSS = "SettingEditSelectedPopupAppsViewModel"

class SelectedPopupAppsViewModel(
    internal val localRepository: LocalRepository,
    internal val multiWindowHelper: MultiWindowHelper,
) : ViewModel() {
    /**
     * Starts empty and is reset to `EmptyPopupApps` when the activity finishes.
     */
    internal val _stateFlowLiveData =
        DefaultValueLiveData(EmptyPopupApps)

    // 保存组件原始排序信息
    internal val originalList = mutableListOf<PopupAppsItemInfo>()

    // 使用 StateFlow 存储处理后的应用数据
    internal val selectedFlow =
        MutableStateFlow<List<PopupAppsItemInfo>>(emptyList())
    /**
     * Items here are shared objects, and `updateSelection` changes their `isSelected` in place.
     */
    internal val availableFlow =
        MutableStateFlow<List<PopupAppsItemInfo>>(emptyList())

    init {
        GameLog.debugWithTag(
            CLSS,
            "init:"
        )
    }

    /**
     * Events are told apart with `is` checks; an argument matching none of them is ignored.
     */
    fun handleIntent(popupAppsIntent: ContextUtils) {
        if (popupAppsIntent is LoadPackagesEvent) {
            val intent = popupAppsIntent
            val isInitRequired = intent.isInitRequired
            GameLog.debugWithTag(
                CLSS,
                "PopupAppsIntent: LoadPackages"
            )
            viewModelScope.launch(Dispatchers.Default) {
                loadPopupApps(isInitRequired)
            }
        } else if (popupAppsIntent is SubmitItemsEvent) {
            val newPopupAppsList =
                selectedFlow.value.map { it.packageName }

            // Runs on the caller's thread and saves package names only, so the stored order is the
            // list order of `selectedFlow`.
            localRepository.saveAppList(ArrayList(newPopupAppsList))
        } else if (popupAppsIntent is AppCheckedChangedEvent) {
            val intent = popupAppsIntent
            val pkgName = intent.packageName
            val isChecked = intent.isChecked
            GameLog.debugWithTag(
                CLSS,
                "PopupAppsIntent: AvailableAppsItemStateChanged: $pkgName: $isChecked"
            )
            viewModelScope.launch(Dispatchers.Default) {
                updateSelection(pkgName, isChecked)
            }
        } else if (popupAppsIntent is SelectedAppRemovedEvent) {
            val intent = popupAppsIntent
            val pkgName = intent.packageName

            GameLog.debugWithTag(
                CLSS,
                "PopupAppsIntent: SelectedAppsItemRemoved: $pkgName"
            )
            viewModelScope.launch(Dispatchers.Default) {
                removeSelected(pkgName)
            }
        } else if (popupAppsIntent is ActivityFinishedEvent) {
            GameLog.debugWithTag(
                CLSS,
                "PopupAppsIntent: ActivityFinished"
            )
            _stateFlowLiveData.postValue(EmptyPopupApps)
        }
    }

    private suspend fun removeSelected(packageName: String) {
        // Removing a selected app is the same as unchecking it in the available list.
        updateSelection(packageName, false)
    }

    // 更新选择
    private suspend fun updateSelection(packageName: String, isChecked: Boolean) {
        val availableItemInfo =
            availableFlow.value.find { it.packageName == packageName }
        // An unknown package is logged, and nothing changes in the flows or the LiveData.
        if (availableItemInfo == null) {
            GameLog.errorWithTag(
                CLSS,
                "[$packageName] invalid package name received!!"
            )
            return
        }
        // Changes the object held in `availableFlow`'s list, so the available list shows the new
        // state without a new emit.
        availableItemInfo.isSelected = isChecked
        val updatedList = selectedFlow.value.toMutableList()
        if (isChecked) {
            // A checked app is appended at the end, and only when it is not already present.
            if (updatedList.none { it.packageName == packageName }) {
                updatedList.add(availableItemInfo)
            }
        } else {
            updatedList.removeIf { it.packageName == packageName }
        }
        // Renumbers from 0 in list order. For example, removing b from [a,b,c] leaves a=0 and c=1.
        updatedList.forEachIndexed { index, appInfo -> appInfo.index = index }
        GameLog.debugWithTag(
            CLSS,
            "launch emit selectedItems:"
        )
        // Each item is copied through `PopupAppsItemInfo.copy` before the list is ordered by index
        // and emitted.
        val sortedList = updatedList.map { PopupAppsItemInfo.copy(it, 0, 2) }.sortedBy { it.index }
        selectedFlow.emit(sortedList)
        _stateFlowLiveData.postValue(
            UpdateSelectedAppsEvent(
                sortedList,
                isDifferentFromOrigin(updatedList)
            )
        )
    }

    internal fun isDifferentFromOrigin(selectedItems: List<PopupAppsItemInfo>): Boolean {
        var isDifferentWithOriginList = false
        // A different length means different, with no item check needed.
        if (selectedItems.size != originalList.size) {
            GameLog.debugWithTag(
                CLSS,
                "isDifferentWithOriginList: true"
            )
            return true
        }
        // Items are compared by position, so a reordering counts as a change: [a,b] against [b,a]
        // gives true, and two empty lists give false.
        for (i in originalList.indices) {
            // 比较组件内容而非对象引用
            if (originalList[i].componentName != selectedItems[i].componentName) {
                isDifferentWithOriginList = true
                break
            }
        }
        GameLog.debugWithTag(
            CLSS,
            "isDifferentWithOriginList: $isDifferentWithOriginList"
        )

        return isDifferentWithOriginList
    }
}
