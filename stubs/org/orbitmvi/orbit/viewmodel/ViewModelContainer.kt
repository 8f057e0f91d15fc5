// Stands in for orbit-mvi's org.orbitmvi.orbit.viewmodel.container (orbit-viewmodel is not served by the
// registry here): a container in the view model's scope whose state is kept in the SavedStateHandle.
package org.orbitmvi.orbit.viewmodel

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.RealContainer

private const val SAVED_STATE_KEY = "state"

fun <STATE : Parcelable, SIDE_EFFECT : Any> ViewModel.container(
    initialState: STATE,
    savedStateHandle: SavedStateHandle,
): Container<STATE, SIDE_EFFECT> {
    val container = RealContainer<STATE, SIDE_EFFECT>(savedStateHandle[SAVED_STATE_KEY] ?: initialState, viewModelScope)
    container.stateFlow.onEach { savedStateHandle[SAVED_STATE_KEY] = it }.launchIn(viewModelScope)
    return container
}
