/*
 * Loads the games shown on the per-game customization screen and reloads a single game once one is
 * clicked. LoadPackagesIntent reloads the whole list through updateGameListCoroutine when
 * clickedItem is empty; otherwise it reloads only the clicked package through
 * loadPackagesCoroutine kind 4. Both paths read one game at a time with loadGameData. That
 * function checks the package is installed, queries its data and has MultiTaskCoroutine emit a
 * GameData to the given collector. Every coroutine runs in viewModelScope on the injected
 * dispatcher.
 */
package app.settings

import app.livedata.DefaultValueLiveData
import app.model.CustomizationGameItemInfo
import app.log.GameLog
import app.customization.CustomizationGamesSource
import app.usecase.RepositoryUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.dalrovel.flow.ActionContinuation
import kotlin.coroutines.CoroutineContext
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.dalrovel.task.MultiTaskCoroutine
import game.GameData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

private const val TAG = "SettingCustomizationsGamesViewModel"

class SettingCustomizationsGamesViewModel(
    val repository: RepositoryUseCase,
    val customizationRepo: CustomizationGamesSource,
    val dispatcher: CoroutineContext
) : ViewModel() {

    init {
        GameLog.debugWithTag(TAG, "init:")
    }

    /**
     * Starts as CustomizationsGamesLoading and becomes UpdateGameListIntent with the sorted list
     * after a full load.
     */
    val gameList = DefaultValueLiveData(CustomizationsGamesLoading)
    val packages = DefaultValueLiveData(emptyList<CustomizationGameItemInfo>())
    val clickedItem = DefaultValueLiveData("")

    fun handleIntent(intent: CustomizationsGamesIntent) {
        val context = dispatcher
        when (intent) {
            is LoadPackagesIntent -> {
                GameLog.debugWithTag(TAG, "CustomizationsGamesIntent: LoadPackages")
                // Only an empty clickedItem triggers the full reload; any other value narrows the
                // work to that one package.
                if (clickedItem.getValue() == "") {
                    GameLog.debugWithTag(TAG, "updateGameList:")
                    viewModelScope.launch(context) {
                        updateGameListCoroutine(this@SettingCustomizationsGamesViewModel, null, 8)
                    }
                } else {
                    val clickedPackage = clickedItem.getValue() as String
                    GameLog.debugWithTag(TAG, "updateClickedItem: $clickedPackage")
                    viewModelScope.launch(context) {
                        loadPackagesCoroutine(this@SettingCustomizationsGamesViewModel, clickedPackage, null, 4)
                    }
                }
            }

            is ClickItem -> {
                val packageName = intent.packageName
                GameLog.debugWithTag(TAG, "CustomizationsGamesIntent: ClickItem: $packageName: ${intent.isCustomized}")
                viewModelScope.launch(context, block = ActionContinuation(this@SettingCustomizationsGamesViewModel, packageName, null, 5) as suspend CoroutineScope.() -> Unit)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/**
 * Kind 8 (GetGameListUseCase): the games the optimizing service lists, each read with its label,
 * icon and per-game settings; packages and gameList get them sorted by name once all are read.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
suspend fun updateGameListCoroutine(viewModel: SettingCustomizationsGamesViewModel, completion: Any?, kind: Int) {
    // Empty package names are dropped before any lookup.
    val names = viewModel.customizationRepo.repository.gosQuery.getPackageNames().getPackageNames().filter { it.isNotEmpty() }
    GameLog.debugWithTag(TAG, "updateGameList:GetGameListUseCase: collect: ${names.size}")
    val items = ArrayList<CustomizationGameItemInfo>()
    for (name in names) {
        // Games are read one after another, and a package that is not installed adds no item, so
        // items can be shorter than names. A missing label falls back to the package name, and the
        // icon must be non-null.
        loadGameData(viewModel, name, FlowCollector { items.add(CustomizationGameItemInfo(it.packageName, it.label ?: name, it.icon!!, it.customization.isEachGameSetting())) })
    }
    val sorted = items.sortedWith(FieldComparator(0) as Comparator<CustomizationGameItemInfo>)
    // Uses postValue because this runs on the injected dispatcher, not necessarily the main
    // thread; both LiveData receive the same sorted list.
    viewModel.packages.postValue(sorted)
    viewModel.gameList.postValue(UpdateGameListIntent(sorted))
}

/**
 * GetGameDataUseCase: one game's label, icon and per-game settings, emitted as GameData by
 * MultiTaskCoroutine kind 10. A package that is not installed emits nothing.
 */
suspend fun loadGameData(viewModel: SettingCustomizationsGamesViewModel, packageName: String, collector: FlowCollector<GameData>) {
    val packageManager = viewModel.customizationRepo.context.packageManager
    // getApplicationInfo throws NameNotFoundException for a package that is not installed;
    // returning here skips the data query and never calls the collector.
    val info = try {
        packageManager.getApplicationInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        GameLog.debugWithTag(TAG, "getGameDataUseCase: not installed: $packageName")
        return
    }
    val response = viewModel.customizationRepo.repository.gosQuery.getPackageData(packageName)
    // Ref holders carry the label and icon into MultiTaskCoroutine.
    val label = Ref.ObjectRef<String>().apply { element = packageManager.getApplicationLabel(info).toString() }
    val icon = Ref.ObjectRef<Drawable>().apply { element = packageManager.getApplicationIcon(info) }
    // coroutineScope suspends until every child launched inside it finishes, so that work is done
    // before loadGameData returns to the loop in updateGameListCoroutine.
    coroutineScope { MultiTaskCoroutine(packageName, response, collector, label, icon, null, 10).invoke(this) }
}
