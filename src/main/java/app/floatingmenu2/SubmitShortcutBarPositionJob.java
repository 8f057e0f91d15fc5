package app.floatingmenu2;

import android.graphics.PointF;

import app.boost.CoreHolder;
import app.device.LocalRepository;
import app.log.GameLog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Two jobs share this class. classId 0 stores a shortcut bar position; classId 1 (orbit-mvi's
 * observe body, a library copy) is in SubmitShortcutBarPositionJobLibraryCases. What each field
 * means depends on classId.
 */
public final class SubmitShortcutBarPositionJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object argument;
    public final int classId;
    public final Object initialValue;
    public final Object newValue;
    public final Serializable owner;

    /**
     * classId 0: argument is the string appended to the orientation key, owner is the orientation,
     * newValue is the point and initialValue is the model.
     */
    public SubmitShortcutBarPositionJob(String str, Orientation orientation, PointF pointF, FloatingPresenterModel model, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.classId = 0;
        this.argument = str;
        this.owner = orientation;
        this.newValue = pointF;
        this.initialValue = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (classId) {
            case 0: {
                // Both branches build a fresh job through n and run it at once. For classId 0 the
                // scope is not kept.
                SubmitShortcutBarPositionJob job = (SubmitShortcutBarPositionJob) create(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }
            default: {
                SubmitShortcutBarPositionJob job = (SubmitShortcutBarPositionJob) create(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.classId) {
            case 0:
            default:
                return new SubmitShortcutBarPositionJob((String) this.argument, (Orientation) this.owner, (PointF) this.newValue, (FloatingPresenterModel) this.initialValue, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int classId = this.classId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object owner = this.initialValue;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Object obj2 = this.newValue;
        Serializable obj3 = this.owner;
        switch (classId) {
            case 0:
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                String str = (String) this.argument;
                Orientation orientation = (Orientation) obj3;
                PointF pointF = (PointF) obj2;
                GameLog.infoWithTagDirect("FloatingPresenterModel", "launch job: SubmitShortcutBarPosition: " + str + ": " + orientation + ": " + pointF);
                FloatingPresenterModel model = (FloatingPresenterModel) owner;
                HashMap hashMap = model.shortcutBarPositions;
                // No separator is added, so the orientation key and the string are simply joined.
                // A repeated put replaces the earlier point.
                hashMap.put(orientation.key + str, pointF);
                String key = orientation.key;
                GameLog.infoWithTagDirect("FloatingPresenterModel", "[" + key + str + "]: " + hashMap.get(key + str));
                LocalRepository localRepository = model.preferences;
                // The whole map is serialized again and written under one preference on every
                // submit, so the stored value follows the in-memory map.
                String json = CoreHolder.getInstance().toJson(hashMap, model.pkgPositionsType);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                localRepository.putSharedPrefsString("pref_floating_menu_position_ratios_by_pkg_names_with_orientation", json);
                return unit;
        }
    }
}
