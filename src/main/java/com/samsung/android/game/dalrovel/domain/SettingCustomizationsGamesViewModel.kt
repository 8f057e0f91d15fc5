/*
 * Backs the list of games that can be customized, with three observables that start as loading, an
 * empty list and an empty clicked package. `LoadGamePackages` either rebuilds the whole list or
 * refreshes only the clicked item, depending on `clickedPackage`. `ClickGameItem` launches a click
 * job. Every job runs on the injected dispatcher and receives this view model.
 */
package com.samsung.android.game.dalrovel.domain

import kotlinx.coroutines.CoroutineDispatcher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.d_2

import customize.ClickGameItem
import customize.ClickItemJob
import customize.CustomizationsGamesLoading
import customize.LoadGamePackages
import customize.UpdateClickedItemJob
import customize.UpdateGameListJob

import games.GameRepository

import app.log2.AppLog

import com.samsung.android.game.gametools.common.utility.GameManager

import state.MutableObservableState
import kotlinx.coroutines.launch

class SettingCustomizationsGamesViewModel(
    val game: GameRepository,
    val gameManager: GameManager,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    init {
        AppLog.debug("SettingCustomizationsGamesViewModel", "init:")
    }

    val state = MutableObservableState(CustomizationsGamesLoading, 0)
    val games = MutableObservableState(emptyList(), 0)
    val clickedPackage = MutableObservableState("", 0)

    fun processIntent(intent: d_2) {
        when (intent) {
            is LoadGamePackages -> {
                AppLog.debug("SettingCustomizationsGamesViewModel", "CustomizationsGamesIntent: LoadPackages")
                // The empty string means no package is held; any other value, such as a package
                // name, gets only that item refreshed instead of the full list.
                if (clickedPackage.current() == "") {
                    AppLog.debug("SettingCustomizationsGamesViewModel", "updateGameList:")
                    viewModelScope.launch(dispatcher, block = UpdateGameListJob(this, null))
                } else {
                    val str = clickedPackage.current() as String
                    AppLog.debug("SettingCustomizationsGamesViewModel", "updateClickedItem: $str")
                    viewModelScope.launch(dispatcher, block = UpdateClickedItemJob(this, str, null))
                }
            }
            is ClickGameItem -> {
                val str = intent.packageName
                // `isSelected` is only logged; the job receives just the package name.
                val str2 = intent.isSelected
                AppLog.debug("SettingCustomizationsGamesViewModel", "CustomizationsGamesIntent: ClickItem: $str: $str2")
                viewModelScope.launch(dispatcher, block = ClickItemJob(this, str, null))
            }
        }
    }
}
