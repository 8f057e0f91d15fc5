/*
 * A flow collector whose behavior is picked by kind. For kind 2, it gathers GameData items into a
 * shared list and, once that list is as long as the package snapshot, publishes a sorted copy to
 * the settings view model. The four constructor slots are untyped and each branch casts them, so
 * pairing a kind with the wrong arguments fails with a ClassCastException on emit. Any kind other
 * than 2 throws IllegalArgumentException.
 */
package app.border

import app.model.CustomizationGameItemInfo
import app.settings.FieldComparator
import app.settings.SettingCustomizationsGamesViewModel
import app.settings.UpdateGameListIntent
import app.log.LogUtil
import game.GameData
import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kinds 0 and 1 are library internals: UiStateCollectorLibraryCases.
            2 -> {
                val packageName = first as String
                @Suppress("UNCHECKED_CAST")
                val gameList = second as ArrayList<CustomizationGameItemInfo>
                val packageSnapshot = third as List<*>
                val event = value as GameData
                LogUtil.logWithTag("updateGameList:getGameDataUseCase: collect: ", packageName, "SettingCustomizationsGamesViewModel")
                // gameList outlives each call, so every collected GameData appends one entry, and
                // duplicates are not filtered out.
                gameList.add(
                    CustomizationGameItemInfo(
                        event.packageName,
                        event.label,
                        event.icon,
                        event.customization.isEachGameSetting(),
                    )
                )
                // With a snapshot of 3 packages, the first two emissions only append and the third
                // triggers the sort and both setValue calls; if the list ever grows past the
                // snapshot size, later emissions publish nothing.
                if (gameList.size == packageSnapshot.size) {
                    // sortedWith returns a new list, so gameList itself stays in arrival order.
                    val sortedGames = gameList.sortedWith(FieldComparator(0))
                    val viewModel = fourth as SettingCustomizationsGamesViewModel
                    viewModel.packages.setValue(sortedGames)
                    viewModel.gameList.setValue(UpdateGameListIntent(sortedGames))
                }
            }
            // The last kind (IgniteMainPanelPresenter's performanceMetricState collector) names members of the
            // panel's settings and binding that those classes lack: it is in UiStateCollectorUncalled.kt.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
