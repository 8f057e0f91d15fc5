// Library-copy cases split out of FloatingMenuCollector (R8 had merged them into the app's collector
// bag): kind 0 is Compose material ripple's state layer collecting interactions, kind 3 is
// kotlinx.coroutines.flow.first's collector, kind 4 SharingStarted.WhileSubscribed's subscription
// count collector, kind 7 onEach. Moved unchanged; excluded from the build (the real libraries serve these).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.floatingmenu

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import app.border.BackgroundTask
import app.feedback.AlphaProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class FloatingMenuCollectorLibraryCases(val kind: Int, val target: Any?, val argument: Any?) : FlowCollector<Any?> {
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
            3 -> {
                // The first value the predicate accepts is stored in the ObjectRef before
                // throwing. The throw then stops the upstream flow, so no later value is seen.
                if ((this.argument as suspend (Any?) -> Boolean).invoke(value)) {
                    (this.target as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            4 -> handleInt((value as Number).toInt())
            7 -> {
                val funcs = this.argument as (Any?) -> Any?
                val subs = value
                // The function runs before the value is forwarded. If it throws, the value never
                // reaches the downstream collector.
                funcs.invoke(subs)
                val sub = this.target as FlowCollector<Any?>
                sub.emit(subs)
            }
        }
    }
}
