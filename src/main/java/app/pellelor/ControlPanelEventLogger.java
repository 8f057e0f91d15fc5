/*
 * Collects SaveResult values from a flow and writes one log line per value under the
 * PelleLorPanelFragment tag, returning Unit without suspending.
 */
package app.pellelor;


import app.log.GameLog;

import app.melnevo.SaveIdle;
import app.melnevo.SaveFailure;
import app.melnevo.SaveSuccess;
import app.melnevo.SaveResult;

public final class ControlPanelEventLogger implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Holds no state, so one shared instance serves every collector.
     */
    public static final ControlPanelEventLogger INSTANCE = new ControlPanelEventLogger();

    @Override
    public final Object emit(Object result, kotlin.coroutines.Continuation continuation) {
        SaveResult saveResult = (SaveResult) result;
        // SaveIdle.idle is logged at error level and SaveIdle.pending at debug level; both are
        // matched by equality rather than by type.
        if (kotlin.jvm.internal.Intrinsics.areEqual(saveResult, SaveIdle.idle)) {
            GameLog.errorWithTag("PelleLorPanelFragment", "RequestFail: 데이터 로드 실패");
        } else if (saveResult instanceof SaveSuccess) {
            GameLog.debugWithTag("PelleLorPanelFragment", "SaveSuccess: 설정이 저장되었습니다.");
        } else if (saveResult instanceof SaveFailure) {
            // String.concat throws NullPointerException if errorMessage is null.
            GameLog.errorWithTag("PelleLorPanelFragment", "SaveFail: ".concat(((SaveFailure) saveResult).errorMessage));
        } else {
            // Any value other than the four handled kinds throws NoWhenBranchMatchedException.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(saveResult, SaveIdle.pending)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            GameLog.debugWithTag("PelleLorPanelFragment", "SubmitStarted: 설정 저장 시작");
        }
        return kotlin.Unit.INSTANCE;
    }
}
