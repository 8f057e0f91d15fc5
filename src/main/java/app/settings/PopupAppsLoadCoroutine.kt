/*
 * Builds the popup app lists shown by two settings screens. It matches components that can run in
 * multi-window against the saved popup app list, which is made of package names with order
 * numbers. For the selection screen, the result goes into the ViewModel's flows, its original list
 * and its state LiveData. For the edit-order screen, only the saved apps that are still available
 * are posted, in saved order.
 */
package app.settings

import app.model.PopupAppsItemInfo
import app.popup.PopupAppsConstants

// 加载可用与已选的弹出应用，并把结果推送给界面
internal suspend fun SelectedPopupAppsViewModel.loadPopupApps(isInitRequired: Boolean) {
    // Without a rebuild, it reposts the flows' current contents and compares the current selection
    // with the last loaded one.
    if (!isInitRequired) {
        // 无需重建时，直接用当前列表刷新界面
        val currentAvailable = availableFlow.value.toList()
        val selectedPackages = selectedFlow.value.toList()
        val isDifferentFlow =
            isDifferentFromOrigin(selectedFlow.value)
        _stateFlowLiveData.postValue(
            UpdateAllPopupAppsListEvent(currentAvailable, selectedPackages, isDifferentFlow)
        )
        return  // 不再继续执行后面的重建逻辑
    }

    // 步骤1：获取可用组件并排除特殊应用
    val availablePackages = (multiWindowHelper.getMultiWindowApps() as List<android.content.ComponentName>)
        .filter { it.packageName !in PopupAppsConstants.EXCLUDED_PACKAGES }
        .toSet()

    // 步骤2：从本地仓库获取已保存的应用及其序号
    val manualApps = localRepository.getPopupAppsList()

    // 步骤3：包名交集匹配
    val matchedApps = manualApps.filter { dbItem ->
        availablePackages.any { it.packageName == dbItem.first }
    }

    // 已选组件及其保存的序号（找不到时为 0），按序号排序
    val selectedComponents = availablePackages.filter { info ->
        matchedApps.map { it.first }.contains(info.packageName)
    }.map { info ->
        Pair(info, matchedApps.firstOrNull { it.first == info.packageName }?.second ?: 0)
    }.sortedBy { it.second }

    // 步骤4：构建可用应用列表
    val availableItems = availablePackages.map { info ->
        PopupAppsItemInfo(
            info.packageName,
            -1,
            info,
            matchedApps.map { it.first }.contains(info.packageName)
        )
    }
    // A StateFlow skips notifying collectors when the new list equals the current one.
    availableFlow.emit(availableItems)

    // 步骤5：构建已选应用列表，并记录为原始列表
    val selectedItems = selectedComponents.map { (componentName, index) ->
        PopupAppsItemInfo(
            componentName.packageName,
            index,
            componentName,
            true
        )
    }.sortedBy { it.index }
    selectedFlow.emit(selectedItems)

    // Replaces the baseline that `isDifferentFromOrigin` compares against, which is why the post
    // below reports false.
    originalList.clear()
    selectedItems.forEach { originalList.add(it) }
    _stateFlowLiveData.postValue(
        UpdateAllPopupAppsListEvent(availableItems, selectedItems, false)
    )
}

// 编辑排序界面：已保存且仍可用的弹出应用，按保存的序号排列
internal suspend fun SettingEditOrderPopupAppsViewModel.loadPopupApps() {
    val availablePackages = getFilteredApps()
    // Saved packages with no matching filtered app are dropped by `mapNotNull`.
    val apps = localRepository.getPopupAppsList().mapNotNull { (packageName, index) ->
        availablePackages.firstOrNull { it.packageName == packageName }?.let { PopupAppsItemInfo(packageName, index, it, true) }
    }.sortedBy { it.index }
    popupAppsState.postValue(PopupAppsState(ArrayList(apps)))
}
