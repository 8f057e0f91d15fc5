/*
 * Observes a PerformanceMonitorPresenter, with index choosing the role: index 0 handles monitor
 * state events, and any other index treats the value as GameHealth data. An init event rebuilds
 * the four metric containers from the visible map, recomputes the boundary from the window params,
 * applies the position, marks the presenter ready, and adds or updates its main view. A position
 * event repeats only the boundary, position and main-view steps. Health data is logged and then
 * passed to an action launched on the presenter's uiScope.
 */
package app.ignite.panel;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.asset.PerformanceMonitorViews;
import app.binding.TwoTextViewBinding;
import app.boost.FloatingLayoutParams;
import app.floatingmenu2.InitPerformanceMonitorEvent;
import app.floatingmenu2.PerfOtherEvent;
import app.floatingmenu2.PerformanceEvent;
import app.floatingmenu2.UpdatePerformancePositionEvent;
import app.dalrovel.flow.ActionContinuation;
import app.log.GameLog;
import app.performance.settings.GameHealth;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer for a PerformanceMonitorPresenter: monitor state (index 0) or performance data.
 */
public final class PerformanceStateConsumer implements Function1 {

    /**
     * 0 selects the state handler; every other value selects the health data handler.
     */
    public final int index;

    public final PerformanceMonitorPresenter owner;

    public PerformanceStateConsumer(PerformanceMonitorPresenter presenter, int index) {
        this.index = index;
        this.owner = presenter;
    }

    @Override
    public final Object invoke(Object event) {
        switch (index) {
            case 0 -> {
                FloatingLayoutParams windowParams = owner.windowParams;
                // Row mapping used below: cpu uses the first row, fps the second, gpu the third
                // and ram the fourth.
                Lazy displayLazy = owner.fourthRowLazy;
                Lazy colorLazy = owner.thirdRowLazy;
                Lazy resetLazy = owner.firstRowLazy;
                Lazy infoLazy = owner.secondRowLazy;

                PerformanceEvent state = (PerformanceEvent) event;
                if (state instanceof InitPerformanceMonitorEvent) {
                    GameLog.infoWithTagDirect("PerformanceMonitorPresenter", "statePerformanceMonitor: InitPerformanceMonitor");

                    PerformanceMonitorViews views = owner.binding;
                    InitPerformanceMonitorEvent initEvent = (InitPerformanceMonitorEvent) state;

                    HashMap visibleList = initEvent.visibleList;

                    // Every item view is removed before any is added back, so a repeated init does
                    // not fail adding a view that already has a parent, and no longer-visible
                    // metric stays shown.
                    views.fpsContainer.removeView(((TwoTextViewBinding) infoLazy.getValue()).rootView);
                    views.cpuContainer.removeView(((TwoTextViewBinding) resetLazy.getValue()).rootView);
                    views.gpuContainer.removeView(((TwoTextViewBinding) colorLazy.getValue()).rootView);
                    views.ramContainer.removeView(((TwoTextViewBinding) displayLazy.getValue()).rootView);

                    for (Map.Entry entry : (Set<Map.Entry>) visibleList.entrySet()) {
                        GameLog.debugWithTag("PerformanceMonitorPresenter", "statePerformanceMonitor: InitPerformanceMonitor.visible item=[" + entry.getKey() + ", " + entry.getValue() + "]");
                        // hashCode picks the case and equals confirms the key, as a switch on
                        // strings does; unknown keys and false values leave that container empty.
                        switch (((String) entry.getKey()).hashCode()) {
                            case 98728:
                                if (!((String) entry.getKey()).equals("cpu") || !((Boolean) entry.getValue()).booleanValue()) {
                                    break;
                                } else {
                                    views.cpuContainer.addView(((TwoTextViewBinding) resetLazy.getValue()).rootView);
                                    break;
                                }
                            case 101609:
                                if (!((String) entry.getKey()).equals("fps") || !((Boolean) entry.getValue()).booleanValue()) {
                                    break;
                                } else {
                                    views.fpsContainer.addView(((TwoTextViewBinding) infoLazy.getValue()).rootView);
                                    break;
                                }
                            case 102572:
                                if (!((String) entry.getKey()).equals("gpu") || !((Boolean) entry.getValue()).booleanValue()) {
                                    break;
                                } else {
                                    views.gpuContainer.addView(((TwoTextViewBinding) colorLazy.getValue()).rootView);
                                    break;
                                }
                            case 112670:
                                if (!((String) entry.getKey()).equals("ram") || !((Boolean) entry.getValue()).booleanValue()) {
                                    break;
                                } else {
                                    views.ramContainer.addView(((TwoTextViewBinding) displayLazy.getValue()).rootView);
                                    break;
                                }
                        }
                    }
                    // Order kept in this branch: boundary, then position, then the ready flag,
                    // then the main view.
                    owner.boundary = owner.computeOffsetRect(windowParams, false);
                    PerformanceMonitorPresenter.applyPosition(owner, initEvent.pos, initEvent.isLeftHandler);
                    // Only the init branch sets the ready flag; position updates leave it as it
                    // is.
                    owner.isReadyState.setValue(Boolean.TRUE);
                    PerformanceMonitorPresenter.addOrUpdateMainView(owner);
                } else if (state instanceof UpdatePerformancePositionEvent) {
                    GameLog.infoWithTagDirect("PerformanceMonitorPresenter", "statePerformanceMonitor: UpdatePosition");

                    owner.boundary = owner.computeOffsetRect(windowParams, false);
                    UpdatePerformancePositionEvent positionEvent = (UpdatePerformancePositionEvent) state;
                    PerformanceMonitorPresenter.applyPosition(owner, positionEvent.pos, positionEvent.isLeftHandler);
                    PerformanceMonitorPresenter.addOrUpdateMainView(owner);
                } else if (!(state instanceof PerfOtherEvent)) {
                    throw new NoWhenBranchMatchedException();
                }

                return Unit.INSTANCE;
            }
        }
        // Reached for every index except 0; the cast throws ClassCastException if the value is not
        // GameHealth.
        GameHealth data = (GameHealth) event;
        GameLog.debugWithTag(
                "PerformanceMonitorPresenter",
                "perfSimpleData: observe: UpdatePerformanceData {fps=" + data.fps + ", memory=" + data.memory + "}");
        // The update runs on the presenter's uiScope, and invoke returns Unit without waiting for
        // it.
        kotlinx.coroutines.BuildersKt.launch(owner.uiScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new ActionContinuation(owner, data, null, 19));
        return Unit.INSTANCE;
    }
}
