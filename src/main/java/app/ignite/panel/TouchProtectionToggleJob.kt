/*
 * Shows and hides the touch protection window one transition at a time under the presenter's
 * mutex, tracking progress in rotationState: show moves it from 0 to 1 to 2 and hide from 2 to 3
 * to 0, so 1 and 3 mark a transition still in progress.
 */
package app.ignite.panel

import app.floatingmenu2.TouchProtectionVisibilityIntent
import app.log.GameLog
import app.navigationbar.FloatingWindowHelper

class TouchProtectionToggleJob(
    private val presenter: IgniteTouchProtectionPresenter,
    private val caseIndex: Int,
) {

    suspend fun run() {
        val mutex = presenter.subscriptions
        // Held for the whole transition and released on every path.
        mutex.lock()
        try {
            when (caseIndex) {
                0 -> {
                    val rotation = presenter.rotationState
                    GameLog.infoWithTag("IgniteTouchProtectionPresenter", "hide: + STATE: ${rotation.value}")
                    // The hide intent goes out whatever the state, but the window is removed only
                    // from state 2, so a hide that finds 0, 1 or 3 changes nothing else.
                    presenter.state.handleIntent(TouchProtectionVisibilityIntent(false))
                    if (rotation.value == 2) {
                        rotation.value = 3
                        presenter.touchGate.removeView(presenter.rootLayout)
                        presenter.interactor.scrnlckFlag.emit(false)
                        rotation.value = 0
                    }
                }
                else -> {
                    val rotation = presenter.rotationState
                    GameLog.infoWithTag("IgniteTouchProtectionPresenter", "show: + STATE: ${rotation.value}")
                    // Show starts only from 0; in any other state it just logs, without sending
                    // the show intent.
                    if (rotation.value == 0) {
                        presenter.state.handleIntent(TouchProtectionVisibilityIntent(true))
                        rotation.value = 1
                        FloatingWindowHelper.addView(
                            presenter.touchGate,
                            presenter.rootLayout,
                            presenter.windowParams,
                        )
                        presenter.showLockerViews()
                        presenter.binding.dragView.startPulseAnimation()
                        presenter.interactor.scrnlckFlag.emit(true)
                        // Set to 2 only after the flag emit, so a later hide removes the window
                        // only once every show step has finished.
                        rotation.value = 2
                    }
                }
            }
        } finally {
            mutex.unlock()
        }
    }
}
