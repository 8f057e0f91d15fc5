/*
 * Runnable that performs one of three actions chosen by kind. Kind 0 sets SIOP mode 1, and kind 1
 * reports that the game plug-in was uninstalled. Any other kind reads the GPP state string, parses
 * it as JSON and records in the shared performance status whether auto control is active.
 */
package app.game.setting;

import app.boost.CoreHolder;
import app.log.GameLog;
import app.perf.PerfMonitor;
import app.perf.PerfStatus;

import com.samsung.android.game.dalrovel.common.monitor.response.GetGPPStateResponse;
import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil;
import com.samsung.android.game.dalrovel.setting.receiver.PackageChangedReceiver;

import app.log.LogUtil;

public final class GppStateTask implements Runnable {

    public final int kind;
    public final GosQueryUtil util;

    public GppStateTask(GosQueryUtil gosQueryUtil, int kind) {
        this.kind = kind;
        this.util = gosQueryUtil;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        GosQueryUtil gosQueryUtil = this.util;
        switch (kind) {
            case 0:
                try {
                    gosQueryUtil.setSIOPMode(1);
                    break;
                } catch (Throwable e) {
                    // A failure of setSIOPMode is only logged and is not rethrown.
                    GameLog.logThrowable(e);
                    break;
                }
            case 1:
                int defaultValue = PackageChangedReceiver.DEFAULT_VALUE;
                gosQueryUtil.onGamePluginUninstalled();
                break;
            default:
                String gppStateString = gosQueryUtil.getGPPStateString();
                LogUtil.logValue("getGPPStateString::", gppStateString, "GamePerformanceMonitor");
                try {
                    Object response = CoreHolder.getInstance().fromJson(gppStateString, GetGPPStateResponse.class);
                    GetGPPStateResponse.AutoControlStatus autoControlStatus = ((GetGPPStateResponse) response).getAutoControlStatus();
                    // A missing auto-control status counts as level 0.
                    int controlLevel = autoControlStatus != null ? autoControlStatus.getControlLevel() : 0;
                    PerfMonitor perfMonitor = PerfMonitor.INSTANCE;
                    PerfStatus perfStatus = PerfMonitor.getStatus();
                    // Any nonzero level counts as throttled, so level 2 gives true and level 0
                    // gives false.
                    boolean throttled = controlLevel != 0;
                    // The write holds the status object's lock, so it happens under the same
                    // monitor as other code that locks that object.
                    synchronized (perfStatus) {
                        // The auto-control level is the flag EventReceiver sets from TEMPERATURE_CONTROLLED.
                        perfStatus.thermalThrottled = throttled;
                    }
                    GameLog.infoWithTagDirect("GamePerformanceMonitor", "auto_control_status_level::" + controlLevel);
                } catch (Exception e) {
                    // On a parse failure both the exception and the raw string are logged, and
                    // thermalThrottled keeps its previous value.
                    GameLog.errorWithThrowable("GamePerformanceMonitor", e);
                    GameLog.errorWithTag("GamePerformanceMonitor", "parsing failed GPPState::" + gppStateString);
                    break;
                }
                break;
        }
    }
}
