/*
 * Routes values from several model flows into the presenter model's state holders, and classId
 * picks the branch for every emission. Case 0 turns a display rotation into an orientation and
 * applies it on the main dispatcher. Case 1 maps feature statuses to feature infos with a toggle
 * flag, and case 2 posts a combined list. Case 3 maps manual routines to list items, and case 4
 * posts game health. Any other classId matches the selected popup apps against launcher
 * activities. Each branch writes into a field of the one FloatingPresenterModel passed in, so
 * collectors built for the same model share its state.
 */
package app.floatingmenu2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.items.FeatureInfo;
import app.dalrovel.flow.ActionContinuation;
import app.log.GameLog;
import app.model.FeatureStatus;
import app.model.ManualRoutinesItemInfo;
import app.model.PopupAppsItemInfo;
import app.performance.settings.GameHealth;
import app.performance.settings.ManualRoutineData;
import app.log.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FloatingStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int classId;
    public final FloatingPresenterModel presenter;

    public FloatingStateCollector(FloatingPresenterModel model, int classId) {
        this.classId = classId;
        this.presenter = model;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        FloatingPresenterModel model = this.presenter;
        // classId is fixed at construction, so one instance runs the same branch for every value,
        // and a value of the wrong type for that branch fails its cast.
        switch (this.classId) {
            case 0:
                int rotation = ((Number) value).intValue();
                // Rotations 0 and 2 are upright, 1 and 3 are sideways
                Orientation orientation = rotation != 0 && rotation != 2 ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
                Object withContext = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain(), new ActionContinuation(model, orientation, null, 7), continuation);
                // If withContext suspends, the suspension marker is passed up so the caller
                // resumes later; otherwise the branch finishes with Unit.
                return withContext == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : unit;
            case 1:
                List statuses = (List) value;
                LogUtil.logSize("featureStatusFlow: collect: ", statuses.size(), "FloatingPresenterModel");
                kotlinx.coroutines.flow.MutableStateFlow blockNavigationBarFlow = model.blockNavigationBarFlow;
                Iterable<FeatureStatus> iterable = statuses;
                // Presizes the list to the source size when the input is a Collection, and to 10
                // otherwise.
                ArrayList featureInfos = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (FeatureStatus featureStatus : iterable) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(featureStatus, "<this>");
                    String str = featureStatus.featureKey;
                    // Only the screenshot and touch protection switch keys get canToggle false;
                    // for example, game_feature_screenshot gives false and any other key gives
                    // true.
                    boolean canToggle = !kotlin.jvm.internal.Intrinsics.areEqual(str, "game_feature_screenshot");
                    if (kotlin.jvm.internal.Intrinsics.areEqual(str, "game_feature_touch_protection_switch")) {
                        canToggle = false;
                    }
                    featureInfos.add(new FeatureInfo(featureStatus.featureKey, featureStatus.isEnabled, featureStatus.isNavigable, canToggle, featureStatus.isDescriptionNotDisplayed));
                }
                // The mapped list keeps the input order and becomes the flow's new value.
                blockNavigationBarFlow.emit(featureInfos, continuation);
                return unit;
            case 2:
                List combined = (List) value;
                GameLog.debugWithTag("FloatingPresenterModel", "collect: combined: " + combined);
                // The combined list is the FeatureStatus that the floating menu's feature observer (StateConsumer 1) reads
                model.touchLockState.postValue(new app.floatingmenu2.FeatureStatus(combined));
                return unit;
            case 3:
                List<ManualRoutineData> routines = (List) value;
                GameLog.debugWithTag("FloatingPresenterModel", "routines.collect: manual routines List size=" + routines.size());
                List routineItems = new ArrayList();
                // An empty routine list still emits an empty list, which replaces any items
                // emitted before.
                if (!((Collection) routines).isEmpty()) {
                    for (ManualRoutineData manualRoutineData : routines) {
                        routineItems.add(new ManualRoutinesItemInfo(manualRoutineData.uuid, manualRoutineData.routineName, manualRoutineData.iconResDrawable, manualRoutineData.iconColor, manualRoutineData.isRunning, manualRoutineData.isOneOffRoutine));
                    }
                }
                model.getManualRoutineList().emit(routineItems, continuation);
                return unit;
            case 4:
                GameHealth gameHealth = (GameHealth) value;
                GameLog.debugWithTag("FloatingPresenterModel", "gameHealth: collect: " + gameHealth);
                model.monitorData.postValue(gameHealth);
                return unit;
            default:
                List<kotlin.Pair> selectedApps = (List) value;
                List popupApps = new ArrayList();
                // Launcher activities are queried once per emission, and every selected app is
                // then matched against this one result.
                List<ResolveInfo> queryIntentActivities = model.localStore.themeWrapper.getPackageManager().queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER"), 0);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
                // popupApps has not been filled yet, so the second size logged here is 0.
                LogUtil.logSizes("selectPopupApps: collect: ", selectedApps.size(), ": ", popupApps.size(), "FloatingPresenterModel");
                for (kotlin.Pair entry : selectedApps) {
                    Iterator<ResolveInfo> it = queryIntentActivities.iterator();
                    ResolveInfo resolveInfo;
                    // Linear search for the first activity whose package name equals the pair's
                    // first element; resolveInfo ends as null when nothing matches.
                    while (true) {
                        if (it.hasNext()) {
                            resolveInfo = it.next();
                            if (kotlin.jvm.internal.Intrinsics.areEqual(resolveInfo.activityInfo.packageName, entry.getFirst())) {
                                break;
                            }
                        } else {
                            resolveInfo = null;
                            break;
                        }
                    }
                    // A selected package with no launcher activity is dropped, so three selected
                    // pairs with one unmatched package give a two-item list.
                    if (resolveInfo != null) {
                        // The pair's second value is kept as an int, and the component joins the
                        // package with the matched activity's class name; the last flag starts
                        // false.
                        popupApps.add(new PopupAppsItemInfo((String) entry.getFirst(), ((Number) entry.getSecond()).intValue(), new ComponentName((String) entry.getFirst(), resolveInfo.activityInfo.name), false));
                    }
                }
                kotlinx.coroutines.flow.MutableStateFlow popUpAppList = model.popUpAppList;
                GameLog.infoWithTagDirect("FloatingPresenterModel", "stored list size: " + popupApps.size());
                Iterator it2 = popupApps.iterator();
                while (it2.hasNext()) {
                    LogUtil.logValue("stored: ", ((PopupAppsItemInfo) it2.next()).packageName, "FloatingPresenterModel");
                }
                popUpAppList.emit(popupApps, continuation);
                return unit;
        }
    }
}
