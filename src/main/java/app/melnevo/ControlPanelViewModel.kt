/*
 * Holds the game-list panel's Orbit container. It starts from an empty, not-loading GameListState
 * tied to savedStateHandle, and on creation runs one intent whose work is BackgroundTask kind 14
 * with this view model.
 */
package app.melnevo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.border.BackgroundTask
import app.device.RemoteRepository
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class ControlPanelViewModel(
        savedStateHandle: SavedStateHandle,
        val remoteRepo: RemoteRepository
) : ViewModel(), ContainerHost<GameListState, Any> {
        override val container: Container<GameListState, Any> =
                container<GameListState, Any>(GameListState(emptyList<Any>(), false), savedStateHandle)

    init {
        intent(transformer = BackgroundTask(14, this))
    }
}
