/*
 * Wraps ActivityManager to find a process id by process name and to change a process's foreground
 * state through the ActivityManagerSem call. A single lazily created instance holds one Binder
 * token that is passed on every foreground call. It also sorts a RunningAppProcessInfo as running
 * or not by its numeric process state.
 */
package com.sec.game.gamecast.common.utility;

import sem.ActivityManagerSem;
import sem.RunningAppProcessInfoSem;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class ActivityManagerProxy {
    private static final String TAG = ActivityManagerProxy.class.getSimpleName();

    /**
     * Process states numerically below this count as running in isRunningAppProcess.
     */
    private static final int PROCESS_STATE_CACHED_ACTIVITY = 14;
    /**
     * Created once in the constructor, so every foreground request from this singleton passes the
     * same token.
     */
    private IBinder mToken = null;

    private static ActivityManagerProxy mInstance = null;

    /**
     * Not synchronized, so the single-instance guarantee holds only when the first call happens on
     * one thread.
     */
    public static ActivityManagerProxy getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityManagerProxy();
        }
        return mInstance;
    }

    private ActivityManagerProxy() {
        mToken = new Binder();
    }

    /**
     * Matches processName exactly against packageName. The loop does not break, so with several
     * matches the last one's pid wins, and with no match or a null list it returns -1.
     */
    public int getPidFromPackageName(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appList = am.getRunningAppProcesses();

        int pid = -1;
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                RunningAppProcessInfo processInfo = appList.get(i);
                if (processInfo.processName.equals(packageName)) {
                    pid = processInfo.pid;
                }
            }
        }
        return pid;
    }

    public void setProcessForeground(Context context, int pid, boolean isForeground) {
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Any failure, including one from the platform call, is caught and printed, so callers
            // get no error signal.
            ActivityManagerSem.semSetProcessForeground(activityManager, mToken, pid, isForeground);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setProcessForeground(Context context, String packageName, boolean isForeground)
            throws ClassNotFoundException, NoSuchMethodException,
                   IllegalAccessException, InvocationTargetException {
        // get pid
        int pid = getPidFromPackageName(context, packageName);
        // -1 means no running process matched, and in that case no request is sent.
        if (pid != -1) {
            setProcessForeground(context, pid, isForeground);
        }
    }

    public boolean isRunningAppProcess(RunningAppProcessInfo runningAppProcessInfo) {

        return RunningAppProcessInfoSem.semGetProcessState(runningAppProcessInfo) < PROCESS_STATE_CACHED_ACTIVITY;
    }

}
