/*
 * Collects several presenter flows with one FlowCollector type whose kind picks the value type:
 * kind 0 takes ToolsPillState, kind 1 PopupPillState, kind 2 GameHealth, and any other kind a list
 * of ManualRoutinesItemInfo. Pill states go to the presenter's list adapters, health readings go
 * to the views holder, and routines are rebuilt as RoutineItem values and handed to a coroutine.
 * emit never suspends; every branch finishes its own work at once and returns Unit.
 */
package app.ignite.panel;

import app.dalrovel.flow.ActionContinuation;
import app.list2.PopupPillListAdapter;
import app.list2.ToolsPillListAdapter;
import kotlin.Unit;
import app.binding.ScreenResolutionViewHolder;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.items.FeatureInfo;
import app.items.RoutineItem;
import app.log.GameLog;
import app.log.LogUtil;
import app.performance.settings.GameHealth;
import app.model.ManualRoutinesItemInfo;
import app.floatingmenu2.PopupPillState;
import app.floatingmenu2.ToolsPillState;
import app.border.DeferredTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringJoiner;

public final class MainPanelStateCollector implements FlowCollector {
    public final IgniteMainPanelPresenter presenter;
    public final int kind;

    public MainPanelStateCollector(IgniteMainPanelPresenter igniteMainPanelPresenter, int i) {
        this.kind = i;
        this.presenter = igniteMainPanelPresenter;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        IgniteMainPanelPresenter igniteMainPanelPresenter = this.presenter;
        switch (i) {
            case 0: {
                ToolsPillState toolsPillState = (ToolsPillState) obj;
                GameLog.debugWithTag("IgniteMainPanelPresenter", "toolsPillState: collect: " + toolsPillState.selected.size());
                // The log line lists each feature key in upper case when enabled and lower case
                // when not, with a separate (NotDisplayed) entry after hidden ones; an enabled cpu
                // and a disabled, hidden gpu give [CPU,gpu,(NotDisplayed)].
                StringJoiner stringJoiner = new StringJoiner(",", "[", "]");
                List list = toolsPillState.selected;
                for (FeatureInfo featureInfo : (List<FeatureInfo>) list) {
                    boolean enabled = featureInfo.enabled;
                    String key = featureInfo.key;
                    if (enabled) {
                        stringJoiner.add(key.toUpperCase(Locale.ROOT));
                    } else {
                        stringJoiner.add(key.toLowerCase(Locale.ROOT));
                    }
                    if (featureInfo.notDisplayed) {
                        stringJoiner.add("(NotDisplayed)");
                    }
                }
                GameLog.debugWithTag("IgniteMainPanelPresenter", "toolsPillState: status: " + stringJoiner);
                ((ToolsPillListAdapter) igniteMainPanelPresenter.modeAdapter.getValue()).submitList(list);
                break;
            }
            case 1: {
                PopupPillState popupPillState = (PopupPillState) obj;
                LogUtil.logWithValue("popupPillState: collect: ", popupPillState.selected.size(), "IgniteMainPanelPresenter");
                ((PopupPillListAdapter) igniteMainPanelPresenter.iconAdapter.getValue()).submitList(popupPillState.selected);
                break;
            }
            case 2: {
                GameHealth gameHealth = (GameHealth) obj;
                ScreenResolutionViewHolder screenResolutionViewHolder = igniteMainPanelPresenter.views;
                // Fps and memory are shown as plain decimal strings with no unit or rounding added
                // here; CPU and GPU loads go straight to the gauges.
                screenResolutionViewHolder.fpsText.setText(String.valueOf(gameHealth.fps));
                screenResolutionViewHolder.memoryText.setText(String.valueOf(gameHealth.memory));
                screenResolutionViewHolder.cpuGauge.setValue(gameHealth.cpuLoad);
                screenResolutionViewHolder.gpuGauge.setValue(gameHealth.gpuLoad);
                break;
            }
            default: {
                // The value is cast to List before iteration, so a non-list value fails here with
                // ClassCastException.
                Iterable list = (Iterable) (List) obj;
                // Initial capacity is the list's size when it is a Collection and 10 otherwise.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (ManualRoutinesItemInfo manualRoutinesItemInfo : (Iterable<ManualRoutinesItemInfo>) list) {
                    GameLog.debugWithTag("IgniteMainPanelPresenter", "routine: ManualRoutinesItemInfo:" + manualRoutinesItemInfo);
                    long uuid = manualRoutinesItemInfo.uuid;
                    String routineName = manualRoutinesItemInfo.routineName;
                    android.graphics.drawable.Drawable iconDrawable = manualRoutinesItemInfo.iconDrawable;
                    int iconColor = manualRoutinesItemInfo.iconColor;
                    // A one-off routine is always shown as not running, whatever its isRunning
                    // flag says.
                    boolean isRunning = manualRoutinesItemInfo.isOneOff ? false : manualRoutinesItemInfo.isRunning;
                    // Each item carries its own DeferredTask of kind 6 holding the presenter and
                    // the source info.
                    arrayList.add(new RoutineItem(uuid, routineName, iconDrawable, iconColor, isRunning, manualRoutinesItemInfo.isOneOff, new DeferredTask(igniteMainPanelPresenter, 6, manualRoutinesItemInfo)));
                }
                StringJoiner stringJoiner2 = new StringJoiner("");
                for (RoutineItem routineItem : (ArrayList<RoutineItem>) arrayList) {
                    // Builds one log string of entries like " [42]Warm up:true": the uuid in
                    // brackets, then the name and the running flag.
                    stringJoiner2.add(" [" + routineItem.uuid + "]" + routineItem.routineName + ":" + routineItem.isRunning);
                }
                GameLog.debugWithTag("IgniteMainPanelPresenter", "routine size: " + arrayList.size() + ", sorted routines: " + stringJoiner2);
                // The follow-up work runs in a new coroutine on the default dispatcher, so emit
                // returns without waiting for it.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new ActionContinuation(igniteMainPanelPresenter, arrayList, null, 16));
                break;
            }
        }
        // Returning Unit without suspending lets the flow emit its next value at once.
        return unit;
    }
}
