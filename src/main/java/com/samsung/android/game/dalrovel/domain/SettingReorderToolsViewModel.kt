package com.samsung.android.game.dalrovel.domain

import app.device.LocalRepository
import app.device.SaLogger
import data.SaveFeatureOrderBlock

import app.settings.FeatureStore
import tasks.LoadToolsBlock
import tasks.UpdateToolsStateBlock

import androidx.lifecycle.ViewModel

import g6.E_2
import g6.x_2

import j6.r_2

import tools.ToolItem

import log.Logger

class SettingReorderToolsViewModel(
    val localRepository: LocalRepository,
    val featureStore: FeatureStore,
    val saLogger: SaLogger
) : ViewModel() {

    val coroutineScope = x_2.a(E_2.a + x_2.b())

    val toolsState = r_2(arrayListOf<ToolItem>())

    init {
        Logger.debug("SettingReorderToolsViewModel", "init:")
        // Loading starts from construction, once per instance.
        loadTools()
    }

    private fun loadTools() {
        Logger.debug("SettingReorderToolsViewModel", "loadTools: loading feature order list")
        x_2.q(coroutineScope, null, null, LoadToolsBlock(this, null), 3)
    }

    fun writeList(list: List<ToolItem>) {
        Logger.debug("SettingReorderToolsViewModel", "writeList: updating ${list.size} tools")

        // Order is rewritten from list position, whatever each tool held before. For example, [C,
        // A, B] gives C 0, A 1 and B 2.
        val newToolsWithUpdatedIndex = list.mapIndexed { index, tool ->
            tool.copy(order = index)
        }

        Logger.debug("SettingReorderToolsViewModel", "updateStateWithNewOrder: updating state with ${newToolsWithUpdatedIndex.size} tools")
        newToolsWithUpdatedIndex.forEach { tool ->
            Logger.debug("SettingReorderToolsViewModel", "updateStateWithNewOrder: [${tool.order}] ${tool.featureKey}")
        }
        // An empty list still posts an empty state and logs the event, but starts no saves.
        x_2.q(coroutineScope, null, null, UpdateToolsStateBlock(this, newToolsWithUpdatedIndex, null), 3)

        // Persists each tool's position using the order of the given list
        list.forEachIndexed { index, tool ->
            x_2.q(
                x_2.a(localRepository.dispatcher),
                null,
                null,
                SaveFeatureOrderBlock(tool.featureKey, index, localRepository, null),
                3
            )
        }

        saLogger.logEvent("1005", "GE0017", arrayOf<String>())

        Logger.debug("SettingReorderToolsViewModel", "writeList: completed data save and state update")
    }
}
