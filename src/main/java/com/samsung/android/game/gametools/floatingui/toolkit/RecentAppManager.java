/*
 * Builds a short list of recently used apps and relaunches one on request. getRecentAppList
 * queries ActivityManager for up to 12 recent tasks. It drops the excluded package, two fixed
 * packages and non-exported activities, and stops after 3 entries, each a RecentAppInfo with label
 * and icon bitmap. launchApp moves an entry's task to the front when getNowTaskID still finds its
 * package, otherwise restarts the stored base intent, then writes a feature log. releaseList
 * empties the entries afterwards, and the manager is a lazily created singleton whose list and
 * launch methods are synchronized.
 */
package com.samsung.android.game.gametools.floatingui.toolkit;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.samsung.android.graphics.spr.SemPathRenderingDrawable;
import com.sec.game.gamecast.common.controller.PackageManagerWrapper;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentAppManager {
    private static final String TAG = "RecentAppManager";
    /**
     * Filtering happens after fetching, so if most of the 12 fetched tasks are excluded, fewer
     * than RECENT_MAX entries come back.
     */
    private static final int PULLING_TASK_MAX = 12;
    private static final int RECENT_MAX = 3;
    
    private static RecentAppManager mInstance = null;

    /**
     * Synchronized so concurrent first calls create a single instance; the manager has no instance
     * fields, so sharing it carries no per-caller state.
     */
    public static synchronized RecentAppManager getInstance() {
        if(mInstance == null) {
            mInstance = new RecentAppManager();
        }
        return mInstance;
    }

    private RecentAppManager() {
    }

    /**
     * One list entry. init and release run under the entry's lock, so a single getter sees a field
     * either before or after a reset. After release every getter returns null.
     */
    public static class RecentAppInfo {
        private String mPackageName;
        private String mTitle;
        private Bitmap mIcon;
        private ActivityManager.RecentTaskInfo mTaskInfo;

        public RecentAppInfo(String _packageName, String _title, Bitmap _icon, ActivityManager.RecentTaskInfo _info) {
            init(_packageName, _title, _icon, _info);
        }

        public synchronized void init(String _packageName, String _title, Bitmap _icon, ActivityManager.RecentTaskInfo _info) {
            mPackageName = _packageName;
            mTitle = _title;
            mIcon = _icon;
            mTaskInfo = _info;
        }

        public synchronized void release() {
            mPackageName = null;
            mTitle = null;
            mIcon = null;
            mTaskInfo = null;
        }

        public synchronized String getPackageName() {
            return mPackageName;
        }
        
        public synchronized String getTitle() {
            return mTitle;
        }
        
        public synchronized Bitmap getIcon() {
            return mIcon;
        }
        
        public synchronized ActivityManager.RecentTaskInfo getTaskInfo() {
            return mTaskInfo;
        }
    }

    /**
     * A task id above -1, together with getNowTaskID finding the package among the 12 latest
     * tasks, leads to moveTaskToFront with the task's persistentId. Otherwise the base intent is
     * restarted. For example, an entry with id 57 whose package has since left the recent list
     * takes the intent path. The entry must not be released, since getTaskInfo would then be null.
     * Exceptions, including logging ones, reach the caller.
     */
    public synchronized void launchApp(Context context, RecentAppInfo appInfo) throws Exception {
        try {
            if( appInfo.getTaskInfo().id > -1 ) {
                if( getNowTaskID(context, appInfo.getPackageName()) > -1 ) {
                    TLog.i(TAG, "launch via moveTaskToFront : " + appInfo.getPackageName());
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    am.moveTaskToFront(appInfo.getTaskInfo().persistentId, ActivityManager.MOVE_TASK_WITH_HOME);
                }
                else {
                    TLog.i(TAG, "launch via FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY : " + appInfo.getPackageName());
                    Intent intent = appInfo.getTaskInfo().baseIntent;
                    // SINGLE_TOP avoids stacking a second copy of an activity already on top;
                    // LAUNCHED_FROM_HISTORY marks the start as coming from recents.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                    context.startActivity(intent);
                }
            }
            else {
                TLog.i(TAG, "launch via FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY : " + appInfo.getPackageName());
                Intent intent = appInfo.getTaskInfo().baseIntent;
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                context.startActivity(intent);
            }

            // Log sending.
            try
            {
            	// Runs after the app has started, so a logging exception rethrown here does not
            	// undo the launch.
            	ContextProviderUtil.getinstance(context).insertFeatureLog(context.getPackageName(),
    	    			"GT25", appInfo.getPackageName(), 0);
            	TLog.i(TAG, "launchApp Log :GT25 , "+appInfo.getPackageName());
            }
	        catch(Exception e)
	        {
		        throw e;
	        }
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns entries in the order ActivityManager reports them, at most RECENT_MAX. The result is
     * never null: a null task list yields an empty list.
     */
    @TargetApi(23)
    public synchronized ArrayList<RecentAppInfo> getRecentAppList(Context context, String exceptPackageName){
        ArrayList<RecentAppInfo> returnList = new ArrayList<>();
        String appName, packageName;
        List<ActivityManager.RecentTaskInfo> tasks = getRecentTasks(context, PULLING_TASK_MAX, 0);
        int recentCnt = 0;

        // An exception anywhere in the scan, such as a base intent without a component, ends the
        // loop but keeps the entries already added.
        try {
            if( tasks != null ) {
                for (ActivityManager.RecentTaskInfo info : tasks) {
                    // recentCnt grows only when an entry is added, so skipped tasks do not use up
                    // the three slots.
                    if(recentCnt == RECENT_MAX)
                        break;

                    Intent intent = info.baseIntent;
                    if (intent != null) {
                        packageName = intent.getComponent().getPackageName();

                        // A null exceptPackageName excludes nothing extra, because equals(null) is
                        // false.
                        if( packageName != null
                                && !packageName.equals(exceptPackageName)
                                && !packageName.equals("com.samsung.android.game.gametools")
                                && !packageName.equals("com.samsung.android.game.gamehome")
                        ) {

                            // exported가 false일 경우 리스트에서 제거
                            ActivityInfo activityInfo = PackageManagerWrapper.getInstance(context).getActivityInfo(intent.getComponent());
                            // A null ActivityInfo drops the task without a log. A non-exported
                            // activity is dropped because another app cannot start it from the
                            // base intent.
                            if(activityInfo != null) {
                                if( activityInfo.exported ) {
                                    appName = activityInfo.loadLabel(context.getPackageManager()).toString();

                                    // The icon is loaded here, so each entry keeps its bitmap
                                    // until releaseList clears it.
                                    returnList.add(new RecentAppInfo(packageName, appName, getRecentIcon(context, info), info));
                                    recentCnt++;

                                    TLog.u(TAG, packageName + " " + appName +  " detail:" + activityInfo.toString());
                                } else {
                                    TLog.u(TAG, "exported not true : " + packageName + ":" + activityInfo.toString());
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnList;
    }

    /**
     * Clears each entry in place; the list keeps the emptied entries, and a null list is ignored.
     */
    public void releaseList(ArrayList<RecentAppInfo> infoList) {
        if( infoList != null ) {
            for(RecentAppInfo i : infoList) {
                i.release();
            }
        }
    }

    /**
     * Catches query failures and returns null, which getRecentAppList treats the same as having no
     * tasks.
     */
    private List<ActivityManager.RecentTaskInfo> getRecentTasks(Context context, int maxNum, int flags) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RecentTaskInfo> tasks = null;
        try {
            tasks = am.getRecentTasks(maxNum, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tasks;
    }

    /**
     * Returns the id of the first of the 12 latest tasks whose base component is in the package.
     * It returns -1 when none match, the list is null or the query throws. RecentTaskInfo.id is -1
     * for a task that is not running, so a matched but stopped task also gives -1 and launchApp
     * restarts its intent.
     */
    public static int getNowTaskID(Context context, String _packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        try {
            List<ActivityManager.RecentTaskInfo> recentTaskInfos = activityManager.getRecentTasks(PULLING_TASK_MAX, 0);
            if(recentTaskInfos == null)
                return -1;

            for(ActivityManager.RecentTaskInfo recentTaskInfo : recentTaskInfos) {
                if( recentTaskInfo.baseIntent != null) {
                    String packageName = recentTaskInfo.baseIntent.getComponent().getPackageName();

                    if( packageName != null) {
                        if( packageName.equals(_packageName) ) {
                            return recentTaskInfo.id;
                        }
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return -1;
    }
    
    /**
     * Resolves the task's base activity to find its icon resource and loads it from that app's
     * resources. It falls back to the system default app icon when the resource id is 0. It also
     * falls back when anything throws: get(0) on an empty query, a missing resource, or a drawable
     * that is neither of the two bitmap-backed types.
     */
    @TargetApi(21)
    public static Bitmap getRecentIcon(Context context, ActivityManager.RecentTaskInfo info) {
        Bitmap iconBitmap = null;

        try {
            String packageName = info.baseIntent.getComponent().getPackageName();
            String className = info.baseIntent.getComponent().getClassName();

            Intent intent = new Intent();
            intent.setClassName(packageName, className);
            PackageManager pm = context.getPackageManager();
            ResolveInfo resolveInfo = pm.queryIntentActivities(intent, 0).get(0);

            int iconResId = resolveInfo.getIconResource();

            Resources res = pm.getResourcesForApplication(packageName);
            Drawable icon;

            if(iconResId > 0) {
                // Passing the display's densityDpi picks the icon variant matching the current
                // screen density.
                icon = res.getDrawableForDensity(iconResId, res.getDisplayMetrics().densityDpi, null);
            }
            else {
                icon = Resources.getSystem().getDrawable(android.R.drawable.sym_def_app_icon, null);
            }

            if(icon instanceof SemPathRenderingDrawable) {
                iconBitmap = ((SemPathRenderingDrawable)icon).getBitmap();
            }
            else {
                iconBitmap = ((BitmapDrawable)icon).getBitmap();
            }

        }
        catch(Exception e) {
            e.printStackTrace();
            // The catch still returns an image, so one broken icon lookup does not cost the entry
            // its icon.
            Drawable defaultIcon = Resources.getSystem().getDrawable(android.R.drawable.sym_def_app_icon, null);
            iconBitmap = ((BitmapDrawable)defaultIcon).getBitmap();
        }

        return iconBitmap;
    }

}
