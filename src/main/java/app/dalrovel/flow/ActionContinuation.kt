@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dalrovel.flow

import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SeslProgressBar
import androidx.recyclerview.widget.RecyclerView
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
     * Selects the branch in both create and invokeSuspend, so both `when` blocks must list the
     * same indexes. Every value above 21 runs the final branch.
     */
    @JvmField
    val stateIndex: Int

    /**
     * Cast to a different type in each branch. A value of the wrong type fails with
     * ClassCastException only when the body runs.
     */
    @JvmField
    val capturedValue: Any?

    @JvmField
    var receiver: Any? = null

    constructor(stateIndex: Int, capturedValue: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.stateIndex = stateIndex
        this.capturedValue = capturedValue
    }

    constructor(receiver: Any?, capturedValue: Any?, completion: Continuation<Any?>?, stateIndex: Int) : super(2, completion) {
        this.stateIndex = stateIndex
        this.receiver = receiver
        this.capturedValue = capturedValue
    }

    /**
     * The Boolean is ignored. This constructor differs from the previous one only in argument
     * order.
     */
    constructor(capturedValue: Any?, receiver: Any?, completion: Continuation<Any?>?, stateIndex: Int, swapped: Boolean) : super(2, completion) {
        this.stateIndex = stateIndex
        this.capturedValue = capturedValue
        this.receiver = receiver
    }

    /**
     * Only states 12 and 14 hand the body's result back to the caller. All other states run for
     * their side effects, and their result is replaced by Unit. The Result passed in is never read
     * by any branch.
     */
    override fun invoke(scope: Any?, c: Continuation<Any?>): Any? {
        val w = create(scope, c) as ActionContinuation
        if (stateIndex == 12 || stateIndex == 14) {
            return w.invokeSuspend(Result.success(Unit))
        }
        w.invokeSuspend(Result.success(Unit))
        return Unit
    }

    /**
     * Builds a fresh instance for each invocation with the same stateIndex and capturedValue.
     * States 2, 3, 11, 12, 13 and 14 take their receiver from the invocation argument. The rest
     * keep the receiver bound at construction. Any index outside 0..21 becomes 22.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val c = completion as Continuation<Any?>
        val w: ActionContinuation = when (stateIndex) {
            0 -> ActionContinuation(this.receiver, this.capturedValue, c, 0)
            1 -> ActionContinuation(this.capturedValue, this.receiver, c, 1, false)
            2 -> {
                val created = ActionContinuation(2, this.capturedValue, c)
                created.receiver = value
                created
            }

            3 -> {
                val created = ActionContinuation(3, this.capturedValue, c)
                created.receiver = value
                created
            }

            4 -> ActionContinuation(this.receiver, this.capturedValue, c, 4)
            5 -> ActionContinuation(this.receiver, this.capturedValue, c, 5)
            6 -> ActionContinuation(this.capturedValue, this.receiver, c, 6, false)
            7 -> ActionContinuation(this.receiver, this.capturedValue, c, 7)
            8 -> ActionContinuation(this.receiver, this.capturedValue, c, 8)
            9 -> ActionContinuation(this.receiver, this.capturedValue, c, 9)
            10 -> ActionContinuation(this.receiver, this.capturedValue, c, 10)
            // States 11 to 14 are library internals: ActionContinuationLibraryCases.
            15 -> ActionContinuation(this.receiver, this.capturedValue, c, 15)
            16 -> ActionContinuation(this.receiver, this.capturedValue, c, 16)
            17 -> ActionContinuation(this.receiver, this.capturedValue, c, 17)
            18 -> ActionContinuation(this.receiver, this.capturedValue, c, 18)
            19 -> ActionContinuation(this.receiver, this.capturedValue, c, 19)
            20 -> ActionContinuation(this.receiver, this.capturedValue, c, 20)
            21 -> ActionContinuation(this.receiver, this.capturedValue, c, 21)
            else -> ActionContinuation(this.receiver, this.capturedValue, c, 22)
        }
        return w as Continuation<Unit>
    }

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (stateIndex) {
            0 -> {
                val q1 = this.receiver as SettingEditOrderPopupAppsActivity
                val _v = q1.viewModel
                val capList: ArrayList<SettingPopupPanelData> = this.capturedValue as ArrayList<SettingPopupPanelData>
                // Only package names are passed, in the list's order.
                _v.handleIntent(UpdateAllEvent(ArrayList(capList.map { it.componentName.packageName })))
                Unit
            }

            1 -> {
                val list: ArrayList<SettingPopupPanelData> = this.capturedValue as ArrayList<SettingPopupPanelData>
                GameLog.debugWithTag("EditPopupAppsListAdapter", "updateListData: update list size=" + list.size)
                val f1 = (this.receiver as EditAppsAdapter).viewModel
                f1.handleIntent(UpdateAllEvent(ArrayList(list.map { it.componentName.packageName })))
                Unit
            }

            2 -> {
                val q1 = this.receiver as GameListState
                val fragment: PelleLorGameListFragment = this.capturedValue as PelleLorGameListFragment
                val l: List<String> = q1.packageList as List<String>
                val packageManager: PackageManager = fragment.requireActivity().packageManager
                // Packages whose ApplicationInfo or label lookup throws, for example uninstalled
                // ones, are dropped instead of failing the whole list.
                val sortedWith: List<AppListItem> = l.mapNotNull { packageName ->
                    runCatching {
                        AppListItem(packageName, packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString())
                    }.getOrNull()
                }.sortedWith(AppLabelComparator())
                fragment.gameListAdapter.submitList(sortedWith)
                val empty: Boolean = sortedWith.isEmpty()
                // While loading, only the progress bar shows. After loading, the list shows when
                // non-empty and emptyText shows when empty. Example: isLoading=false with 0 items
                // gives progress GONE, list GONE, emptyText VISIBLE.
                val k: Boolean = q1.isLoading
                val r0 = fragment.binding.progress as SeslProgressBar
                r0.setVisibility(if (k) View.VISIBLE else View.GONE)
                val r01 = fragment.binding.list as RecyclerView
                r01.setVisibility(if (k || empty) View.GONE else View.VISIBLE)
                val r02 = fragment.binding.emptyText as TextView
                r02.setVisibility(if (k || !empty) View.GONE else View.VISIBLE)
                val r03 = fragment.binding.root as View
                r03.setVisibility(View.VISIBLE)
                Unit
            }

            3 -> {
                val q1 = this.receiver as PanelState
                val x = q1.committed
                val y = q1.draft
                GameLog.debugWithTag(
                    "PelleLorPanelFragment",
                    "PelleLorPanelState observed: isLoading=" + q1.isLoading +
                        ", isSubmitting=" + q1.isSubmitting +
                        ", isDirty=" + q1.isDirty +
                        ", isPreTransformAvailable=" + q1.isPreTransformAvailable +
                        ", committedPreTransform=" + x.isPreTransformEnabled +
                        ", draftPreTransform=" + y.isPreTransformEnabled +
                        ", isTextureSamplingFilterModeAvailable=" + q1.isTextureSamplingFilterModeAvailable +
                        ", committedTextureSamplingFilterMode=" + x.textureSamplingFilterMode +
                        ", draftTextureSamplingFilterMode=" + y.textureSamplingFilterMode +
                        ", isMultiSamplingCountAvailable=" + q1.isMultiSamplingCountAvailable +
                        ", committedMultiSamplingCount=" + x.multiSamplingCount +
                        ", draftMultiSamplingCount=" + y.multiSamplingCount +
                        ", multiSamplingCountList=" + q1.multiSamplingCountList +
                        ", isCpuClockLimitationAvailable=" + q1.isCpuClockLimitationAvailable +
                        ", committedCpuClockLevel=" + x.cpuClockLevel +
                        ", draftCpuClockLevel=" + y.cpuClockLevel +
                        ", cpuClockLevelList=" + q1.cpuClockMaxLevel +
                        ", isGpuClockLimitationAvailable=" + q1.isGpuClockLimitationAvailable +
                        ", committedGpuClockLevel=" + x.gpuClockLevel +
                        ", draftGpuClockLevel=" + y.gpuClockLevel +
                        ", gpuClockLevelList=" + q1.gpuClockMaxLevel
                )
                val _t = this.capturedValue as PelleLorPanelFragment
                // The save menu follows isDirty, so it is enabled only while the draft differs
                // from what was committed.
                _t.updateSaveMenuEnabled(q1.isDirty)
                Unit
            }

            4 -> {
                GameLog.debugWithTag("CustomizeEachGameViewModel", "handleUiChangedIntent:")
                val m: String = (this.receiver as UIChangedIntent).packageName
                val m_: GpuControlViewModel = this.capturedValue as GpuControlViewModel
                val e1 = m_.gpuSettingsState
                val l: LinkedHashSet<String> = m_.handledPackages
                val value = m_.gpuInfoState.value as GameFeatureState
                val booleanValue: Boolean = m_.gpuControlPanelEnabledState.value as Boolean
                val value1 = m_.gpuSettingState.value as GameFeatureState
                // z is true when the crouton is hidden or GPU control is disabled.
                val z: Boolean = !(m_.boostAllowedState.value as Boolean) || !(m_.panelVisibleState.value as Boolean)
                val a_1 = InitPackageDataState(m, l, value, booleanValue, value1, z)
                e1.value = a_1
                Unit
            }

            5 -> {
                (this.receiver as SettingCustomizationsGamesViewModel).clickedItem.postValue(this.capturedValue as String)
                Unit
            }

            6 -> {
                (this.receiver as (Any?) -> Any?).invoke((this.capturedValue as ActionSession).callback)
                Unit
            }

            7 -> {
                val q1 = this.receiver as FloatingPresenterModel
                val k: MutableStateFlow<UiState> = q1.layoutState
                val a2: String = k.value.pkgName
                val u_: Orientation = this.capturedValue as Orientation
                // Positions are keyed by package and orientation, so each orientation keeps its
                // own point. The result is null when none is stored.
                val f1: PointF? = q1.shortcutBarPositions[FloatingPresenterModel.positionKey(k.value.pkgName, u_)]
                val d1: Int = k.value.shortcutBarGravity
                // Only orientation and position change. Package name and shortcut-bar gravity are
                // carried over from the current state.
                val w_ = UiState(a2, u_, f1, d1)
                k.value = w_
                Unit
            }

            8 -> {
                val h1: Int = (this.receiver as UpdateBatteryLevel).batteryLevel
                GameLog.debugWithTag("FloatingPresenterModel", "FloatingIntent.UpdateBatteryLevel: " + h1)
                val c_ = this.capturedValue as FloatingPresenterModel
                // Stored before emitting, so later time-tick updates reuse the latest level.
                c_.batteryLevel = h1
                val n1 = c_.batteryLiveData
                val s1: String = c_.lastAppName
                val s2: String = c_.lastPackageName
                val a3 = BatteryTimeUpdate(s1, h1, s2)
                n1.postValue(a3)
                Unit
            }

            9 -> {
                val q1 = this.receiver as UpdateTimeTick
                val h1: String = q1.formattedDate
                val i1: String = q1.formattedTime
                val a: String = "FloatingIntent.UpdateTimeTick: " + h1 + ": " + i1
                GameLog.infoWithTag("FloatingPresenterModel", a)
                val c_ = this.capturedValue as FloatingPresenterModel
                c_.lastAppName = i1
                c_.lastPackageName = h1
                val n1 = c_.batteryLiveData
                // A time tick re-emits with the last battery level, which stays at its initial
                // value until a battery update arrives.
                val i2: Int = c_.batteryLevel
                val a3 = BatteryTimeUpdate(i1, i2, h1)
                n1.postValue(a3)
                Unit
            }

            10 -> {
                val d1 = (this.receiver as FloatingPresenterModel).preferences
                val list3 = this.capturedValue as ArrayList<EditFloatingMenuItemInfo>
                // Runs in a new scope on the repository's io dispatcher, and this body returns
                // without waiting: the stored floating menu is replaced by the list, in its order.
                CoroutineScope(d1.ioDispatcher).launch { d1.mutex.withLock { d1.dataSource.database.floatingMenuDao().deleteAll(); d1.insertFloatingMenus(list3.map { FloatingMenuItemData(it.keyName, it.type, it.index) }) } }
                Unit
            }

            15 -> {
                val q1 = this.receiver as EditIgniteMainPanelPresenter
                val s0_ = this.capturedValue as ToolsPillState
                val e1 = q1.iconProvider
                val size: Int = s0_.selected.size
                val b1 = s0_.selectable
                val a4 = "handleToolsUpdateDirect: selected=" + size + ", selectable=" + b1.size
                GameLog.errorWithTag("EditIgniteMainPanelPresenter", a4)
                val value = q1.primaryAdapter.value as app.list2.ToggleRowAdapter
                val selectedList = ArrayList<SelectedToolPill>()
                for (l_ in s0_.selected as List<FeatureInfo>) {
                    val a3 = l_.key
                    val s1 = e1.getFeatureTitle(a3)
                    // The game mode and manual routines pills get false for the third argument.
                    // Every other selected pill gets true.
                    val z = a3 != "game_feature_game_mode" && a3 != "game_feature_manual_routines"
                    val a41 = SelectedToolPill(a3, s1, z)
                    selectedList.add(a41)
                }
                value.submitList(selectedList)
                val value1 = q1.gridAdapter.value as PillAdapter
                val selectableList = ArrayList<ToolPill>()
                for (l_ in b1 as List<FeatureInfo>) {
                    val a3 = l_.key
                    val s1 = e1.getFeatureTitle(a3)
                    val a5 = ToolPill(a3, s1)
                    selectableList.add(a5)
                }
                value1.submitList(selectableList)
                Unit
            }

            16 -> {
                val i: RoutinesTabListAdapter = (this.receiver as IgniteMainPanelPresenter).routinesAdapter.value as RoutinesTabListAdapter
                val capList = this.capturedValue as List<Nothing>
                i.submitList(capList)
                Unit
            }

            17 -> {
                val q1 = this.receiver as IgniteTouchProtectionPresenter
                // Views are bound before any observer is attached, because observe can deliver the
                // current value as soon as the owner is active.
                IgniteTouchProtectionPresenter.applyRotation(q1) // bindViews is the presenter's one static view binder, applyRotation
                // stateLiveData/enabledLiveData are the presenter's rotationState/visibilityState (its observer kinds 0/1),
                // uiLiveData/statusLiveData/visibilityLiveData the model's modeState/lockScreenAlpha/autoTouchLockTime
                val b_ = q1.rotationState
                val r1 = q1.lifecycleOwner
                val p_ = TouchProtectionObserver(q1, 0)
                b_.observe(r1, ObserverWrapper(p_, 6))
                val q2 = q1.state
                val l = q2.modeState
                val t_ = this.capturedValue as DragPanelBinding
                val a_1 = CallbackDispatcher(17, t_)
                l.observe(r1, ObserverWrapper(a_1, 6))
                val n1 = q2.batteryLiveData
                val q_ = CaseLambda(q1, 22, t_)
                n1.observe(r1, ObserverWrapper(q_, 6))
                val b_1 = q1.visibilityState
                val p_1 = TouchProtectionObserver(q1, 1)
                b_1.observe(r1, ObserverWrapper(p_1, 6))
                val w1 = q2.lockScreenAlpha
                val p_3 = TouchProtectionObserver(q1, 2)
                w1.observe(r1, ObserverWrapper(p_3, 6))
                val x = q2.autoTouchLockTime
                val p_4 = TouchProtectionObserver(q1, 3)
                x.observe(r1, ObserverWrapper(p_4, 6))
                Unit
            }

            18 -> {
                val q1 = (this.receiver as NewShortcutBarPresenter).shortcutViewModel
                val s1: String = this.capturedValue as String
                val orientation = DisplayState.orientation
                val a2 = UpdateShortcutBarPosition(s1, orientation)
                q1.handleIntent(a2)
                Unit
            }

            19 -> {
                val q1 = this.receiver as PerformanceMonitorPresenter
                val c1 = (q1.secondRowLazy.value as TwoTextViewBinding).textViewImage2
                val n_: GameHealth = this.capturedValue as GameHealth
                // Each metric is shown through its toString form, with no formatting or units.
                c1.setText(n_.fps.toString())
                (q1.firstRowLazy.value as TwoTextViewBinding).textViewImage2.setText(n_.cpuLoad.toString())
                (q1.fourthRowLazy.value as TwoTextViewBinding).textViewImage2.setText(n_.memory.toString())
                (q1.thirdRowLazy.value as TwoTextViewBinding).textViewImage2.setText(n_.temperature.toString())
                Unit
            }

            20 -> {
                val q1 = this.receiver as ShortcutPopupPresenter
                val j1 = q1.host.sizeState
                val q2 = q1.lifecycleOwner
                val i_ = this.capturedValue as MultiTypeHolder
                // Read as the other panels observe the display: on each change the popup takes the
                // gravity of the new rotation, as it does when it is set up.
                j1.observe(q2) { (i_.primary as KeyDispatchLinearLayout).gravity = q1.computeGravity(DisplayState.displayRotation) }
                Unit
            }

            21 -> {
                val u0_ = (this.receiver as SolteZoService).remoteRepo
                u0_.setSettings(this.capturedValue as String)
                Unit
            }

            else -> {
                GameLog.debugWithTag("ManualRoutinesService", "CLICK_MAIN_PANEL_MANUAL_ROUTINE_STATUS_CHANGE")
                val q1 = this.receiver as AppEvent
                val c1: Map<String, String> = q1.params as Map<String, String>
                // A missing uuid becomes 0. A non-numeric value throws NumberFormatException here,
                // outside the runCatching below.
                val p0: Long = c1["manual_routine_uuid"]?.toLong() ?: 0L
                c1["manual_routine_enable"]?.toBoolean()
                // A missing or non-"true" oneoff flag selects toggle_manual_routine, and only a
                // true flag selects start_manual_routine.
                val s: Boolean = c1["manual_routine_is_oneoff"]?.toBoolean() ?: false
                val c_ = this.capturedValue as ManualRoutinesService
                var method = "toggle_manual_routine"
                if (s) {
                    method = "start_manual_routine"
                }
                val a4 = "requestRoutineStatusChange: uuid=" + p0 + ", method=" + method
                GameLog.debugWithTag("ManualRoutinesService", a4)
                val d1: Bundle = Bundle()
                d1.putLong("uuid", p0)
                // Any failure of the provider call or the stop scheduling is logged and not
                // rethrown.
                runCatching {
                    val h1: Bundle? = c_.routineRepo.callProvider(d1, method)
                    // Success requires a non-null Bundle with success=true. A null Bundle is
                    // reported as "Unknown error".
                    if (h1 != null && h1.getBoolean("success", false)) {
                        GameLog.infoWithTag("ManualRoutinesService", "requestRoutineStatusChange result: success")
                        // Only toggles stop the service, 1000 ms later on the background thread. A
                        // one-off start leaves the service running.
                        if (!s) {
                            val h_ = Runnable { c_.stopSelf() }
                            // If the background thread cannot start, the exception is caught by
                            // runCatching and logged, and the service is not stopped.
                            if (!BackgroundHandler.INSTANCE.isStarted()) {
                                throw IllegalStateException("unable to start background thread")
                            }
                            BackgroundHandler.handler?.postDelayed(h_, 1000L)
                        }
                    } else {
                        val error: String = h1?.getString("error") ?: "Unknown error"
                        GameLog.errorWithTag("ManualRoutinesService", "requestRoutineStatusChange result error: " + error)
                    }
                }.onFailure { e1 -> GameLog.logThrowable(e1) }
                Unit
            }
        }
    }
}
