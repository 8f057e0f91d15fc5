/*
 * Lets the user reorder a list of tools and keeps that order both in state and in storage.
 * Building the object starts an asynchronous load through LoadToolsBlock. writeList renumbers the
 * list it is given, launches a state update and one save per tool, and logs one analytics event.
 * None of these launched coroutines is awaited by writeList.
 */
package com.samsung.android.game.dalrovel.domain

import app.device.LocalRepository
import app.device.SaLogger
import data.SaveFeatureOrderBlock

import app.settings.FeatureStore
import tasks.LoadToolsBlock
import tasks.UpdateToolsStateBlock

import androidx.lifecycle.ViewModel

import g6.x_2

import MutableStateFlow

import tools.ToolItem

import log.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class SettingReorderToolsViewModel(
    val localRepository: LocalRepository,
    val featureStore: FeatureStore,
    val saLogger: SaLogger
) : ViewModel() {

    /**
     * This scope belongs to this class, not to viewModelScope. Both the initial load and the state
     * updates from writeList run in it on Dispatchers.Default.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Default + x_2.b())

    /**
     * Starts from an empty list until LoadToolsBlock has run.
     */
    val toolsState = r_2(arrayListOf<ToolItem>())

    init {
        Logger.debug("SettingReorderToolsViewModel", "init:")
        // Called from init, so loading begins as soon as the object exists. It only launches the
        // work and does not wait for the list.
        loadTools()
    }

    private fun loadTools() {
        Logger.debug("SettingReorderToolsViewModel", "loadTools: loading feature order list")
        coroutineScope.launch(block = LoadToolsBlock(this, null))
    }

    fun writeList(list: List<ToolItem>) {
        Logger.debug("SettingReorderToolsViewModel", "writeList: updating ${list.size} tools")

        // Order is the list position. For example, [A(order 5), B(order 2)] becomes [A(order 0),
        // B(order 1)], and any earlier order values are discarded.
        val newToolsWithUpdatedIndex = list.mapIndexed { index, tool ->
            tool.copy(order = index)
        }

        Logger.debug("SettingReorderToolsViewModel", "updateStateWithNewOrder: updating state with ${newToolsWithUpdatedIndex.size} tools")
        newToolsWithUpdatedIndex.forEach { tool ->
            Logger.debug("SettingReorderToolsViewModel", "updateStateWithNewOrder: [${tool.order}] ${tool.featureKey}")
        }
        // Receives the renumbered copies, not the caller's list.
        coroutineScope.launch(block = UpdateToolsStateBlock(this, newToolsWithUpdatedIndex, null))

        // Persists each tool's position using the order of the given list
        list.forEachIndexed { index, tool ->
            CoroutineScope(localRepository.dispatcher).launch(block = SaveFeatureOrderBlock(tool.featureKey, index, localRepository, null))
        }

        // Logged once per call, whatever the size of the list, even when the list is empty.
        saLogger.logEvent("1005", "GE0017", arrayOf<String>())

        // The state update and the saves were only launched, so they may still be running when
        // this line logs.
        Logger.debug("SettingReorderToolsViewModel", "writeList: completed data save and state update")
    }
}
