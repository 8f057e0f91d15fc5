package app.pellelor;

import F1.y_2;

import app.log.GameLog;

import app.melnevo.SaveIdle;
import app.melnevo.SaveFailure;
import app.melnevo.SaveSuccess;
import app.melnevo.SaveResult;

/**
 * Logs each save result under the fragment's tag. REQUEST_FAIL and SaveFailure go to error;
 * SaveSuccess and SUBMIT_STARTED go to debug.
 */
public final class ControlPanelEventLogger implements kotlinx.coroutines.flow.FlowCollector {
    public static final ControlPanelEventLogger INSTANCE = new ControlPanelEventLogger();

    @Override
    public final Object b(Object result, kotlin.coroutines.Continuation continuation) {
        SaveResult saveResult = (SaveResult) result;
        if (kotlin.jvm.internal.Intrinsics.areEqual(saveResult, SaveIdle.REQUEST_FAIL)) {
            GameLog.errorWithTag("PelleLorPanelFragment", "RequestFail: 데이터 로드 실패");
        } else if (saveResult instanceof SaveSuccess) {
            GameLog.debugWithTag("PelleLorPanelFragment", "SaveSuccess: 설정이 저장되었습니다.");
        } else if (saveResult instanceof SaveFailure) {
            GameLog.errorWithTag("PelleLorPanelFragment", "SaveFail: ".concat(((SaveFailure) saveResult).message));
        } else {
            // Any value other than the four handled kinds throws y_2(7).
            if (!kotlin.jvm.internal.Intrinsics.areEqual(saveResult, SaveIdle.SUBMIT_STARTED)) {
                throw new y_2(7);
            }
            GameLog.debugWithTag("PelleLorPanelFragment", "SubmitStarted: 설정 저장 시작");
        }
        return kotlin.Unit.INSTANCE;
    }
}
