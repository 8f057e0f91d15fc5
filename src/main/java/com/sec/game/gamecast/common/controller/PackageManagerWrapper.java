/*
 * Wraps the system PackageManager behind one lazily created shared instance and answers queries
 * about installed packages: display label, user ID, activity metadata, whether a package is the
 * current home app, and its launch intent. Each getInstance call swaps in the caller's context and
 * refreshes the cached PackageManager, so every query runs against the context passed most
 * recently.
 */
package com.sec.game.gamecast.common.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.sec.game.gamecast.common.logger.TLog;

import java.util.ArrayList;

public class PackageManagerWrapper {

    /**
     * The first call builds the instance; later calls keep the same object but replace its context
     * and PackageManager.
     */
    public static PackageManagerWrapper getInstance(Context context) {
        if(mInstance == null) {
            mInstance = new PackageManagerWrapper(context);
        } else {
            mInstance.replaceContext(context);
        }
        return mInstance;
    }

    public String getAppName(String pkgName) {
        // Stays empty when the package is not found, so the cleanup below still runs and the
        // caller gets an empty string instead of an exception.
        String result = "";
        try {
            // get app information
            ApplicationInfo appinfo = mPackageManager.getApplicationInfo(pkgName,0);

            // get app name
            result = appinfo!=null?(String)mPackageManager.getApplicationLabel(appinfo):"(unknown)";
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        /*----  remove Special Character  ----*/
        result = result.replace(System.getProperty("line.separator"), " ");
        result = result.replaceAll("[\\n\\t#<$+%>!:;`'&*|{?\"=^@\\[\\]]", "");

        return result;
    }

    public int getUID(String pkgName) {
        // Walks every installed package and skips system apps, so a system package or an unknown
        // name both reach the final return of 0.
        ArrayList<PackageInfo> pkgs = (ArrayList<PackageInfo>) mPackageManager.getInstalledPackages(PackageManager.GET_META_DATA);
        for(int i=0; i<pkgs.size(); i++) {
            PackageInfo pkgInfo = pkgs.get(i);
            if( (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if( pkgInfo.packageName.equals(pkgName) ) {
                    return pkgInfo.applicationInfo.uid;
                }
            }
        }
        return 0;
    }

    public ActivityInfo getActivityInfo(ComponentName cn) {
        ActivityInfo info = null;
        if(mPackageManager!=null)
        {
            try {
                // Any failure, including an unknown component, is printed and leaves the result
                // null.
                info = mPackageManager.getActivityInfo(cn, PackageManager.GET_META_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    private PackageManagerWrapper(Context context) {
        replaceContext(context);
    }

    private void replaceContext(Context context) {
        mContext = context;
        mPackageManager = mContext.getPackageManager();
    }

    public boolean isDefaultLauncher(String packageName){
        boolean result = false;

        try{
            // Asks which activity answers the HOME intent with default-only matching, i.e. the
            // current default home app; any exception, including one from a null resolution, is
            // caught and gives false.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");

            ResolveInfo resolveInfo = mPackageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

            String currentHomePackage = resolveInfo.activityInfo.packageName;
            TLog.i("currentHomePackage", currentHomePackage);
            if (packageName.equals(currentHomePackage)) {
                result = true;
            }
        } catch( Exception e ) {
            e.printStackTrace();
        }
        return result;
    }

    public Intent getLaunchIntent(String packageName) {
        // May be null when the package has no launchable activity.
        return mPackageManager.getLaunchIntentForPackage(packageName);
    }

    private Context mContext;
    private PackageManager mPackageManager;
    private static PackageManagerWrapper mInstance = null;
}
