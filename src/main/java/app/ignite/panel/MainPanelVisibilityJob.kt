/*
 * Runs one panel job chosen by caseIndex: cases 0 to 4 feed a presenter model flow into a
 * collector, case 5 hides the main panel window and every other index shows it.
 */
package app.ignite.panel

import android.view.View
import app.floatingmenu2.UpdatePopupAppsData
import app.log.GameLog
import app.navigationbar.FloatingWindowHelper

class MainPanelVisibilityJob(
    private val presenter: IgniteMainPanelPresenter,
    private val caseIndex: Int,
) {

    /**
     * Each collect suspends for as long as its flow emits; collector indices don't follow
     * caseIndex, as case 4 passes 3 and case 3 uses UI_STATE instead.
     */
    suspend fun run() {
        when (caseIndex) {
            0 -> presenter.presenterModel.toolsDataFlow.collect(
                MainPanelStateCollector(presenter, 0)
            )
            1 -> presenter.presenterModel.popupDataFlow.collect(
                MainPanelStateCollector(presenter, 1)
            )
            2 -> presenter.presenterModel.metricsFlow.collect(
                MainPanelStateCollector(presenter, 2)
            )
            3 -> presenter.presenterModel.uiStateFlow.collect(
                UiStateCollector.UI_STATE
            )
            4 -> presenter.presenterModel.routinesFlow.collect(
                MainPanelStateCollector(presenter, 3)
            )
            5 -> {
                val holder = presenter.views
                val gui = presenter.status
                // A null or false menuAlias skips hiding, so a repeated hide never removes a root
                // that is no longer attached.
                if (gui.menuAlias.value == true) {
                    GameLog.infoWithTag("IgniteMainPanelPresenter", "hide: +")
                    presenter.hideCurrentSubMenu()
                    holder.root.visibility = View.GONE
                    presenter.floatingWindowHelper.removeView(holder.root)
                    presenter.state.value = false
                    gui.menuFlag.value = false
                }
            }
            else -> {
                val gui = presenter.status
                val holder = presenter.views
                // Uses != true, so a null menuAlias counts as hidden and showing goes ahead;
                // caseIndex 6 or -1 lands in this branch too.
                if (gui.menuAlias.value != true) {
                    presenter.hideCurrentSubMenu()
                    presenter.presenterModel.handleEvent(UpdatePopupAppsData.INSTANCE)
                    val helper = presenter.floatingWindowHelper
                    val root = holder.root
                    // The root is attached before the layout params, click handler and visibility
                    // below are set on it.
                    FloatingWindowHelper.addView(helper, root, presenter.windowConfig)
                    GameLog.infoWithTag("IgniteMainPanelPresenter", "show: +")
                    holder.content.layoutParams = presenter.buildRootLayoutParams()
                    root.setOnClickListener(presenter.clickHandler)
                    root.visibility = View.VISIBLE
                    holder.anchor.addOnLayoutChangeListener(
                        LayoutChangeListener(0, holder)
                    )
                    holder.anchor.viewTreeObserver.addOnScrollChangedListener(
                        ScrollChangedListener(0, holder)
                    )
                    // state and menuFlag are set last, matching the hide path, which also clears
                    // them last.
                    presenter.state.value = true
                    gui.menuFlag.value = true
                }
            }
        }
    }
}
