@file:Suppress("UNCHECKED_CAST")

package app.dalrovel.flow

import androidx.lifecycle.viewModelScope
import app.log.GameLog
import app.log.LogUtil
import app.melnevo.GameListState
import app.settings.FeatureStore
import app.settings.SettingCustomizationsGamesViewModel
import game.feature.BlockEdgePanelFeature
import game.feature.BlockNavBarFeature
import game.feature.FloatingMenuFeature
import game.feature.ScreenRecordingFeature
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import progress.ProgressViewModel
import settings.SettingListViewModel
import vo.GuiFeatureVo

/**
 * The cases of StateCollector that nothing constructs, moved here unchanged (excluded from the
 * build): they name SettingListViewModel, GuiFeatureVo, ProgressViewModel and members of the
 * features, the reorder screen and the customisation view model that the tree does not have.
 */
class StateCollectorUncalled(private val caseIndex: Int, private val target: Any) {
    /** Collectors of integer values: game mode routine and screen recording status. */
    suspend fun emitInt(value: Int) {
        // Only cases 11 and 14 of emit call this, so the else branch serves case 14 alone; any
        // other caseIndex routed here would be treated as screen recording.
        when (caseIndex) {
            11 -> {
                // GameModeFeature routineGameMode: collect
                val feature = target as FloatingMenuFeature
                val menuEnabledState = feature.floatingMenuEnabledState
                val gameModeState = feature.gameModeActiveState
                GameLog.infoWithTagDirect("GameModeFeature", "routineGameMode: collect: $value")
                // Game mode 0 turns game mode on and the floating menu off, 1 turns both off, and
                // any other value turns the menu on with game mode off. Game mode state is emitted
                // before the menu state in every branch.
                when (value) {
                    0 -> {
                        gameModeState.emit(true)
                        menuEnabledState.emit(false)
                    }
                    1 -> {
                        gameModeState.emit(false)
                        menuEnabledState.emit(false)
                    }
                    else -> {
                        gameModeState.emit(false)
                        menuEnabledState.emit(true)
                    }
                }
            }
            else -> {
                // ScreenRecordingFeature recordingStatus: collect
                GameLog.debugWithTag("HP_ScreenRecordingFeature", "recordingStatus: collect: $value")
                val feature = target as ScreenRecordingFeature
                val recordingState = feature.recordingState
                // Only 1, 2 and 3 count as recording; 0, negatives and any larger value all mean
                // not recording. The feature state and the shared device condition always get the
                // same value.
                if (value == 1 || value == 2 || value == 3) {
                    recordingState.emit(true)
                    feature.deviceConditions.screenRecordingState.emit(true)
                } else {
                    recordingState.emit(false)
                    feature.deviceConditions.screenRecordingState.emit(false)
                }
            }
        }
    }

    suspend fun emit(value: Any?) {
        when (caseIndex) {

            6 -> {
                val list = value as List<Any?>
                (target as SettingListViewModel).items.postValue(list)
            }

            7 -> {
                // SettingCustomizationsGamesViewModel updateGameList:GetGameListUseCase: collect
                val list = value as List<String>
                val viewModel = target as SettingCustomizationsGamesViewModel
                GameLog.debugWithTag("SettingCustomizationsGamesViewModel", "updateGameList:GetGameListUseCase: collect: ${list.size}")
                // An empty list publishes an empty GameListState at once. A non-empty list
                // publishes nothing here; it launches one loadGameItem per package, and all of
                // them share newList and receive the full list.
                if (list.isEmpty()) {
                    viewModel._state_games_intentFlow.value = GameListState(ArrayList())
                } else {
                    val newList = ArrayList<Any>()
                    for (packageName in list) {
                        viewModel.viewModelScope.launch(viewModel.dispatcher) {
                            viewModel.loadGameItem(packageName, newList, list)
                        }
                    }
                }
            }

            9 -> {
                val isInsideGame = value as Boolean
                (target as BlockEdgePanelFeature)._state_groupedFlow.emit(!isInsideGame)
            }

            // Cases 11 and 14 share emitInt. toInt truncates any fractional Number.
            11 -> emitInt((value as Number).toInt())

            12 -> {
                val list = value as List<Any?>
                (target as BlockNavBarFeature).task.emit(list.isNotEmpty())
            }

            14 -> emitInt((value as Number).toInt())

            15 -> {
                val list = value as List<Any?>
                (target as FeatureStore).features.postValue(list)
            }

            16 -> {
                // passes on only the supported features
                val list = value as List<GuiFeatureVo>
                // The filtered list is passed on even when nothing is supported, so downstream
                // collectors may receive an empty list.
                val filtered = list.filter { it.isSupported }
                (target as FlowCollector<List<GuiFeatureVo>>).emit(filtered)
            }

            else -> {
                // Every caseIndex not matched above, including negatives, lands here and must
                // carry a Number.
                val progress = (value as Number).toFloat()
                (target as ProgressViewModel).progressState.update(progress)
            }
        }
    }
}
