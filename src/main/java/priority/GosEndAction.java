package priority;

import android.content.Context;

import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil;

import app.log.GameLog;

/**
 * Runs once GOS is bound for a priority-mode change: reads the priority-mode global data and turns ClearBG on or off
 * to match the mode when it has to flip.
 */
public final class GosEndAction implements Runnable {
    public final GosQueryUtil util;
    public final boolean enable;
    public final Context context;

    public GosEndAction(GosQueryUtil util, boolean enable, Context context) {
        this.util = util;
        this.enable = enable;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            SavedStateHelper state = PriorityModeController.resolveClearBgState(this.util.getGlobalDataForPriorityMode(), this.enable);
            if (state.changed) {
                this.util.setClearBG(state.value);
            }
        } catch (Throwable t) {
            GameLog.logThrowable(t);
        }
    }
}
