/*
 * Wraps the activity manager to look up a process id by name, mark a process as foreground and
 * judge whether a process is still running. One shared instance holds the default IActivityManager
 * and a single Binder token, and every setProcessForeground call passes that token along.
 * isRunningAppProcess builds on getProcessState, which reads the process state of a
 * RunningAppProcessInfo through reflection.
 */
package com.sec.game.gamecast.common.utility.am;

import android.app.ActivityManager;
import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import java.lang.reflect.Field;
import java.util.List;

import sem.IActivityManagerSem;

public class ActivityManagerProxy {
    private static final String TAG = "ActivityManagerProxy";
    /**
     * getInstance creates this on its first call and returns the same object on every later call.
     */
    private static ActivityManagerProxy mInstance = null;

    IActivityManager mAm = ActivityManagerNative.getDefault();
    /**
     * The same token object goes with every foreground request made through this instance.
     */
    private IBinder mToken = new Binder();

    private static final int PROCESS_STATE_CACHED_ACTIVITY = 14;

    // constructor
    private ActivityManagerProxy() {}

    public static ActivityManagerProxy getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityManagerProxy();
        }

        return mInstance;
    }

    /**
     * Scans every running process and keeps the pid of the last one whose process name equals
     * packageName exactly, so a later match overwrites an earlier one; it returns -1 when nothing
     * matches or the list is null.
     */
    public int getPidFromPackageName(Context context, String packageName) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();

        int pid = -1;

        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                ActivityManager.RunningAppProcessInfo processInfo = appList.get(i);
                if (processInfo.processName.equals(packageName)) {
                    pid = processInfo.pid;
                }
            }
        }
        return pid;
    }

    public void setProcessForeground(int pid, boolean isForeground) {
        try {
            // A RemoteException is printed and swallowed, so the caller gets no sign that the
            // request failed.
            IActivityManagerSem.setProcessForeground(mAm, mToken, pid, isForeground);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public int getProcessState(ActivityManager.RunningAppProcessInfo runningAppProcessInfo){

        Class cRunningAppProcessInfo = null;
        try{
            cRunningAppProcessInfo = Class.forName("android.app.ActivityManager$RunningAppProcessInfo");
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }
        Field fieldProcessState = null;
        try{
            fieldProcessState = cRunningAppProcessInfo.getField("processState");
        }catch (NoSuchFieldException e){
            e.printStackTrace();
        }

        int processState = -1;
        try{
            // If the read throws IllegalAccessException, processState stays at -1.
            processState = (Integer)fieldProcessState.get(runningAppProcessInfo);
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }

        return processState;
    }

    public boolean isRunningAppProcess(ActivityManager.RunningAppProcessInfo runningAppProcessInfo){
        int processState = getProcessState(runningAppProcessInfo);

        // Any state of 14 or more counts as not running. A read that fell back to -1 is below the
        // threshold, so it counts as running.
        return (processState < PROCESS_STATE_CACHED_ACTIVITY);
    }
}
