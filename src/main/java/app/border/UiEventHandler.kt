/*
 * Routes one callback value to one of many small handlers, chosen by the integer tag fixed at
 * construction. Each branch casts the constructor's target to the type it needs and casts the
 * callback argument p1 to the value it expects. Most branches push an observed value into a
 * preference, view, adapter, activity or view model and return Unit; tag 22 returns a Boolean, and
 * tags 23 and 24 return a new state object. Any tag without its own branch, such as 19 or 21,
 * falls to the last branch, which parses JSON into onboarding performance state. A tag paired with
 * the wrong target type fails at that branch's first cast.
 */
package app.border

import androidx.compose.runtime.MutableState
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.melnevo.GameListState
import app.melnevo.PanelState
import app.boost.PluginResponseTask
import app.boost.CoreHolder
import app.model.PerformanceState
import app.model.OnBoardingPerformanceState
import app.boost.MainThread
import app.model.PopupAppsItemInfo
import app.dalrovel.flow.AppListAdapter
import app.dalrovel.flow.PopupAppViewHolder
import androidx.recyclerview.widget.ListAdapter
import app.dalrovel.flow.PopupAppsAdapter
import app.tasks.PlugInStubSimpleTask
import com.samsung.android.game.SemGameManager
import org.orbitmvi.orbit.syntax.IntentContext
import app.game.setting.SettingSwitchPreference
import app.log.GameLog
import app.log2.ExtraLogger
import app.model.CustomizationGameItemInfo
import app.settings.CustomizationsGamesLoading
import app.settings.CustomizationsGamesState
import app.settings.GpuControlViewModel
import app.settings.EmptyPopupApps
import app.settings.OnBoardingPerformanceViewModel
import app.settings.PackageSettingsCollector
import app.settings.PopupAppsState
import app.settings.PopupAppsStatus
import app.settings.UpdateAllPopupAppsListEvent
import app.settings.UpdateGameListIntent
import app.settings.UpdateSelectedAppsEvent
import app.settings2.SettingPopupPanelData
import app.update.TrackerExecutor
import app.update.UpdateInfo
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.stub.PlugInStubResponse
import com.samsung.android.game.dalrovel.domain.responses.GlobalDataResponse
import com.samsung.android.game.dalrovel.setting.ui.SettingAboutActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingCustomizationsGamesActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingDefaultFrameRateFragment
import com.samsung.android.game.dalrovel.setting.ui.SettingEditOrderPopupAppsActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingEditSelectPopupAppsActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingPopupPanelActivity
import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity
import com.samsung.android.game.dalrovel.ui.plus.PelleLorGameListFragment
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelActivity
import kotlinx.coroutines.launch

/**
 * One class serves as many different callbacks. The tag picks the behaviour and never changes, and
 * the target is only read by casting it inside the chosen branch.
 */
class UiEventHandler(val tag: Int, val target: Any?) : Function1<Any?, Any?> {

    /**
     * p1 is the value passed by whichever observer or callback invokes this handler, and its
     * required type depends on tag. Every branch returns Unit except 22, 23 and 24.
     */
    override fun invoke(p1: Any?): Any? {
        val tagValue = tag
        val unitValue = Unit
        val targetValue = target
        when (tagValue) {

            1 -> {
                // The preference is both the log tag source and the object whose visibility
                // follows the observed value.
                val prefHolder = targetValue as SettingSwitchPreference

                val newVisible = p1 as Boolean?
                GameLog.debugWithTag(prefHolder.tag, "initPreference: observeForever: ${newVisible}")

                // The observed value must be non-null, because the !! throws a
                // NullPointerException when p1 is null.
                prefHolder.setVisibleState(newVisible!!)

                return unitValue

            }

            // Applies the same visibility update as tag 1 without logging, and a null value throws
            // in the same way.
            2 -> {
                val prefHolder = targetValue as SettingSwitchPreference

                val newVisible = p1 as Boolean?
                prefHolder.setVisibleState(newVisible!!)

                return unitValue

            }

            // Works like tag 1 but drives the preference's enabled state instead of its
            // visibility.
            3 -> {
                val prefHolder = targetValue as SettingSwitchPreference

                val newEnable = p1 as Boolean?
                GameLog.debugWithTag(prefHolder.tag, "initPreference: isEnable: observeForever: ${newEnable}")
                prefHolder.setEnabledState(newEnable!!)

                return unitValue
            }

            4 -> {
                // The state's value must itself be a one-argument function. It is read on every
                // call, so whichever callback is stored at that moment receives the stroke value.
                val callbackState = targetValue as androidx.compose.runtime.MutableState<*>
                // This is a non-nullable cast, so a null or non-Float p1 fails here.
                val newStroke = p1 as Float
                (callbackState.value as Function1<Any?, Any?>).invoke(newStroke)

                return unitValue
            }

            // Collects lines of text. Every append is preceded by a newline, so the result begins
            // with a newline, and a null p1 adds the text null.
            5 -> {
                val result = targetValue as StringBuilder

                val newResult = p1 as String?

                result.append("\n$newResult")

                return unitValue
            }

            6 -> {
                val view = targetValue as ProgressBar
                // The safe cast turns null or a non-Int value into null, which hides the bar. Only
                // mode -1 shows it, for example while a sync is in progress.
                val newMode = p1 as? Int
                view.visibility =
                    if (newMode != null && newMode == -1) View.VISIBLE else View.GONE

                return unitValue
            }

            7 -> {
                val button = targetValue as Button
                val newMode = p1 as? Int

                // Mode -1 hides the button and 1 hides it. 2 shows the update text and 0 shows the
                // retry text. Null or any other value leaves the button unchanged.
                if ((newMode == null || newMode != -1)) {
                    if (newMode != null && newMode == 2) {
                        button.visibility = View.VISIBLE
                        button.setText(R.string.settings_option_one_time_sync_button_title)
                    } else {
                        if (newMode != null && newMode == 1) {
                            button.visibility = View.GONE
                        } else if (newMode != null && newMode == 0) {
                            button.visibility = View.VISIBLE
                            button.setText(R.string.option_button_backup)
                        }
                    }

                } else button.visibility = View.GONE
                return unitValue
            }

            // Modes 2 and 0 show the layout, and modes -1 and 1 hide it. Unlike the button branch,
            // null or any other value also hides it, so mode 5 gives GONE.
            8 -> {
                val view = targetValue as ConstraintLayout
                val newMode = p1 as? Int
                view.visibility =
                    if (newMode != null && newMode == -1) View.GONE else {
                        if (newMode != null && newMode == 2) View.VISIBLE else {
                            if (newMode != null && newMode == 1) View.GONE else {
                                if (newMode != null && newMode == 0) View.VISIBLE else View.GONE
                            }
                        }
                    }

                return unitValue
            }

            // Modes 2, 1 and 0 each make the label visible with a different text, and -1 hides it.
            // Null or any other mode leaves both the text and the visibility as they were.
            9 -> {
                val view = targetValue as TextView
                val newMode = p1 as? Int
                if ((newMode == null || newMode != -1)) {
                    if (newMode != null && newMode == 2) {
                        view.visibility = View.VISIBLE
                        view.setText(R.string.settings_option_one_time_sync_updated_title)
                    } else if (newMode != null && newMode == 1) {
                        view.visibility = View.VISIBLE
                        view.setText(R.string.settings_option_one_time_sync_updating_title)
                    } else if (newMode != null && newMode == 0) {
                        view.visibility = View.VISIBLE
                        view.setText(R.string.settings_option_restore_title)
                    }
                } else view.visibility = View.GONE
                return unitValue
            }

            10 -> {
                val target = targetValue as SettingCustomizationsGamesActivity
                val binding = target.binding
                // The cast requires a non-null CustomizationsGamesState.
                val state = p1 as CustomizationsGamesState

                GameLog.debugWithTag("SettingCustomizationsGamesActivity", "onEach: CustomizationsGamesState:")

                // The loading state changes nothing. Any state that is neither loading nor a game
                // list throws NoWhenBranchMatchedException.
                when (state) {
                    is CustomizationsGamesLoading -> {}
                    is UpdateGameListIntent -> {
                        val allGames = state.allGames as List<CustomizationGameItemInfo>
                        ExtraLogger.logInt(
                            "CustomizationsGamesState: CustomizationsGameList: size: ",
                            allGames.size,
                            "SettingCustomizationsGamesActivity"
                        )
                        // A non-empty list swaps the empty placeholder for the list, header and
                        // divider, and an empty list does the reverse. After this branch the two
                        // groups are never visible together.
                        if (!allGames.isEmpty()) {
                            val value = binding.value
                            value.emptyView.visibility = View.GONE
                            value.emptyMessage.visibility = View.GONE

                            value.listView.visibility = View.VISIBLE
                            value.listHeader.visibility = View.VISIBLE
                            value.listDivider.visibility = View.VISIBLE
                            // The adapter comes from a lazy-style holder on the activity and
                            // receives the mapped list through submitList, which diffs it against
                            // the current contents.
                            val adapter = target.presenter.value
                            // Each game is rebuilt as a new item with the same package name, app
                            // name, icon and customized flag. The submitted list therefore holds
                            // new instances, in the same order as allGames.
                            val mapped = allGames.map {
                                GameLog.debugWithTag("SettingCustomizationsGamesActivity", "allGames: ${it.packageName}: set to ${it.isCustomized}")
                                CustomizationGameItemInfo(it.packageName, it.appName, it.iconDrawable, it.isCustomized)
                            }
                            adapter.submitList(mapped)

                        } else {
                            val value = binding.value
                            value.emptyView.visibility = View.VISIBLE
                            value.emptyMessage.visibility = View.VISIBLE
                            value.listView.visibility = View.GONE
                            value.listHeader.visibility = View.GONE
                            value.listDivider.visibility = View.GONE
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                return unitValue
            }

            11 -> {
                val fragment = targetValue as SettingDefaultFrameRateFragment
                val state = p1 as PerformanceState

                // Only a Loaded state updates the fragment; any other performance state is
                // ignored.
                when (val currentState = state) {

                    is PerformanceState.Loaded -> {
                        // The first button turns the default frame rate on (FrameRateRadioClickListener).
                        val isButton1Checked = !currentState.disabled
                        val mode = currentState.refreshRate
                        ExtraLogger.logBoolean(
                            "SettingState.InitStateDefaultFrameRate: ",
                            "SettingDefaultFrameRateFragment",
                            isButton1Checked
                        )

                        // The two radio buttons always receive opposite checked states, so exactly
                        // one is checked. The second title depends on the refresh rate: 90 selects
                        // the all-apps text, while null or any other rate, such as 120, selects
                        // the plain second text.
                        val layoutBinding = fragment.binding

                        (layoutBinding.firstRadioButton as RadioButton).isChecked = isButton1Checked
                        (layoutBinding.secondRadioButton as RadioButton).isChecked = !isButton1Checked
                        (layoutBinding.firstTitle as TextView).text = fragment.getString(R.string.default_frame_rate_button_1)
                        (layoutBinding.secondTitle as TextView).text = if ((mode != null) && (mode == 90)) fragment.getString(
                            R.string.default_frame_rate_button_all_apps
                        ) else fragment.getString(R.string.default_frame_rate_button_2)
                    }
                    else -> {}
                }
                return unitValue
            }

            12 -> {
                val activity = targetValue as SettingEditOrderPopupAppsActivity
                val status = p1 as PopupAppsStatus


                // The empty status only logs. Any status other than the empty one or a
                // PopupAppsState is ignored.
                when (status) {
                    EmptyPopupApps -> {
                        GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "state: Loading..")
                    }
                    is PopupAppsState -> {
                        val apps = status.apps as List<PopupAppsItemInfo>
                        GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "state: PopupApps: ${apps.size}")
                        for (app in apps) {
                            GameLog.debugWithTag("SettingEditOrderPopupAppsActivity", "stored: [${app.index}]${app.packageName}")
                        }
                        val adapter = activity.getPopupAdapter()
                        // Every item is built with its selected flag false, because this screen
                        // only orders the apps. The submitted order follows the order of apps.
                        val items = apps.map {
                            SettingPopupPanelData(activity.applicationContext, it.componentName, false)
                        }
                        adapter.submitList(items.toList())
                    }
                    else -> {}
                }

                return unitValue
            }

            13 -> {
                val activity = targetValue as SettingEditSelectPopupAppsActivity
                val status = p1 as PopupAppsStatus


                GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "onEach: PopupAppsStatus:")

                // The empty status and PopupAppsState pass through without effect, and an unknown
                // status throws NoWhenBranchMatchedException.
                when (status) {
                    EmptyPopupApps -> {}
                    is PopupAppsState -> {}
                    is UpdateAllPopupAppsListEvent -> {
                        GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "collect: UpdateAllPopupAppsList:")
                        val allApps = status.allApps as List<PopupAppsItemInfo>
                        val selectedApps = status.selectedApps as List<PopupAppsItemInfo>

                        // The done button's enabled flag from the event is stored on the activity.
                        activity.hasSelection = status.doneButtonEnabled

                        // set entire Popup list
                        val popupAdapter = (activity.toolsAdapter.value as ListAdapter<Any?, *>)
                        // The full list keeps each app's isSelected flag, so its check marks match
                        // the state. The selected-apps panel built below always gets false.
                        val popupData = allApps.map {
                            GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "UpdateAllPopupAppsList: ${it.packageName}: set to ${it.isSelected}")
                            SettingPopupPanelData(activity , it.componentName, it.isSelected)
                        }
                        popupAdapter.submitList(popupData)

                        // set Selected Components Panel list
                        val panelAdapter = (activity.bannerAdapter.value as ListAdapter<Any?, *>)
                        val panelData = selectedApps.map {
                            GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "UpdateAllPopupAppsList:")
                            SettingPopupPanelData(activity, it.componentName, false)
                        }
                        panelAdapter.submitList(panelData.toList())

                        // The count comes from selectedApps, so three selected apps pass 3.
                        activity.updateSelectedCount(selectedApps.size)
                    }
                    is UpdateSelectedAppsEvent -> {
                        GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "collect: UpdateSelectedApps:")
                        // Only the selected-apps panel and the count are rebuilt here; the full
                        // list adapter keeps its current contents.
                        val selectedApps = status.selectedApps as List<PopupAppsItemInfo>

                        activity.hasSelection = status.doneButtonEnabled

                        // set Selected Components Panel list
                        val panelAdapter = (activity.bannerAdapter.value as ListAdapter<Any?, *>)
                        val panelData = selectedApps.map {
                            GameLog.debugWithTag("SettingEditSelectPopupAppsActivity", "UpdateSelectedApps:")
                            SettingPopupPanelData(activity, it.componentName, false)
                        }
                        panelAdapter.submitList(panelData.toList())

                        activity.updateSelectedCount(selectedApps.size)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                return unitValue
            }

            14 -> {
                val activity = targetValue as SettingPopupPanelActivity


                // stays true when the result cannot be read as a Boolean
                var needRefresh : Boolean = true
                try {
                    // A failed cast is caught, and only its message is logged before the refresh
                    // goes ahead.
                    needRefresh = p1 as Boolean
                } catch (exception: Exception) {
                    GameLog.errorWithTag("SettingPopupPanelActivity", exception.message.toString())
                }

                ExtraLogger.logBoolean("onTopResumedActivityChanged: SimpleTask: resetPackages done: need refresh? ", "SettingPopupPanelActivity", needRefresh)

                val state = activity.toolbarHelper.value as AppListAdapter

                GameLog.debugWithTag("SettingPopupPanelActivity", "checkAvailableAppIfRemoved:")

                GameLog.debugWithTag("SettingPopupPanelActivity", "initAvailableAppsList:")

                // rebuild the available apps from the source list and clear all check boxes
                val targetList = state.apps
                // The adapter's item list is emptied before it is refilled, so apps missing from
                // orderedComponents do not remain. The refilled items keep the source order.
                targetList.clear()
                val list: Collection<Any?> = activity.orderedComponents
                for (item in list) {
                    targetList.add(item as SettingPopupPanelData)
                }
                // Every bound holder is unchecked before the holder list is cleared.
                // notifyDataSetChanged then rebinds every row.
                val listView = state.holders
                for (binding in listView) {
                    (binding as PopupAppViewHolder).checkBox.isChecked = false
                }
                listView.clear()
                state.notifyDataSetChanged()


                val controllerAdapter = activity.configController.value as PopupAppsAdapter
                // The selection is saved before the panel rebuild that follows reads it. When
                // needRefresh is false, neither the save nor the panel redraw happens.
                if (needRefresh) {
                    activity.saveSelectedComponents()
                    // The panel adapter rebuilds its slots from the saved selection and redraws
                    controllerAdapter.refreshItems()
                    controllerAdapter.notifyDataSetChanged()
                }

                return unitValue
            }

            15 -> {
                val activity = targetValue as CustomizeEachGameActivity
                val isChanged = p1 as Boolean


                GameLog.debugWithTag("CustomizeEachGameActivity", "isChangedGameMode.observe = $isChanged")

                // A changed game mode enables the back-press callback and unregisters
                // toolbarObserver from the dispatcher. An unchanged mode disables the callback and
                // registers toolbarObserver with priority -2, so each observed value switches
                // which back path is in place.
                if (isChanged) {
                    activity.backPressCallback.isEnabled = true
                    activity.onBackInvokedDispatcher.unregisterOnBackInvokedCallback(activity.toolbarObserver)
                } else {
                    activity.backPressCallback.isEnabled = false
                    activity.onBackInvokedDispatcher.registerOnBackInvokedCallback(-2, activity.toolbarObserver)
                }

                return unitValue
            }

            16 -> {
                val pim = targetValue as PlugInStubSimpleTask
                // Any value that is not a PlugInStubResponse, including null, is treated as a
                // missing response.
                val data = when (p1) {
                    is PlugInStubResponse -> p1
                    else -> null
                }

                GameLog.infoWithTag("PlugInStubSimpleTask", "postExecute : " + (data?.toString() ?: "data is null."))
                // Result code 0 posts a task with status 0. A non-zero code posts status 1 with
                // the response, and a missing response posts status 1 with null data. Nothing is
                // posted when holder is null.
                if (data != null) {
                    if (data.resultCode == 0) {
                        val mgr = pim.holder
                        if (mgr != null) {
                            MainThread.post(PluginResponseTask(data, 0))
                        }
                    } else {
                        val mgr = pim.holder
                        if (mgr != null) {
                            MainThread.post(PluginResponseTask(data, 1))
                        }
                    }
                } else {
                    val mgr = pim.holder
                    if (mgr != null) {
                        MainThread.post(PluginResponseTask(null, 1))
                    }
                }

                return unitValue
            }

            17 -> {
                // Unlike tag 5, no separator is added, so successive logs run together. A null p1
                // appends the text null.
                val stringBuffer = targetValue as StringBuffer
                val log = p1 as String?

                stringBuffer.append(log)

                return unitValue
            }

            18 -> {
                val obj = targetValue as TrackerExecutor
                // A p1 that is not an UpdateInfo is treated as null, which routes to the failure
                // or cancel path below.
                val info = if (p1 is UpdateInfo) p1 else null
                val mode = obj.mode

                // In mode 1, version "0" reports no matching app (onError), "1" a finished download
                // and "2" a found update; a missing info or any other version reports a failed
                // check. In mode 2, version "1" reports onNoUpdate, a missing info or "0" onCancelled.
                if (mode == 1) {
                    if (info != null && ("0" == info.version || "1" == info.version || "2" == info.version || "0" == info.version || "1" == info.version)) {
                        if ("0" == info.version) {
                            // Each listener call uses a safe call, so a missing listener turns the
                            // report into a no-op.
                            val listener = obj.listener
                            listener?.onError(info)
                        } else {
                            if ("1" == info.version) {
                                val listener = obj.listener
                                listener?.onDownloadComplete(info)
                            } else {
                                if ("2" == info.version) {
                                    val listener = obj.listener
                                    listener?.onUpdateFound(info)
                                }
                            }
                        }
                    } else {
                        val listener = obj.listener
                        listener?.onUpdateCheckFail()
                    }
                } else if (mode == 2) {
                    // In mode 2, a version other than 0 or 1, such as 2, produces no callback at
                    // all. Any mode other than 1 or 2 reports nothing.
                    if (info != null && "0" != info.version) {
                        if ("1" == info.version) {
                            val listener = obj.listener
                            listener?.onNoUpdate(info)
                        }
                    } else {
                        val listener = obj.listener
                        listener?.onCancelled()
                    }
                }

                return unitValue
            }

            20 -> {
                val self = target as PelleLorGameListFragment
                // p1 must be a non-null package name.
                val packageName = p1 as String
                val ctx = self.requireContext()
                // The package name is passed to the panel activity in the package_name extra.
                val intent = Intent(ctx, PelleLorPanelActivity::class.java).apply {
                    putExtra("package_name", packageName)
                }
                self.also {
                    val host = self.host
                    // A fragment with no host cannot start an activity, so this throws an
                    // IllegalStateException naming the fragment instead of launching.
                    if (host == null) {
                        throw IllegalStateException("Fragment $it not attached to Activity")
                    }
                    self.startActivity(intent, null)
                }
                return Unit
            }

            22 -> {
                val cls = target as Class<*>
                // The result is true only when p1 is an instance of the captured class, and a null
                // p1 gives false.
                return cls.isInstance(p1)
            }

            23 -> {
                val packageNames = target as List<String>
                val context = p1 as IntentContext<*>
                val state = context.state as GameListState
                // The new state is built from the captured package names and the false flag alone;
                // nothing from the current state is carried over.
                return GameListState(packageNames, false)
            }

            24 -> {
                // The exception is captured at construction, so a given handler instance always
                // reports the same message.
                val exception = target as Exception
                val state = (p1 as IntentContext<*>).state as PanelState
                // Other fields are kept. A message-less exception falls back to a fixed text.
                // Mask 32765 replaces only isSubmitting (bit 1) and errorMessage (bit 15).
                return PanelState.copy(
                    state, false, false, false, null, null, false, false, false, null, false, 0, false, 0, null, null,
                    exception.message ?: "저장 실패", 32765
                )
            }

            28 -> {
                val self = target as GpuControlViewModel
                // A null package name launches nothing. Otherwise the collector runs in
                // viewModelScope, so it is cancelled when the view model is cleared.
                val packageName = p1 as String?
                if (packageName != null) {
                    self.viewModelScope.launch { PackageSettingsCollector(self, packageName, 0).collect() }
                }
                return Unit
            }

            else -> {
                // p1 must be the JSON text of a global data response. It is parsed through the
                // shared CoreHolder instance.
                val viewModel = targetValue as OnBoardingPerformanceViewModel
                val json = p1 as String
                val response = CoreHolder.getInstance().fromJson(json, GlobalDataResponse::class.java) as GlobalDataResponse

                val performanceMode = response.performanceMode
                val defaultMode = response.globalSIOPMode
                val maxPerformanceMode = response.allowMoreHeatAvailable
                val maxPerformanceValue = response.allowMoreHeatValue
                GameLog.debugWithTag(
                    "OnBoardingPerformanceSettingViewModel",
                    "response from COMMAND_GET_GLOBAL_DATA: performanceMode: $performanceMode, siopMode: $defaultMode, isSupportMaxPerformanceMode: $maxPerformanceMode, allowMoreHeatValue: $maxPerformanceValue"
                )

                // The new onboarding state combines the parsed performance mode with device facts
                // read at this moment.
                val state = viewModel.state
                val deviceEnv = viewModel.deviceEnv

                // The multi-display state must already hold a non-null Boolean, or this cast
                // fails.
                val multiFlag = deviceEnv.multiDisplayState.value as Boolean
                val performanceModeVal = response.performanceMode

                // Support is queried from the game manager at every call.
                val isSupportGameLibGamer = (viewModel.semGameManager.gameManager.value as SemGameManager).isSupported()
                val deviceConditions = deviceEnv.deviceConditions

                // An empty refresh-rate set gives null. Otherwise the first element in the set's
                // iteration order is used, for example 60 for a set that starts with 60.
                val firstRefreshRate = deviceConditions.refreshRateSet.firstOrNull() as Int?

                state.setValue(
                    OnBoardingPerformanceState(
                        multiFlag, performanceModeVal,
                        isSupportGameLibGamer, firstRefreshRate
                    )
                )
                GameLog.infoWithTag(
                    "OnBoardingPerformanceSettingViewModel",
                    "handle SettingIntent.OnStart: ${response.performanceMode}, ${deviceConditions.refreshRateSet}"
                )

                return unitValue
            }
        }
    }

}
