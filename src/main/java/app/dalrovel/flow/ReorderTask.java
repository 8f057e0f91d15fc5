/*
 * Runs one of two deferred jobs, chosen by which constructor built it. Kind 0 hands a saved list
 * back to the reorder tools activity's adapter and restores its isItemMoved value. Kind 1 works
 * out the new clear-background setting for priority mode, applies it through GosQueryUtil, and
 * starts EmptyActivity when the applied setting changed.
 */
package app.dalrovel.flow;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil;
import com.samsung.android.game.dalrovel.priority.EmptyActivity;
import com.samsung.android.game.dalrovel.priority.GlobalDataForPriorityModeResponse;
import com.samsung.android.game.dalrovel.setting.ui.SettingReorderToolsActivity;

import app.log.GameLog;
import priority.SavedStateHelper;
import priority.PriorityModeController;

import java.util.ArrayList;

public final class ReorderTask implements Runnable {
    /**
     * Set to 0 by the activity constructor and 1 by the query constructor; run handles any value
     * other than 0 the same way as 1.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    /**
     * Priority mode job: flag is passed to resolveClearBgState, and payload holds the Context used
     * to start the activity.
     */
    public ReorderTask(GosQueryUtil queryUtil, boolean flag, Context context) {
        this.kind = 1;
        this.target = queryUtil;
        this.flag = flag;
        this.payload = context;
    }

    /**
     * List restore job, logged as a theme change refresh: items is the list to show, and
     * wasItemMoved is the value to put back.
     */
    public ReorderTask(SettingReorderToolsActivity activity, ArrayList items, boolean wasItemMoved) {
        this.kind = 0;
        this.target = activity;
        this.payload = items;
        this.flag = wasItemMoved;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        boolean flag = this.flag;
        Object target = this.target;
        switch(kind) {
            case 0: {
                SettingReorderToolsActivity activity = (SettingReorderToolsActivity) target;
                ArrayList items = (ArrayList) payload;
                int defaultFlag = SettingReorderToolsActivity.defaultFlag;
                activity.getAdapterHolder().submitList(items);
                // Set after submitList, so the activity holds the restored value once the list has
                // been handed over.
                activity.isItemMoved.set(flag);
                GameLog.debugWithTag("ReorderToolsActivity", "refreshAdapterForThemeChange: completed, restored isItemMoved=" + flag);
                break;
            }
            default: {
                GosQueryUtil queryUtil = (GosQueryUtil) target;
                Context context = (Context) payload;

                try {
                    GlobalDataForPriorityModeResponse globalData = queryUtil.getGlobalDataForPriorityMode();
                    PriorityModeController controller = PriorityModeController.INSTANCE;
                    // Yields the value to apply and whether it differs from the current one; only
                    // a change can lead to EmptyActivity being started.
                    SavedStateHelper state = PriorityModeController.resolveClearBgState(globalData, flag);
                    Boolean clearBgResult = queryUtil.setClearBG(state.value);
                    GameLog.infoWithTagDirect("PriorityMode", "restart needed? : ClearBG=" + state.changed);
                    // areEqual with Boolean.TRUE is false for a null or false result, so
                    // EmptyActivity starts only when the setting was accepted and actually
                    // changed.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(clearBgResult, Boolean.TRUE) && state.changed) {
                        try {
                            Intent intent = new Intent(context, EmptyActivity.class);
                            intent.addFlags(268468224);
                            // A failure to start the activity is logged here and does not reach
                            // the outer handler.
                            context.startActivity(intent);
                        } catch (Throwable e) {
                            GameLog.logThrowable(e);
                        }
                    }
                } catch (Throwable e) {
                    // Any failure from the query or from applying the setting is logged rather
                    // than thrown out of this try block.
                    GameLog.logThrowable(e);
                }
            }
        }

    }
}
