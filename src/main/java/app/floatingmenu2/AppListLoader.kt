/*
 * Rebuilds either the presenter's selected tool and popup lists or its full popup item list, then
 * asks the presenter to publish the result. Both popup lists are changed only while holding the
 * presenter's popupMutex, so a reload of installed components and a rebuild of the popup selection
 * cannot interleave. The selected tools list is changed without the lock.
 */
package app.floatingmenu2

import app.dalrovel.flow.SortComparator
import app.items.ComponentInfo
import kotlinx.coroutines.sync.withLock

/**
 * Fills the tool and popup item lists of an [IgnitePresenter]: mode 0 orders the
 * selected tools and popup items, any other mode reloads the installed components.
 */
class AppListLoader(
    val mode: Int,
    val presenter: IgnitePresenter,
) {
    suspend operator fun invoke() {
        if (mode == 0) loadPopupItems()
        else loadInstalledPackages()
    }

    private suspend fun loadPopupItems() {
        val allTools = presenter.allTools
        val selectedTools = presenter.selectedTools

        selectedTools.clear()
        // Each loaded pair is matched to a tool by its first element, and unknown keys and
        // duplicates are skipped, so selectedTools keeps the sorted order with no repeats.
        val selectedFeatures = presenter.source.loadAppPairs().sortedWith(SortComparator(8))
        selectedFeatures.forEach { feature ->
            val match = allTools.firstOrNull { it.key == feature.first }
            if (match != null && match !in selectedTools) {
                selectedTools.add(match)
            }
        }
        // The game mode tool always comes first, the manual routines tool second
        allTools.firstOrNull { it.key == "game_feature_game_mode" }?.let { mode ->
            selectedTools.remove(mode)
            // Removing and then inserting moves the tool to the front, and adds it even when it
            // was not among the saved selections.
            selectedTools.add(0, mode)
        }
        allTools.firstOrNull { it.key == "game_feature_manual_routines" }?.let { tool ->
            selectedTools.remove(tool)
            // coerceAtMost keeps the index in range: with no game mode tool and no selections the
            // list is empty here, so the tool goes in at 0 instead of failing at 1.
            selectedTools.add(1.coerceAtMost(selectedTools.size), tool)
        }

        presenter.popupMutex.withLock {
            presenter.selectedPopupItems.clear()
            val selectedPopups = presenter.source.getPopupAppsList()
            selectedPopups.forEach { feature ->
                val match = presenter.allPopupItems.firstOrNull { it.packageName == feature.first }
                if (match != null && match !in presenter.selectedPopupItems) {
                    presenter.selectedPopupItems.add(match)
                }
            }
        }

        IgnitePresenter.emitToolsData(presenter)
        presenter.emitPopupData()
    }

    private suspend fun loadInstalledPackages() {
        presenter.popupMutex.withLock {
            presenter.allPopupItems.clear()
            presenter.config.multiWindowApps.forEach { componentName ->
                presenter.allPopupItems.add(
                    ComponentInfo(
                        (componentName as android.content.ComponentName).packageName,
                        componentName,
                    )
                )
            }
        }

        IgnitePresenter.refreshInstalledPackages(presenter)
    }
}
