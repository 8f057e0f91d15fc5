/*
 * Receives values from a flow on behalf of an AutoTouchProtectionFeature and writes them into it,
 * with type choosing how each value is used. Type 0 turns a TalkBack flag into touch-lock
 * availability, and any other type stores a new lock time in both the feature and its checker.
 */
package game.feature;

import app.log.GameLog;
import app.touchlock.TouchLockEventChecker;
import android.util.Log;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * AutoTouchProtectionFeature 내부 Collector 클래스
 * 수집한 값으로 기능 상태를 갱신하는 역할만 담당
 */
public final class TouchProtectionCollector implements FlowCollector {

    public final AutoTouchProtectionFeature owner;
    public final int type;  // 어떤 값을 collect할지 구분

    public TouchProtectionCollector(AutoTouchProtectionFeature owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        switch (type) {
            case 0: {
                // isTalkbackEnabled collect
                boolean isTalkbackEnabled = (Boolean) value;
                Log.d("AutoTouchProtectionFeature", "isTalkbackEnabled: collect: " + isTalkbackEnabled);
                
                // 가용 상태 업데이트 (TalkBack 활성 시 사용 불가)
                boolean available = !isTalkbackEnabled;
                StateFlow stateFlow = owner.touchLockAvailable;
                ((kotlinx.coroutines.flow.MutableStateFlow) stateFlow).setValue(available);
                return Unit.INSTANCE;
            }
            default: {
                // autoTouchProtectionTime collect
                int time = (Integer) value;
                GameLog.debugWithTag("AutoTouchProtectionFeature", "autoTouchProtectionTime: collect: " + time);
                
                // A negative time is replaced by 2147483; for example -1 stores 2147483, while 0
                // and positive values are kept as they are.
                owner.reservedTime = (time < 0) ? 2147483L : time;
                
                TouchLockEventChecker checker = owner.checker;
                long newTime = owner.reservedTime;
                // Locks the checker, the same monitor onTrigger holds while posting or removing
                // the delayed lock, so this write does not interleave with those calls.
                synchronized (checker) {
                    checker.reservedTime = newTime;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
