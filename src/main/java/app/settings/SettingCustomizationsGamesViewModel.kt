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

private const val TAG = "SettingCustomizationsGamesViewModel"

class SettingCustomizationsGamesViewModel(
    val repository: RepositoryUseCase,
    val customizationRepo: CustomizationGamesSource,
    val dispatcher: CoroutineContext
) : ViewModel() {

    init {
        GameLog.debugWithTag(TAG, "init:")
    }

    val gameList = DefaultValueLiveData(CustomizationsGamesLoading)
    val packages = DefaultValueLiveData(emptyList<CustomizationGameItemInfo>())
    val clickedItem = DefaultValueLiveData("")

    fun handleIntent(intent: CustomizationsGamesIntent) {
        // Every coroutine runs on the injected dispatcher inside viewModelScope, so it is
        // cancelled when this ViewModel is cleared.
        val context = dispatcher
        when (intent) {
            is LoadPackagesIntent -> {
                GameLog.debugWithTag(TAG, "CustomizationsGamesIntent: LoadPackages")
                // An empty clickedItem takes the full-list reload. Otherwise only the clicked
                // package is reloaded.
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
