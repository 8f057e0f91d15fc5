/*
 * Runs one of many short callbacks from a single suspend-lambda class: stateIndex picks the
 * branch, and receiver and capturedValue carry the two objects that branch works on. A caller
 * builds a template instance, and invoke passes it to create, which makes a copy bound to a fresh
 * completion; for states 2 and 3 the copy takes the invoked argument as its receiver. invoke then
 * runs invokeSuspend on that copy once. Each branch casts its two objects to the types it expects,
 * does its work without suspending and returns Unit. The branches feed settings view models, list
 * adapters, floating-menu state, panel presenters and the manual-routine service.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dalrovel.flow

import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import app.list.EditAppsAdapter
import app.melnevo.GameListState
import app.melnevo.PanelState
import app.binding.TwoTextViewBinding
import app.boost.BackgroundHandler
import app.performance.status.GameFeatureState
import app.floatingmenu2.BatteryTimeUpdate
import app.floatingmenu2.FloatingPresenterModel
import app.floatingmenu2.Orientation
import app.floatingmenu2.ToolsPillState
import app.floatingmenu2.UiState
import app.floatingmenu2.UpdateBatteryLevel
import app.floatingmenu2.UpdateShortcutBarPosition
import app.floatingmenu2.UpdateTimeTick
import app.ignite.panel.DisplayState
import app.ignite.panel.EditIgniteMainPanelPresenter
import app.ignite.panel.IgniteMainPanelPresenter
import app.ignite.panel.IgniteTouchProtectionPresenter
import app.ignite.panel.TouchProtectionObserver
import app.binding.DragPanelBinding
import app.border.CaseLambda
import app.bridavio.event.CallbackDispatcher
import app.ignite.panel.NewShortcutBarPresenter
import app.ignite.panel.PerformanceMonitorPresenter
import app.ignite.panel.ShortcutPopupPresenter
import app.pellelor.AppLabelComparator
import app.pellelor.AppListItem
import app.list2.PillAdapter
import app.list2.RoutinesTabListAdapter
import app.log.GameLog
import app.bridavio.event.AppEvent
import app.performance.settings.GameHealth
import app.settings2.SettingPopupPanelData
import app.routine.action.ActionSession
import app.settings.GpuControlViewModel
import app.settings.InitPackageDataState
import app.settings.UpdateAllEvent
import app.settings.SettingCustomizationsGamesViewModel
import app.settings.SettingEditOrderPopupAppsViewModel
import app.settings.UIChangedIntent
import app.items.FeatureInfo
import app.items.SelectedToolPill
import app.items.ToolPill
import app.database.MultiTypeHolder
import app.model.EditFloatingMenuItemInfo
import app.performance.settings.FloatingMenuItemData
import com.samsung.android.game.dalrovel.common.view.KeyDispatchLinearLayout
import kotlinx.coroutines.sync.withLock
import com.samsung.android.game.dalrovel.solradex.service.external.SolteZoService
import com.samsung.android.game.dalrovel.solradex.service.external.ManualRoutinesService
import com.samsung.android.game.dalrovel.setting.ui.SettingEditOrderPopupAppsActivity
import com.samsung.android.game.dalrovel.ui.plus.PelleLorGameListFragment
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 合并的协程体，按 [stateIndex] 分派。
 */
@Suppress("UNUSED_ANONYMOUS_FUNCTION", "LocalVariableName", "ClassName", "UNCHECKED_CAST")
internal class ActionContinuation : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Chooses the branch in both create and invokeSuspend. It is fixed at construction, and create
     * passes the same index to the copy it builds; its else branch yields 22.
     */
    @JvmField
    val stateIndex: Int

    /**
     * Second object of a branch, such as the list, fragment, view model or string it acts on. It
     * is cast to that branch's type where it is used.
     */
    @JvmField
    val capturedValue: Any?

    @JvmField
    var receiver: Any? = null

    /**
     * Sets only the index and the captured value, so receiver stays null until create fills it, as
     * it does for states 2 and 3. super(2, completion) declares the lambda's arity of two.
     */
    constructor(stateIndex: Int, capturedValue: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.stateIndex = stateIndex
        this.capturedValue = capturedValue
    }

    /**
     * Used by create for most states to copy receiver and captured value into a fresh instance
     * bound to the new completion.
     */
    constructor(receiver: Any?, capturedValue: Any?, completion: Continuation<Any?>?, stateIndex: Int) : super(2, completion) {
        this.stateIndex = stateIndex
        this.receiver = receiver
        this.capturedValue = capturedValue
    }

    /**
     * Sets the same fields as the previous constructor, with the first two arguments in the other
     * order. swapped is never read and only tells the overloads apart; create uses this one for
     * states 1 and 6.
     */
    constructor(capturedValue: Any?, receiver: Any?, completion: Continuation<Any?>?, stateIndex: Int, swapped: Boolean) : super(2, completion) {
        this.stateIndex = stateIndex
        this.capturedValue = capturedValue
        this.receiver = receiver
    }

    /**
     * Copies this instance through create with the given completion, so the template itself never
     * runs, then starts the copy's body at once. The scope argument becomes create's value, which
     * only states 2 and 3 keep, as their receiver.
     */
    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? {
        val continuation = create(scope, completion) as ActionContinuation
        // For indices 12 and 14 the body's own return value goes back to the caller. Every other
        // index returns Unit, whatever the body returned.
        if (stateIndex == 12 || stateIndex == 14) {
            return continuation.invokeSuspend(Result.success(Unit))
        }
        continuation.invokeSuspend(Result.success(Unit))
        return Unit
    }

    /**
     * Builds the instance that invoke runs. The completion is cast to Continuation<Any?> to match
     * the constructors, and most states copy receiver and captured value unchanged.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val typedCompletion = completion as Continuation<Any?>
        val continuation: ActionContinuation = when (stateIndex) {
            0 -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 0)
            // Uses the swapped-order constructor, but the fields end up the same as in the other
            // copying branches.
            1 -> ActionContinuation(this.capturedValue, this.receiver, typedCompletion, 1, false)
            // States 2 and 3 take the emitted state object from value as their receiver, while
            // capturedValue keeps the fragment. For example, a GameListState passed to invoke
            // becomes the copy's receiver.
            2 -> {
                val created = ActionContinuation(2, this.capturedValue, typedCompletion)
                created.receiver = value
                created
            }

            3 -> {
                val created = ActionContinuation(3, this.capturedValue, typedCompletion)
                created.receiver = value
                created
            }

            4 -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 4)
            5 -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 5)
            6 -> ActionContinuation(this.capturedValue, this.receiver, typedCompletion, 6, false)
            7 -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 7)
            8 -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 8)
            9 -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 9)
            10 -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 10)
            // States 11 to 14 are library internals: ActionContinuationLibraryCases.
            15 -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 15)
            16 -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 16)
            17 -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 17)
            18 -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 18)
            19 -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 19)
            20 -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 20)
            21 -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 21)
            else -> ActionContinuation(this.receiver, this.capturedValue, typedCompletion, 22)
        }
        // The cast only satisfies the declared return type. invoke casts the result back to
        // ActionContinuation before running it.
        return continuation as Continuation<Unit>
    }

    /**
     * The result parameter is never read. Every branch runs to completion on its first call, so
     * there is no resumption to handle.
     */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (stateIndex) {
            0 -> {
                // Receiver is the activity and capturedValue the panel list; only the package
                // names are forwarded to the view model.
                val activity = this.receiver as SettingEditOrderPopupAppsActivity
                val viewModel = activity.viewModel
                val capList: ArrayList<SettingPopupPanelData> = this.capturedValue as ArrayList<SettingPopupPanelData>
                // Maps each entry to its component's package name, keeping list order and
                // duplicates, and wraps the names in a new ArrayList for UpdateAllEvent. An empty
                // list sends an empty event.
                viewModel.handleIntent(UpdateAllEvent(ArrayList(capList.map { it.componentName.packageName })))
                Unit
            }

            1 -> {
                val list: ArrayList<SettingPopupPanelData> = this.capturedValue as ArrayList<SettingPopupPanelData>
                // Sends the same update as state 0, but reached from the adapter and logged with
                // the list size first.
                GameLog.debugWithTag("EditPopupAppsListAdapter", "updateListData: update list size=" + list.size)
                val viewModel = (this.receiver as EditAppsAdapter).viewModel
                viewModel.handleIntent(UpdateAllEvent(ArrayList(list.map { it.componentName.packageName })))
                Unit
            }

            2 -> {
                val state = this.receiver as GameListState
                val fragment: PelleLorGameListFragment = this.capturedValue as PelleLorGameListFragment
                val packageNames: List<String> = state.packageList as List<String>
                val packageManager: PackageManager = fragment.requireActivity().packageManager
                // runCatching drops any package whose application info or label lookup throws, for
                // example one no longer installed. The adapter can therefore get fewer items than
                // packageNames holds.
                val sortedApps: List<AppListItem> = packageNames.mapNotNull { packageName ->
                    runCatching {
                        AppListItem(packageName, packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString())
                    }.getOrNull()
                }.sortedWith(AppLabelComparator())
                // The list is submitted before the visibility checks, so its contents update even
                // while the progress view is shown.
                fragment.gameListAdapter.submitList(sortedApps)
                val isEmpty: Boolean = sortedApps.isEmpty()
                val isLoading: Boolean = state.isLoading
                // At most one of progress, list and empty text is visible: isLoading takes
                // priority, then emptiness. For example, isLoading=false with zero apps shows only
                // emptyText, and with three apps only the list.
                fragment.binding.progress.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
                fragment.binding.list.setVisibility(if (isLoading || isEmpty) View.GONE else View.VISIBLE)
                fragment.binding.emptyText.setVisibility(if (isLoading || !isEmpty) View.GONE else View.VISIBLE)
                // The root view is made visible on every emission, whatever the three views above
                // show.
                fragment.binding.root.setVisibility(View.VISIBLE)
                Unit
            }

            3 -> {
                val state = this.receiver as PanelState
                // The log prints each setting's committed and draft values next to each other,
                // together with its availability flag.
                val committed = state.committed
                val draft = state.draft
                GameLog.debugWithTag(
                    "PelleLorPanelFragment",
                    "PelleLorPanelState observed: isLoading=" + state.isLoading +
                        ", isSubmitting=" + state.isSubmitting +
                        ", isDirty=" + state.isDirty +
                        ", isPreTransformAvailable=" + state.isPreTransformAvailable +
                        ", committedPreTransform=" + committed.isPreTransformEnabled +
                        ", draftPreTransform=" + draft.isPreTransformEnabled +
                        ", isTextureSamplingFilterModeAvailable=" + state.isTextureSamplingFilterModeAvailable +
                        ", committedTextureSamplingFilterMode=" + committed.textureSamplingFilterMode +
                        ", draftTextureSamplingFilterMode=" + draft.textureSamplingFilterMode +
                        ", isMultiSamplingCountAvailable=" + state.isMultiSamplingCountAvailable +
                        ", committedMultiSamplingCount=" + committed.multiSamplingCount +
                        ", draftMultiSamplingCount=" + draft.multiSamplingCount +
                        ", multiSamplingCountList=" + state.multiSamplingCountList +
                        ", isCpuClockLimitationAvailable=" + state.isCpuClockLimitationAvailable +
                        ", committedCpuClockLevel=" + committed.cpuClockLevel +
                        ", draftCpuClockLevel=" + draft.cpuClockLevel +
                        ", cpuClockLevelList=" + state.cpuClockMaxLevel +
                        ", isGpuClockLimitationAvailable=" + state.isGpuClockLimitationAvailable +
                        ", committedGpuClockLevel=" + committed.gpuClockLevel +
                        ", draftGpuClockLevel=" + draft.gpuClockLevel +
                        ", gpuClockLevelList=" + state.gpuClockMaxLevel
                )
                val fragment = this.capturedValue as PelleLorPanelFragment
                // Only isDirty reaches the UI here: the save menu is enabled exactly when the
                // state is dirty. Every other field is only logged.
                fragment.updateSaveMenuEnabled(state.isDirty)
                Unit
            }

            4 -> {
                GameLog.debugWithTag("CustomizeEachGameViewModel", "handleUiChangedIntent:")
                // Receiver is the intent and capturedValue the view model whose current flow
                // values are read once each.
                val packageName: String = (this.receiver as UIChangedIntent).packageName
                val viewModel: GpuControlViewModel = this.capturedValue as GpuControlViewModel
                val gpuSettingsState = viewModel.gpuSettingsState
                val handledPackages: LinkedHashSet<String> = viewModel.handledPackages
                val gpuInfo = viewModel.gpuInfoState.value as GameFeatureState
                val panelEnabled: Boolean = viewModel.gpuControlPanelEnabledState.value as Boolean
                val gpuSetting = viewModel.gpuSettingState.value as GameFeatureState
                // isHidden is true when the crouton is hidden or GPU control is disabled.
                val isHidden: Boolean = !(viewModel.boostAllowedState.value as Boolean) || !(viewModel.panelVisibleState.value as Boolean)
                // Builds the package data from the view model's values at this moment. A later
                // change to any of those flows is not reflected until the next intent arrives.
                val initState = InitPackageDataState(packageName, handledPackages, gpuInfo, panelEnabled, gpuSetting, isHidden)
                gpuSettingsState.value = initState
                Unit
            }

            // Posts the clicked package string to the view model's LiveData. postValue may be
            // called from any thread, and a value posted before the previous one is delivered
            // replaces it.
            5 -> {
                (this.receiver as SettingCustomizationsGamesViewModel).clickedItem.postValue(this.capturedValue as String)
                Unit
            }

            // Receiver is a one-argument function; it is called with the session's callback, and
            // its result is discarded.
            6 -> {
                (this.receiver as (Any?) -> Any?).invoke((this.capturedValue as ActionSession).callback)
                Unit
            }

            7 -> {
                // Keeps the package name and gravity from the current layout state and changes
                // only the orientation and its stored shortcut bar position.
                val model = this.receiver as FloatingPresenterModel
                val layoutState: MutableStateFlow<UiState> = model.layoutState
                val packageName: String = layoutState.value.pkgName
                val orientation: Orientation = this.capturedValue as Orientation
                // The position comes from the map keyed by package and orientation. If that pair
                // has no entry, the position is null and the new UiState carries null.
                val position: PointF? = model.shortcutBarPositions[FloatingPresenterModel.positionKey(layoutState.value.pkgName, orientation)]
                val gravity: Int = layoutState.value.shortcutBarGravity
                val uiState = UiState(packageName, orientation, position, gravity)
                // Assigning the new value emits it to collectors only when it differs from the old
                // one, because StateFlow compares values by equality.
                layoutState.value = uiState
                Unit
            }

            8 -> {
                // States 8 and 9 share the model's batteryLevel, lastAppName and lastPackageName.
                // Each stores its own part and posts a BatteryTimeUpdate built with the latest
                // stored value of the other.
                val batteryLevel: Int = (this.receiver as UpdateBatteryLevel).batteryLevel
                GameLog.debugWithTag("FloatingPresenterModel", "FloatingIntent.UpdateBatteryLevel: " + batteryLevel)
                val model = this.capturedValue as FloatingPresenterModel
                model.batteryLevel = batteryLevel
                val batteryLiveData = model.batteryLiveData
                // lastAppName and lastPackageName hold the time and date strings last stored by
                // state 9; they are reused here unchanged.
                val formattedTime: String = model.lastAppName
                val formattedDate: String = model.lastPackageName
                // For example, with time "T" and date "D" stored by the last tick, a battery level
                // of 57 posts BatteryTimeUpdate("T", 57, "D").
                val update = BatteryTimeUpdate(formattedTime, batteryLevel, formattedDate)
                batteryLiveData.postValue(update)
                Unit
            }

            9 -> {
                val tick = this.receiver as UpdateTimeTick
                val formattedDate: String = tick.formattedDate
                val formattedTime: String = tick.formattedTime
                val message: String = "FloatingIntent.UpdateTimeTick: " + formattedDate + ": " + formattedTime
                GameLog.infoWithTag("FloatingPresenterModel", message)
                val model = this.capturedValue as FloatingPresenterModel
                // The time and date are stored before posting, so a later battery update in state
                // 8 reuses them.
                model.lastAppName = formattedTime
                model.lastPackageName = formattedDate
                val batteryLiveData = model.batteryLiveData
                val batteryLevel: Int = model.batteryLevel
                val update = BatteryTimeUpdate(formattedTime, batteryLevel, formattedDate)
                batteryLiveData.postValue(update)
                Unit
            }

            10 -> {
                val repository = (this.receiver as FloatingPresenterModel).preferences
                val menuItems = this.capturedValue as ArrayList<EditFloatingMenuItemInfo>
                // Runs in a new scope on the repository's io dispatcher, and this body returns
                // without waiting: the stored floating menu is replaced by the list, in its order.
                CoroutineScope(repository.ioDispatcher).launch { repository.mutex.withLock { repository.dataSource.database.floatingMenuDao().deleteAll(); repository.insertFloatingMenus(menuItems.map { FloatingMenuItemData(it.keyName, it.type, it.index) }) } }
                // Unit is returned before the delete and insert finish. The mutex keeps that
                // delete-then-insert pair from interleaving with other work that locks the same
                // mutex.
                Unit
            }

            15 -> {
                // Fills two adapters from one tools state. Selected features become toggle rows
                // and selectable ones become pills, each titled by the icon provider.
                val presenter = this.receiver as EditIgniteMainPanelPresenter
                val toolsState = this.capturedValue as ToolsPillState
                val iconProvider = presenter.iconProvider
                val size: Int = toolsState.selected.size
                val selectable = toolsState.selectable
                val message = "handleToolsUpdateDirect: selected=" + size + ", selectable=" + selectable.size
                // The counts are logged through errorWithTag, so they appear at error level on
                // every update.
                GameLog.errorWithTag("EditIgniteMainPanelPresenter", message)
                // Reading .value creates the lazy adapter on first use; the same adapter instance
                // then takes each later list.
                val toggleAdapter = presenter.primaryAdapter.value as app.list2.ToggleRowAdapter
                val selectedList = ArrayList<SelectedToolPill>()
                for (feature in toolsState.selected as List<FeatureInfo>) {
                    val key = feature.key
                    val title = iconProvider.getFeatureTitle(key)
                    // Only the game mode and manual routines features get a disabled row; every
                    // other selected feature is enabled. For example, selected
                    // [game_feature_game_mode, X] gives rows with enabled false, then true.
                    val enabled = key != "game_feature_game_mode" && key != "game_feature_manual_routines"
                    val pill = SelectedToolPill(key, title, enabled)
                    selectedList.add(pill)
                }
                // A fresh list is built and submitted on each call, keeping the order in
                // toolsState; the pill list below is built the same way.
                toggleAdapter.submitList(selectedList)
                val pillAdapter = presenter.gridAdapter.value as PillAdapter
                val selectableList = ArrayList<ToolPill>()
                for (feature in selectable as List<FeatureInfo>) {
                    val key = feature.key
                    val title = iconProvider.getFeatureTitle(key)
                    val pill = ToolPill(key, title)
                    selectableList.add(pill)
                }
                pillAdapter.submitList(selectableList)
                Unit
            }

            16 -> {
                // Receiver is the presenter, whose lazy routines adapter takes the captured list
                // as it is.
                val adapter: RoutinesTabListAdapter = (this.receiver as IgniteMainPanelPresenter).routinesAdapter.value as RoutinesTabListAdapter
                // The unchecked cast lets the list pass to submitList without checking its element
                // type.
                val routines = this.capturedValue as List<Nothing>
                adapter.submitList(routines)
                Unit
            }

            17 -> {
                val presenter = this.receiver as IgniteTouchProtectionPresenter
                IgniteTouchProtectionPresenter.applyRotation(presenter) // bindViews is the presenter's one static view binder, applyRotation
                // stateLiveData/enabledLiveData are the presenter's rotationState/visibilityState (its observer kinds 0/1),
                // uiLiveData/statusLiveData/visibilityLiveData the model's modeState/lockScreenAlpha/autoTouchLockTime
                val rotationState = presenter.rotationState
                // Every observer below is registered with this same lifecycle owner, so each is
                // removed when that owner is destroyed.
                val owner = presenter.lifecycleOwner
                // The four TouchProtectionObserver instances differ only in their second argument,
                // 0 to 3, one for each observed source.
                val rotationObserver = TouchProtectionObserver(presenter, 0)
                rotationState.observe(owner, ObserverWrapper(rotationObserver, 6))
                val model = presenter.state
                val modeState = model.modeState
                val binding = this.capturedValue as DragPanelBinding
                // The mode and battery observers take the binding, so they work on the drag panel
                // views passed in as capturedValue.
                val modeObserver = CallbackDispatcher(17, binding)
                modeState.observe(owner, ObserverWrapper(modeObserver, 6))
                val batteryLiveData = model.batteryLiveData
                val batteryObserver = CaseLambda(presenter, 22, binding)
                batteryLiveData.observe(owner, ObserverWrapper(batteryObserver, 6))
                val visibilityState = presenter.visibilityState
                val visibilityObserver = TouchProtectionObserver(presenter, 1)
                visibilityState.observe(owner, ObserverWrapper(visibilityObserver, 6))
                val lockScreenAlpha = model.lockScreenAlpha
                val alphaObserver = TouchProtectionObserver(presenter, 2)
                lockScreenAlpha.observe(owner, ObserverWrapper(alphaObserver, 6))
                val autoTouchLockTime = model.autoTouchLockTime
                val lockTimeObserver = TouchProtectionObserver(presenter, 3)
                autoTouchLockTime.observe(owner, ObserverWrapper(lockTimeObserver, 6))
                Unit
            }

            18 -> {
                // Sends the current display orientation together with the captured package name;
                // the orientation is read at the moment this body runs.
                val viewModel = (this.receiver as NewShortcutBarPresenter).shortcutViewModel
                val packageName: String = this.capturedValue as String
                val orientation = DisplayState.orientation
                val intent = UpdateShortcutBarPosition(packageName, orientation)
                viewModel.handleIntent(intent)
                Unit
            }

            19 -> {
                val presenter = this.receiver as PerformanceMonitorPresenter
                // Four lazy row bindings each get one metric in their second text view: fps in the
                // second row, CPU load in the first, memory in the fourth and temperature in the
                // third. Reading .value creates a binding on first use.
                val fpsView = (presenter.secondRowLazy.value as TwoTextViewBinding).textViewImage2
                val health: GameHealth = this.capturedValue as GameHealth
                // Values are shown with toString and no unit or formatting, so an fps of 60 shows
                // as "60".
                fpsView.setText(health.fps.toString())
                (presenter.firstRowLazy.value as TwoTextViewBinding).textViewImage2.setText(health.cpuLoad.toString())
                (presenter.fourthRowLazy.value as TwoTextViewBinding).textViewImage2.setText(health.memory.toString())
                (presenter.thirdRowLazy.value as TwoTextViewBinding).textViewImage2.setText(health.temperature.toString())
                Unit
            }

            20 -> {
                val presenter = this.receiver as ShortcutPopupPresenter
                // Observes the host's size state with the presenter's lifecycle owner. The lambda
                // ignores the size value itself and reads the rotation from DisplayState.
                val sizeState = presenter.host.sizeState
                val owner = presenter.lifecycleOwner
                val holder = this.capturedValue as MultiTypeHolder
                // Read as the other panels observe the display: on each change the popup takes the
                // gravity of the new rotation, as it does when it is set up.
                sizeState.observe(owner) { (holder.primary as KeyDispatchLinearLayout).gravity = presenter.computeGravity(DisplayState.displayRotation) }
                Unit
            }

            21 -> {
                // Hands the captured string to the remote repository unchanged; nothing is checked
                // or parsed here.
                val remoteRepo = (this.receiver as SolteZoService).remoteRepo
                remoteRepo.setSettings(this.capturedValue as String)
                Unit
            }

            else -> {
                // Reads the uuid and the one-off flag from the event params and calls the routine
                // provider. When a toggle succeeds, it stops the service one second later.
                GameLog.debugWithTag("ManualRoutinesService", "CLICK_MAIN_PANEL_MANUAL_ROUTINE_STATUS_CHANGE")
                val event = this.receiver as AppEvent
                val params: Map<String, String> = event.params as Map<String, String>
                // A missing uuid becomes 0L. A value that is present but not numeric throws from
                // toLong here, which is before the runCatching block below.
                val uuid: Long = params["manual_routine_uuid"]?.toLong() ?: 0L
                params["manual_routine_enable"]?.toBoolean()
                // A missing value, or any text other than "true" (case ignored), counts as false,
                // following String.toBoolean.
                val isOneOff: Boolean = params["manual_routine_is_oneoff"]?.toBoolean() ?: false
                val service = this.capturedValue as ManualRoutinesService
                var method = "toggle_manual_routine"
                // For example, is_oneoff "true" gives start_manual_routine, while an absent or
                // "false" value gives toggle_manual_routine.
                if (isOneOff) {
                    method = "start_manual_routine"
                }
                val message = "requestRoutineStatusChange: uuid=" + uuid + ", method=" + method
                GameLog.debugWithTag("ManualRoutinesService", message)
                // The provider receives only the uuid, under the key "uuid"; the method name
                // selects the operation.
                val extras: Bundle = Bundle()
                extras.putLong("uuid", uuid)
                // Any exception from the provider call or from the background thread check below
                // is caught and logged, and the branch still returns Unit.
                runCatching {
                    val response: Bundle? = service.routineRepo.callProvider(extras, method)
                    // Success needs a non-null response whose success flag is true. A null
                    // response, or one without the flag, takes the error path.
                    if (response != null && response.getBoolean("success", false)) {
                        GameLog.infoWithTag("ManualRoutinesService", "requestRoutineStatusChange result: success")
                        // Only toggles stop the service; a one-off start leaves it running.
                        if (!isOneOff) {
                            val stopTask = Runnable { service.stopSelf() }
                            // When the background handler is not started, the exception goes to
                            // onFailure and stopSelf is not scheduled.
                            if (!BackgroundHandler.INSTANCE.isStarted()) {
                                throw IllegalStateException("unable to start background thread")
                            }
                            // With a null handler the ?. call posts nothing. Otherwise stopSelf
                            // runs about 1000 ms later on the handler's thread.
                            BackgroundHandler.handler?.postDelayed(stopTask, 1000L)
                        }
                    } else {
                        // Falls back to "Unknown error" when the response is null or has no error
                        // string.
                        val error: String = response?.getString("error") ?: "Unknown error"
                        GameLog.errorWithTag("ManualRoutinesService", "requestRoutineStatusChange result error: " + error)
                    }
                }.onFailure { e -> GameLog.logThrowable(e) }
                Unit
            }
        }
    }
}
