package app.floatingmenu2;

import android.graphics.PointF;

import app.boost.CoreHolder;
import app.device.LocalRepository;
import app.flow.Owner;
import app.flow.collect.FlowCollectLambda;
import app.log.GameLog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Two jobs share this class. classId 0 stores a shortcut bar position; classId 1 starts two
 * FlowCollectLambda bodies for an Owner. What each field means depends on classId.
 */
public final class SubmitShortcutBarPositionJob extends m7.i_2 implements u7.n_2 {
    public Object argument;
    public final int classId;
    public final Object initialValue;
    public final Object newValue;
    public final Serializable owner;

    /**
     * classId 1: owner and newValue hold the two bodies and initialValue holds the Owner. argument
     * receives the scope in n.
     */
    public SubmitShortcutBarPositionJob(u7.n_2 function2, u7.n_2 function22, Owner owner, k7.c_2 continuation) {
        super(2, continuation);
        this.classId = 1;
        this.owner = (m7.i_2) function2;
        this.newValue = (m7.i_2) function22;
        this.initialValue = owner;
    }

    /**
     * classId 0: argument is the string appended to the orientation key, owner is the orientation,
     * newValue is the point and initialValue is the model.
     */
    public SubmitShortcutBarPositionJob(String str, Orientation orientation, PointF pointF, FloatingPresenterModel model, k7.c_2 continuation) {
        super(2, continuation);
        this.classId = 0;
        this.argument = str;
        this.owner = orientation;
        this.newValue = pointF;
        this.initialValue = model;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        int classId = this.classId;
        O8.x_2 coroutineScope = (O8.x_2) obj;
        k7.c_2 continuation = (k7.c_2) obj2;
        switch (classId) {
            case 0: {
                // Both branches build a fresh job through n and run it at once. For classId 0 the
                // scope is not kept.
                SubmitShortcutBarPositionJob job = (SubmitShortcutBarPositionJob) n(coroutineScope, continuation);
                g7.q_2 unit = g7.q_2.a;
                job.q(unit);
                return unit;
            }
            default: {
                SubmitShortcutBarPositionJob job = (SubmitShortcutBarPositionJob) n(coroutineScope, continuation);
                g7.q_2 unit = g7.q_2.a;
                job.q(unit);
                return unit;
            }
        }
    }

    @Override
    public final k7.c_2 n(Object obj, k7.c_2 continuation) {
        switch (this.classId) {
            case 0:
                return new SubmitShortcutBarPositionJob((String) this.argument, (Orientation) this.owner, (PointF) this.newValue, (FloatingPresenterModel) this.initialValue, continuation);
            default:
                SubmitShortcutBarPositionJob submitShortcutBarPositionJob = new SubmitShortcutBarPositionJob((u7.n_2) (m7.i_2) this.owner, (u7.n_2) (m7.i_2) this.newValue, (Owner) this.initialValue, continuation);
                submitShortcutBarPositionJob.argument = obj;
                return submitShortcutBarPositionJob;
        }
    }

    @Override
    public final Object q(Object obj) {
        int classId = this.classId;
        g7.q_2 unit = g7.q_2.a;
        Object owner = this.initialValue;
        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        Object obj2 = this.newValue;
        Serializable obj3 = this.owner;
        switch (classId) {
            case 0:
                x7.a_2.J(obj);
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
                String json = CoreHolder.getInstance().e(hashMap, model.pkgPositionsType);
                v7.i_2.d(json, "toJson(...)");
                localRepository.putSharedPrefsString("pref_floating_menu_position_ratios_by_pkg_names_with_orientation", json);
                return unit;
            default:
                Owner owner2 = (Owner) owner;
                l7.a_2 coroutineSingletons2 = l7.a_2.COROUTINE_SUSPENDED;
                x7.a_2.J(obj);
                O8.x_2 coroutineScope = (O8.x_2) this.argument;
                // Each body gets its own FlowCollectLambda with the same Owner, told apart by the
                // last argument, 0 or 1.
                O8.z_2.t(coroutineScope, null, new FlowCollectLambda(owner2, (u7.n_2) (m7.i_2) obj3, null, 0), 3);
                O8.z_2.t(coroutineScope, null, new FlowCollectLambda(owner2, (u7.n_2) (m7.i_2) obj2, null, 1), 3);
                return unit;
        }
    }
}
