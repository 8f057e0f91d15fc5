/*
 * Builds a short list of recently used apps for display and relaunches the one the user picks.
 * getRecentAppList asks ActivityManager for up to 12 recent tasks. It skips the caller's excluded
 * package, minimized windows and two fixed packages, and keeps the first three, each wrapped with
 * its label and icon in a RecentAppInfo. launchApp logs the choice and then either moves a
 * still-listed task to the front or restarts the task's base intent. The singleton keeps its
 * context in a static field for its instance methods, while the static helpers take a context
 * argument. releaseList empties the entries once the caller is done with them.
 */
package com.sec.game.gamecast.solradex;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.samsung.android.sdk.multiwindow.SMultiWindowManager;
import com.samsung.android.sdk.spr.drawable.SprDrawable;
import com.sec.game.gamecast.common.controller.PackageManagerWrapper;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentAppManager
{

    private static final String TAG = "RecentAppManager";
    private static RecentAppManager mInstance = null;
    /**
     * Set by the constructor, which runs only once through getInstance. Only the instance methods
     * read it.
     */
    private static Context mContext = null;

    /**
     * At most three entries are returned, but twelve tasks are queried because the filters drop
     * some of them.
     */
    private static final int RECENT_MAX = 3;
    private static final int PULLING_TASK_MAX = 12;


    public static synchronized RecentAppManager getInstance(Context _context)
    {
        if (mInstance == null) {
            mInstance = new RecentAppManager(_context);
        }
        return mInstance;
    }

    private RecentAppManager(Context _context)
    {
        mContext = _context;
    }


    /**
     * Every accessor is synchronized on the holder, so a release from another thread cannot
     * interleave with a read. After release every getter returns null.
     */
    public static class RecentAppInfo
    {
        private String mPackageName = null;
        private String mTitle = null;
        private Bitmap mIcon = null;
        private ActivityManager.RecentTaskInfo mTaskInfo = null;

        public RecentAppInfo(String _packageName, String _title, Bitmap _icon, ActivityManager.RecentTaskInfo _info)
        {
            init(_packageName, _title, _icon, _info);
        }

        public synchronized void init(String _packageName, String _title, Bitmap _icon, ActivityManager.RecentTaskInfo _info)
        {
            mPackageName = _packageName;
            mTitle = _title;
            mIcon = _icon;
            mTaskInfo = _info;
        }

        public synchronized void release()
        {
            mPackageName = null;
            mTitle = null;
            mIcon = null;
            mTaskInfo = null;
        }

        public synchronized String getPackageName() { return mPackageName; }
        public synchronized String getTitle() { return mTitle; }
        public synchronized Bitmap getIcon()
        {
            return mIcon;
        }
        public synchronized ActivityManager.RecentTaskInfo getTaskInfo()
        {
            return mTaskInfo;
        }
    }


    /**
     * _info must not be released: getTaskInfo would then return null, and the resulting exception
     * is rethrown to the caller unchanged. The method is synchronized on the class, so launches do
     * not overlap.
     */
    public static synchronized void launchApp(Context _context, RecentAppInfo _info) throws Exception
    {
        try {
            ContextProviderUtil.getinstance(_context).insertFeatureLog(_context.getPackageName(), "GT25", _info.getPackageName(), 0);
            SLog.i(TAG, "launchApp Log :GT25 , " + _info.getPackageName());
            // The stored id is a snapshot, so getNowTaskID checks the current task list before
            // choosing moveTaskToFront. A package no longer found, or found with id -1, falls back
            // to starting the base intent.
            if (_info.getTaskInfo().id > -1) {
                int myTaskId = getNowTaskID(_context, _info.getPackageName());
                if (myTaskId > -1) {
                    SLog.i(TAG + "launch via moveTaskToFront : " + _info.getPackageName());
                    ActivityManager activityManager = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
                    activityManager.moveTaskToFront(_info.getTaskInfo().persistentId, ActivityManager.MOVE_TASK_WITH_HOME);
                }
                else {
                    SLog.i(TAG + "launch via FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY : " + _info.getPackageName());
                    Intent intent = _info.getTaskInfo().baseIntent;
                    // addFlags changes the Intent held inside the stored RecentTaskInfo itself.
                    intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    _context.startActivity(intent);
                }

            } else {
                SLog.i(TAG + "launch via FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY : " + _info.getPackageName());
                Intent intent = _info.getTaskInfo().baseIntent;
                intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                _context.startActivity(intent);
            }
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Example: for recent packages [excluded, B, minimized C, D, gamehome, E, F] the result is B,
     * D, E, and the loop stops when the count reaches 3. A failed query yields an empty list. An
     * exception mid-loop ends the whole scan and returns what was collected so far.
     */
    @TargetApi(23)
    public synchronized ArrayList<RecentAppInfo> getRecentAppList(String _exceptPackageName)
    {
        ArrayList<RecentAppInfo> returnList = new ArrayList<RecentAppInfo>();
        int recentCnt = 0;
        List<ActivityManager.RecentTaskInfo> list = getRecentTasks(mContext, PULLING_TASK_MAX, 0);

        if (list != null) { //getRecentTasks returns null when the query fails
            try {
                for (ActivityManager.RecentTaskInfo info : list) {
                    if (recentCnt == RECENT_MAX)
                        break;
                    Intent intent = info.baseIntent;
                    if (intent != null) {
                        // A base intent without a component throws here. That exception is caught
                        // outside the loop, so it stops the scan instead of skipping one entry.
                        String packageName = intent.getComponent().getPackageName();
                        if (packageName != null
                                && !packageName.equals(_exceptPackageName)
                                && !isMinimizedApp(packageName)
                                && !packageName.equals("com.samsung.android.game.dalrovel")
                                && !packageName.equals("com.samsung.android.game.gamehome")) {
                            String title = null;
                            // An unresolvable activity gives an empty title, and the entry is
                            // kept.
                            ActivityInfo activityInfo = PackageManagerWrapper.getInstance(mContext).getActivityInfo(intent.getComponent());
                            if (activityInfo != null) {
                                title = activityInfo.loadLabel(mContext.getPackageManager()).toString();
                            }
                            else {
                                title = "";
                            }
                            returnList.add(new RecentAppInfo(packageName, title, getRecentIcon(mContext, info), info));
                            ++recentCnt;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return returnList;
    }

    /**
     * Queries the scale-window list again for every candidate package. Returns false for an empty
     * list and for any exception, including a null list.
     */
    private boolean isMinimizedApp(String _pName)
    {
        boolean result = false;
        try {
            // get scale window list -> scale window means minimized window
            ArrayList<ComponentName> minimizeList  = SMultiWindowManager.getInstance(mContext).getRunningScaleWindows();
            if (minimizeList.size() == 0)
                return result;

            for (ComponentName cn : minimizeList) {
                if (cn.getPackageName().equals(_pName)) {
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Clears each entry's fields but keeps the list itself. Released entries can no longer be
     * passed to launchApp.
     */
    public void releaseList(ArrayList<RecentAppInfo> _list)
    {
        if (_list != null) {
            for (RecentAppInfo info : _list)
                info.release();
        }
    }

    /**
     * Passes both arguments straight to ActivityManager.getRecentTasks and returns null instead of
     * throwing when the query fails.
     */
    public static List<ActivityManager.RecentTaskInfo> getRecentTasks(Context _context, int _nMax, int _nFlag)
    {
        ActivityManager am = (ActivityManager)_context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RecentTaskInfo> recentTasks;
        try {
            recentTasks = am.getRecentTasks(_nMax, _nFlag);
        } catch (Exception e) {
            e.printStackTrace();
            recentTasks = null;
        }
        return recentTasks;
    }

    /**
     * Returns the id of the first task whose base package matches. It returns -1 when none matches
     * or the query throws, including when a component is null. The id itself can be -1 for a task
     * that is no longer running, and the caller's > -1 test covers that case too.
     */
    public static int getNowTaskID(Context _context, String _packageName)
    {
        ActivityManager mActivityManager = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RecentTaskInfo> recentTasks = null;
        try {
            recentTasks = mActivityManager.getRecentTasks(PULLING_TASK_MAX, 0);
            if (recentTasks != null) {
                for (ActivityManager.RecentTaskInfo info : recentTasks) {
                    Intent intent = info.baseIntent;
                    if (intent != null) {
                        String packageName = intent.getComponent().getPackageName();
                        if (packageName != null && packageName.equals(_packageName))
                            return info.id;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Resolves the task's explicit component and uses the icon of the first matching activity,
     * loaded from the target app's resources at the display density. An icon id of 0 uses the
     * system default icon.
     */
    public static Bitmap getRecentIcon(Context _context, ActivityManager.RecentTaskInfo _info)
    {
        Bitmap iconBmp = null;
        try {
            String packageName = _info.baseIntent.getComponent().getPackageName();
            String taskClassName = _info.baseIntent.getComponent().getClassName();
            Intent intent = new Intent();
            intent.setClassName(packageName, taskClassName);
            PackageManager pm = _context.getPackageManager();
            ResolveInfo ri = pm.queryIntentActivities(intent, 0).get(0);
            int iconID = ri.getIconResource();
            Resources res = pm.getResourcesForApplication(packageName);
            Drawable icon;
            if (iconID > 0)
                icon = res.getDrawableForDensity(iconID, res.getDisplayMetrics().densityDpi, null);
            else {
                icon = Resources.getSystem().getDrawable(android.R.drawable.sym_def_app_icon, null);
            }
            // Only SprDrawable and BitmapDrawable are handled. Any other drawable type fails the
            // cast, and so does an empty query result at get(0), and both fall to the default icon
            // below.
            if ((icon instanceof SprDrawable)) {
                iconBmp = ((SprDrawable) icon).getBitmap();
            }
            else
                iconBmp = ((BitmapDrawable) icon).getBitmap();
        }
        catch (Exception e) {
            e.printStackTrace();
            // The fallback itself runs outside any try, so an exception here reaches the caller.
            iconBmp = ((BitmapDrawable)Resources.getSystem().getDrawable(android.R.drawable.sym_def_app_icon, null)).getBitmap();
        }
        return iconBmp;
    }
}
