/*
 * Flow collector whose kind decides what happens to an emitted value. Kinds 0 and 1 only check the
 * value's type and discard it, and any other kind logs it.
 */
package app.settings;



import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ValueCollector implements FlowCollector {
    /**
     * Shared instances for kinds 0, 1 and 2; kind 2 is the one that logs.
     */
    public static final ValueCollector BOOLEAN_COLLECTOR = new ValueCollector(0);
    public static final ValueCollector NUMBER_COLLECTOR = new ValueCollector(1);
    public static final ValueCollector GESTURE_LOG_COLLECTOR = new ValueCollector(2);
    public final int kind;

    public ValueCollector(int kind) {
        this.kind = kind;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ((Boolean) obj).getClass();
                return Unit.INSTANCE;
            case 1:
                ((Number) obj).intValue();
                return Unit.INSTANCE;
            default:
                android.util.Log.d("SettingUtilityViewModel", "DeviceConditions: isGestureEnabled: collect: " + obj);
                return Unit.INSTANCE;
        }
    }
}
