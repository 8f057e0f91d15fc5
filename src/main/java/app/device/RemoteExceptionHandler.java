package app.device;

import app.log.GameLog;

public final class RemoteExceptionHandler extends k7.a_2 implements O8.v_2 {
    public final int kind;
    public final String pkgName;

    public RemoteExceptionHandler(String pkgName, int kind) {
        super(O8.u_2.k);
        this.kind = kind;
        this.pkgName = pkgName;
    }

    @Override
    public final void r(Throwable exception, kotlin.coroutines.CoroutineContext context) {
        String str = this.pkgName;
        k7.f_2 key = context.x(kotlinx.coroutines.CoroutineName.m);
        boolean isActive = kotlinx.coroutines.JobKt.isActive(context);
        // A null message is printed as "null". Only the log label depends on kind: 0 is logged as
        // GPU control, anything else as performance mode.
        String message = exception.getMessage();
        switch (this.kind) {
            case 0:
                GameLog.errorWithTag("RemoteRepository", "updateGPUControlSetting:[" + key + ":" + isActive + "]: pkgName: " + str + ": " + message);
                break;
            default:
                GameLog.errorWithTag("RemoteRepository", "updatePerformanceMode:[" + key + ":" + isActive + "]: pkgName: " + str + ": " + message);
                break;
        }
        O8.z_2.g(context);
    }
}
