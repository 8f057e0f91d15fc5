/*
 * Tests whether store packages are installed by calling PackageManager.getApplicationInfo and
 * treating any exception as absent. getStoreUri uses the same check to choose between two store
 * URI string resources.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;

import com.sec.game.gamecast.common.R;

public class StoreChoiceHelper {
    public static String getStoreUri(Context context) {
        // Defaults to oobe_google_play_uri. Any exception from the lookup for com.android.vending
        // switches to oobe_galaxy_apps_uri, without checking that the other store exists.
        String ret = context.getString(R.string.oobe_google_play_uri);
        try{
            context.getPackageManager().getApplicationInfo("com.android.vending", 0 );
        } catch(Exception e){
            ret = context.getString(R.string.oobe_galaxy_apps_uri);
        }

        return ret;
    }

    public static boolean isGalaxyAppsInstalled(Context context) {
        // Flags 0 ask for no extra info; the package counts as present only when the lookup does
        // not throw.
        boolean ret = true;
        try{
            context.getPackageManager().getApplicationInfo("com.sec.android.app.samsungapps", 0 );
        } catch(Exception e){
            ret = false;
        }

        return ret;
    }

    public static boolean isPlayStoreInstalled(Context context) {
        boolean ret = true;
        try{
            context.getPackageManager().getApplicationInfo("com.android.vending", 0 );
        } catch(Exception e){
            ret = false;
        }

        return ret;
    }
}
