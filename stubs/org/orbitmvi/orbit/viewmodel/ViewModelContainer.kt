// Stands in for orbit-viewmodel's ViewModel.container (not served): orbit-core's container in viewModelScope, its state kept in the SavedStateHandle.
package org.orbitmvi.orbit.viewmodel

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.container

private const val SAVED_STATE_KEY = "state"

fun <STATE : Parcelable, SIDE_EFFECT : Any> ViewModel.container(
    initialState: STATE,
    savedStateHandle: SavedStateHandle,
): Container<STATE, SIDE_EFFECT> {
    val container = viewModelScope.container<STATE, SIDE_EFFECT>(savedStateHandle[SAVED_STATE_KEY] ?: initialState)
    container.stateFlow.onEach { savedStateHandle[SAVED_STATE_KEY] = it }.launchIn(viewModelScope)
    return container
}
