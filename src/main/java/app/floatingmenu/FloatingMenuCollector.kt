// AbortFlowException is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.floatingmenu

import android.graphics.PointF
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import app.melnevo.ApSetting
import app.melnevo.ControlPanelViewModel2
import app.melnevo.PanelAction
import app.boost.CoreHolder
import app.border.BackgroundTask
import app.completion.IntCallback
import app.device.DeviceEnvironments
import app.device.FloatingMenuEmitter
import app.feedback.AlphaProvider
import app.floatingmenu2.FloatingPresenterModel
import app.floatingmenu2.FloatingServiceLambda
import app.floatingmenu2.IgnitePresenter
import app.floatingmenu2.MainUIState
import app.floatingmenu2.ShortcutOrientation
import app.gamedata.GameData
import app.log.GameLog
import app.model.CustomizationGameItemInfo
import app.performance.settings.DisplayInfo
import app.performance.settings.ModeState
import app.floatingmenu2.RunningAppInfo
import app.settings.SettingCustomizationsGamesViewModel
import app.settings.UpdateGameListIntent
import app.store.StateStore
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The kind picks what each emitted value is cast to and how it is handled. Kinds 4 and 6 both
 * expect numbers, but only kind 4 takes the sharing-start branch in handleInt.
 */
internal class FloatingMenuCollector : FlowCollector<Any?> {
    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(scope: CoroutineScope, argument: Any?, kind: Int) {
        this.kind = kind
        this.target = scope
        this.argument = argument
    }

    constructor(argument: Any?, kind: Int, target: Any?) {
        this.kind = kind
        this.argument = argument
        this.target = target
    }

    suspend fun handleInt(value: Int) {
        when (this.kind) {
            4 -> {
                // Only the first positive value sends START, and the BooleanRef keeps later values
                // from sending it again. Zero or a negative value never starts sharing.
                if (value > 0) {
                    val started = this.argument as Ref.BooleanRef
                    if (!started.element) {
                        started.element = true
                        val collector = this.target as FlowCollector<SharingCommand>
                        collector.emit(SharingCommand.START)
                    }
                }
            }
            else -> {
                val str = this.argument as String
                val presenterModel = this.target as IgnitePresenter
                try {
                    // Only 0 and 2 count as portrait; every other value maps to landscape.
                    val shortcutOrientation = if (value != 0 && value != 2) {
                        ShortcutOrientation.LANDSCAPE
                    } else {
                        ShortcutOrientation.PORTRAIT
                    }
                    val key = shortcutOrientation.keyPrefix + str
                    GameLog.debugWithTag("IgnitePresenterModel", "updateShortcutBarGravity: packageName=$str, orientation=$shortcutOrientation, key=$key")
                    // The stored JSON maps "orientation prefix + package name" to a PointF. If
                    // nothing is stored, the UI state is left unchanged.
                    val json = presenterModel.source.getString("pref_floating_menu_position_ratios_by_pkg_names_with_orientation")
                    if (json != null) {
                        val type = TypeToken.getParameterized(HashMap::class.java, String::class.java, PointF::class.java).type
                        val gson = CoreHolder.gson()
                        val hashMap = gson.fromJson(json, TypeToken.get(type)) as HashMap<String, PointF>
                        val obj = hashMap[key]
                        // 8388659 = TOP|START, 8388661 = TOP|END, 8388611 = START, 8388613 = END
                        val i = if (obj != null) {
                            val gravityPos = x7.a_2.D(obj.x)
                            // Only a stored TOP|END position yields END. Any other value, or a
                            // missing key, resets the gravity to START rather than keeping the
                            // current one.
                            if (gravityPos != 8388659 && gravityPos == 8388661) 8388613 else 8388611
                        } else 8388611
                        GameLog.debugWithTag("IgnitePresenterModel", "updateShortcutBarGravity: Found position=$obj, gravity=${if (i == 8388611) "START" else "END"}")
                        val aVar = presenterModel.uiState.value as MainUIState
                        // The copy changes only shortcutBarGravity and keeps the rest of the
                        // state.
                        val uiState = aVar.copy(shortcutBarGravity = i)
                        presenterModel.uiState.emit(uiState)
                    } else {
                        GameLog.debugWithTag("IgnitePresenterModel", "updateShortcutBarGravity: No stored position found, keeping default")
                    }
                } catch (e: Exception) {
                    // Malformed JSON or any other failure is logged and swallowed, so the gravity
                    // stays as it was.
                    GameLog.errorWithTag("IgnitePresenterModel", "updateShortcutBarGravity: Error - " + e.message)
                }
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                val interaction = value as Interaction
                val floatingController = this.argument as FloatingController
                if (interaction is PressInteraction) {
                    // Presses that arrive before the controller has a valid size are queued in
                    // pendingInteractions rather than dropped.
                    if (floatingController.hasValidSize) {
                        floatingController.handlePressInteraction(interaction)
                    } else {
                        floatingController.pendingInteractions.add(interaction)
                    }
                } else {
                    val coroutineScope = this.target as CoroutineScope
                    val subject = floatingController.stateLayer
                    // The state layer is built once and stored on the controller, so later
                    // interactions reuse the same list and Animatable. Its alpha starts at 0.
                    val animatedStateManager = subject ?: run {
                        val obj = ActionKeys()
                        obj.bounded = floatingController.bounded
                        obj.alphaProvider = floatingController.alphaProvider
                        obj.animatedAlpha = z.d_2.a(0.0f)
                        obj.interactions = ArrayList<Interaction>()
                        y0.i_2.j(floatingController)
                        floatingController.stateLayer = obj
                        obj
                    }
                    val arrayList = animatedStateManager.interactions as ArrayList<Interaction>
                    // Each start event is added, and its matching end event removes the paired
                    // start. Any other interaction type returns before anything is recorded or
                    // animated.
                    if (interaction is HoverInteraction.Enter) {
                        arrayList.add(interaction)
                    } else if (interaction is HoverInteraction.Exit) {
                        arrayList.remove(interaction.enter)
                    } else if (interaction is FocusInteraction.Focus) {
                        arrayList.add(interaction)
                    } else if (interaction is FocusInteraction.Unfocus) {
                        arrayList.remove(interaction.focus)
                    } else if (interaction is DragInteraction.Start) {
                        arrayList.add(interaction)
                    } else if (interaction is DragInteraction.Stop) {
                        arrayList.remove(interaction.start)
                    } else {
                        if (interaction !is DragInteraction.Cancel) {
                            return
                        }
                        arrayList.remove(interaction.start)
                    }
                    // The most recent remaining interaction decides the overlay. If it equals the
                    // one already shown, nothing is animated.
                    val panelEvent = arrayList.lastOrNull()
                    val animatedFeedbackEvent2 = animatedStateManager.currentInteraction as Interaction?
                    if (animatedFeedbackEvent2 == panelEvent) {
                        return
                    }
                    val easing = z.t_2.b
                    if (panelEvent != null) {
                        (animatedStateManager.alphaProvider as AlphaProvider).get()
                        val isHover = panelEvent is HoverInteraction.Enter
                        // Target alphas are 0.08 for hover, 0.1 for focus and 0.16 for drag.
                        val floatValue = if (isHover) {
                            0.08f
                        } else {
                            if (panelEvent is FocusInteraction.Focus) {
                                0.1f
                            } else {
                                if (panelEvent is DragInteraction.Start) 0.16f else 0.0f
                            }
                        }
                        // Focus and drag use a 45 ms tween, while hover uses the default spec.
                        val targetSpring = if (!isHover) {
                            if (panelEvent is FocusInteraction.Focus) {
                                TweenSpec<Float>(45, 0, easing)
                            } else if (panelEvent is DragInteraction.Start) {
                                TweenSpec<Float>(45, 0, easing)
                            } else DefaultPrefs.defaultSpec
                        } else DefaultPrefs.defaultSpec
                        coroutineScope.launch(block = AnimatedValueUpdater(animatedStateManager, floatValue, targetSpring, 0))
                    } else {
                        val spec = if (
                            animatedFeedbackEvent2 !is HoverInteraction.Enter &&
                            animatedFeedbackEvent2 !is FocusInteraction.Focus &&
                            animatedFeedbackEvent2 is DragInteraction.Start
                        ) {
                            // The 150 ms tween applies only when the interaction being cleared is
                            // a drag. Hover and focus fade out with the default spec.
                            TweenSpec<Float>(150, 0, easing)
                        } else DefaultPrefs.defaultSpec
                        coroutineScope.launch(block = BackgroundTask(animatedStateManager, spec, null, 8))
                    }
                    // This is updated after the animation is launched, so the next event compares
                    // against the interaction now shown.
                    animatedStateManager.currentInteraction = panelEvent
                }
            }
            1 -> {
                val displayInfo = value as DisplayInfo
                GameLog.debugWithTag("DeviceEnvironments", "displayInfo: collect: $displayInfo")
                val coroutineScope = this.target as CoroutineScope
                val deviceEnvironments = this.argument as DeviceEnvironments
                // The two emitters are launched as separate coroutines for every display info, so
                // neither waits for the other.
                coroutineScope.launch(block = FloatingMenuEmitter(deviceEnvironments, displayInfo, null, 0))
                coroutineScope.launch(block = FloatingMenuEmitter(deviceEnvironments, displayInfo, null, 1))
            }
            2 -> {
                val modeState = value as ModeState
                GameLog.debugWithTag("PelleLorPanelViewModel", "collect")
                val cpuInfo = modeState.cpuLimit
                val gpuLevel = modeState.gpuLimit.level
                // A server level at or below 0 becomes -1, and any other level is shifted down by
                // one. For example, 3 becomes 2, 1 becomes 0 and 0 becomes -1.
                var b2 = cpuInfo.level - 1
                if (cpuInfo.level <= 0) b2 = -1
                var i2 = gpuLevel - 1
                if (gpuLevel <= 0) i2 = -1
                GameLog.debugWithTag("PelleLorPanelViewModel", "  - cpuLimit: ${modeState.cpuLimit.level} (Server) -> committed=$b2, draft=$b2")
                GameLog.debugWithTag("PelleLorPanelViewModel", "  - gpuLimit: $gpuLevel (Server) -> committed=$i2, draft=$i2")
                val featureEnabled = modeState.feature.enabled
                val displayLevel = modeState.display.level
                val renderLevel = modeState.render.level
                // The committed and original settings are built as two separate instances holding
                // equal values.
                val committedState2 = ApSetting(featureEnabled, displayLevel, renderLevel, b2, i2)
                val originalState = ApSetting(featureEnabled, displayLevel, renderLevel, b2, i2)
                val store = this.argument as StateStore
                val viewModel = this.target as ControlPanelViewModel2
                store.update(PanelAction(modeState, committedState2, originalState, viewModel, 0))
            }
            3 -> {
                // The first value the predicate accepts is stored in the ObjectRef before
                // throwing. The throw then stops the upstream flow, so no later value is seen.
                if ((this.argument as suspend (Any?) -> Boolean).invoke(value)) {
                    (this.target as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            4 -> handleInt((value as Number).toInt())
            5 -> {
                val gameData = value as GameData
                val str = this.argument as String
                GameLog.debugWithTag("SettingCustomizationsGamesViewModel", "updateGameList:getGameDataUseCase: collect: $str")
                val viewModel = this.target as SettingCustomizationsGamesViewModel
                val list = viewModel.packages.k() as List<CustomizationGameItemInfo>
                // The matching item is updated in place. If no package name matches, the list is
                // still pushed back unchanged.
                val first = list.firstOrNull { it.packageName == str }
                first?.isCustomized = gameData.customization.hasCustomization()
                viewModel.clickedItem.h("")
                viewModel.packages.h(list)
                viewModel.gameList.h(UpdateGameListIntent(list))
            }
            6 -> handleInt((value as Number).toInt())
            7 -> {
                val funcs = this.argument as (Any?) -> Any?
                val subs = value
                // The function runs before the value is forwarded. If it throws, the value never
                // reaches the downstream collector.
                funcs.invoke(subs)
                val sub = this.target as FlowCollector<Any?>
                sub.emit(subs)
            }
            else -> {
                val coroutineScope = this.target as CoroutineScope
                val runningAppInfo = value as RunningAppInfo
                val presenterModel = this.argument as FloatingPresenterModel
                GameLog.debugWithTag("SolraDexService", "onCreate: runningAppInfo: collect: ${runningAppInfo.packageName}")
                // An empty package name launches nothing. Otherwise four tasks start, each with
                // its own completion callback.
                if (runningAppInfo.packageName.length > 0) {
                    coroutineScope.launch(block = FloatingServiceLambda(presenterModel, null, 5)).invokeOnCompletion(IntCallback(23))
                    coroutineScope.launch(block = FloatingServiceLambda(presenterModel, null, 6)).invokeOnCompletion(IntCallback(24))
                    coroutineScope.launch(block = FloatingServiceLambda(presenterModel, null, 7)).invokeOnCompletion(IntCallback(25))
                    coroutineScope.launch(block = FloatingServiceLambda(presenterModel, null, 8)).invokeOnCompletion(IntCallback(26))
                }
            }
        }
    }
}
