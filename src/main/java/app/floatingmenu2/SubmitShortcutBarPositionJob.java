/*
 * Coroutine body that records where the shortcut bar sits for one package and orientation, then
 * saves every known position. It puts the point into the model's shortcutBarPositions map under
 * the orientation key joined with the package name. It then turns the whole map into JSON with the
 * shared instance and the model's pkgPositionsType and stores it as a shared preferences string.
 * Every branch of create and invokeSuspend runs this same storing logic, whatever classId holds.
 */
package app.floatingmenu2;

import android.graphics.PointF;

import app.boost.CoreHolder;
import app.device.LocalRepository;
import app.log.GameLog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Two jobs share this class. classId 0 stores a shortcut bar position; classId 1 (orbit-mvi's
 * observe body, a library copy) is in SubmitShortcutBarPositionJobLibraryCases.
 */
public final class SubmitShortcutBarPositionJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Typed Object, but create and invokeSuspend cast it back to String.
     */
    public Object packageName;
    public final int classId;
    public final Object model;
    public final Object position;
    public final Serializable orientation;

    /**
     * classId 0: packageName is the string appended to the orientation key.
     */
    public SubmitShortcutBarPositionJob(String packageName, Orientation orientation, PointF position, FloatingPresenterModel model, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the scope and completion arguments that invoke receives.
        super(2, continuation);
        this.classId = 0;
        this.packageName = packageName;
        this.orientation = orientation;
        this.position = position;
        this.model = model;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int classId = this.classId;
        kotlinx.coroutines.CoroutineScope typedScope = (kotlinx.coroutines.CoroutineScope) scope;
        kotlin.coroutines.Continuation typedCompletion = (kotlin.coroutines.Continuation) completion;
        switch (classId) {
            case 0: {
                // Both branches build a fresh job through create and run it at once. For classId 0 the
                // scope is not kept.
                SubmitShortcutBarPositionJob job = (SubmitShortcutBarPositionJob) create(typedScope, typedCompletion);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // The body has no suspension point, so it runs to the end here and Unit is
                // returned.
                job.invokeSuspend(unit);
                return unit;
            }
            default: {
                SubmitShortcutBarPositionJob job = (SubmitShortcutBarPositionJob) create(typedScope, typedCompletion);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.classId) {
            case 0:
            default:
                return new SubmitShortcutBarPositionJob((String) this.packageName, (Orientation) this.orientation, (PointF) this.position, (FloatingPresenterModel) this.model, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int classId = this.classId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object modelValue = this.model;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Object positionValue = this.position;
        Serializable orientationValue = this.orientation;
        switch (classId) {
            case 0:
            default:
                // A failure passed in as result is rethrown before the map or preferences are
                // touched.
                kotlin.ResultKt.throwOnFailure(result);
                String packageName = (String) this.packageName;
                Orientation orientation = (Orientation) orientationValue;
                PointF pointF = (PointF) positionValue;
                GameLog.infoWithTagDirect("FloatingPresenterModel", "launch job: SubmitShortcutBarPosition: " + packageName + ": " + orientation + ": " + pointF);
                FloatingPresenterModel model = (FloatingPresenterModel) modelValue;
                HashMap hashMap = model.shortcutBarPositions;
                // With orientation key K and package pkg, the entry key is Kpkg; a later call for
                // the same pair replaces the earlier point.
                hashMap.put(orientation.key + packageName, pointF);
                String key = orientation.key;
                GameLog.infoWithTagDirect("FloatingPresenterModel", "[" + key + packageName + "]: " + hashMap.get(key + packageName));
                LocalRepository localRepository = model.preferences;
                // The whole map is converted on each call, not just the new entry, so the saved
                // string holds every entry currently in the map.
                String json = CoreHolder.getInstance().toJson(hashMap, model.pkgPositionsType);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                // Writes under one fixed preference key, replacing the string stored before.
                localRepository.putSharedPrefsString("pref_floating_menu_position_ratios_by_pkg_names_with_orientation", json);
                return unit;
        }
    }
}
