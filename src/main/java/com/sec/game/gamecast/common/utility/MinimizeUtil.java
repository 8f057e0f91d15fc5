/*
 * Lazily created singleton around the multi-window SDK manager. It minimizes a task toward a
 * screen point and offers two checks a caller can make first: whether lock-task mode is off, and
 * whether fewer than five scaled windows are running.
 */
package com.sec.game.gamecast.common.utility;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;

import com.samsung.android.sdk.multiwindow.SMultiWindowManager;
import com.sec.game.gamecast.common.logger.SLog;

import java.util.ArrayList;

public class MinimizeUtil {
        /**
         * Created on the first getinstance call with that call's context; contexts passed to later
         * calls are ignored.
         */
        private static MinimizeUtil mMinimizeUtil = null;
        private Context mContext = null;
        /**
         * Limit exposed through getMAXCOUNT. isMinimizableCount compares against the literal 5,
         * which equals this initial value.
         */
        private int MAXCOUNT = 5;
    
        public MinimizeUtil(Context context) {
                mContext = context;
        }
    
        public static MinimizeUtil getinstance(Context context) {
                if (mMinimizeUtil == null) {
                        mMinimizeUtil = new MinimizeUtil(context);
                }
    
                return mMinimizeUtil;
        }
    
        public boolean setMinimize(int mTaskId, Point mPoint) {
                // Returns the SDK's result as is; the false flag is passed straight through to
                // minimizeTask.
                return SMultiWindowManager.getInstance(mContext).minimizeTask(mTaskId, mPoint, false);
        }
    
        public int getMAXCOUNT() {
                return MAXCOUNT;
    
        }
    
        @TargetApi(Build.VERSION_CODES.M)
        public boolean isMinimizablePin() {
                ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                SLog.d("Lock State =" + am.getLockTaskModeState());
                // Any other lock-task state, such as pinned or locked, makes the task
                // non-minimizable.
                if (am.getLockTaskModeState() == am.LOCK_TASK_MODE_NONE) {
                        return true;
                }
    
                return false;
        }
    
        public boolean isMinimizableCount() {
                ArrayList<ComponentName > minimizeList = SMultiWindowManager.getInstance(mContext).getRunningScaleWindows();
                // With five or more scale windows already running this returns false; with four
                // running, one more is allowed.
                if(minimizeList.size() >= 5){
                    SLog.d("Minimize Size" + " is full");
                    return false;
                }
        
                return true;
        }

}
