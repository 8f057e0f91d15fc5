/*
 * Reads a package blacklist from a policy content provider. isSCPMAvailable checks that the
 * provider authority resolves. loadPolicy queries the "dalrovel" policy table and keeps the item
 * of every row whose category is "floatingblacklist".
 */
package com.sec.game.gamecast.solradex;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.sec.game.gamecast.common.logger.SLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SCPMHelper {
    private static final String TAG = SCPMHelper.class.getSimpleName();

    /// SCPM DB(policy_item) ///
    private static final String AUTHORITY = "com.samsung.android.sm.policy";
    private static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
    // Policy Table
    private static final String SCPM_NAME = "dalrovel";
    private static final String POLICY_TABLE = "policy_item" + "/" + SCPM_NAME;
    private static final Uri POLICY_URI = Uri.withAppendedPath(AUTHORITY_URI, POLICY_TABLE);
    // Item
    private static final String[] POLICY_PROJECTION = { "category", "item" };

    // Floating category
    private static final String CATEGORY = "floatingblacklist";

    /**
     * These indexes follow the column order of POLICY_PROJECTION, so the two must change together.
     */
    private static final int POLICY_CATEGORY_IDX = 0;
    private static final int POLICY_VALUE_IDX = 1;

    private Context mContext = null;


    public SCPMHelper(Context context) {
        mContext = context;            
    }

    public boolean isSCPMAvailable() {
        boolean isExist = false;
        PackageManager pm = mContext.getPackageManager();
        // resolveContentProvider returns null when no provider is registered for the authority.
        ProviderInfo pi = pm.resolveContentProvider(AUTHORITY, 0);
        if (pi != null) {
            isExist = true;
        }                  
        return isExist;
    }
    
    /*
     * Loads the floating blacklist entries from the SCPM policy provider.
     * Returns null if the provider is not installed.
     */
    public List<String> loadPolicy() {
        SLog.d(TAG + " : loadPolicy");
        
        if(!isSCPMAvailable()) {
            SLog.e("SCPMClient is not exist");
            return null;
        }
        
        // Returns null only when the provider is missing. A failed or empty query returns an empty
        // list, so callers cannot tell those two cases apart.
        List<String> blacklist = Collections.synchronizedList(new ArrayList<String>());
        Cursor c = null;
        ContentResolver resolver = mContext.getContentResolver();
           
        try {
            c = resolver.query(POLICY_URI, POLICY_PROJECTION, null, null, null);
            String policyCategory, policyValue;
    
            if ((c != null) && (c.getCount() > 0)) {
                while(c.moveToNext()) {               
                    policyCategory = c.getString(POLICY_CATEGORY_IDX);
                    policyValue = c.getString(POLICY_VALUE_IDX);
                    // Rows with a null column are skipped. Duplicate items are kept as they
                    // appear.
                    if (policyCategory == null || policyValue == null) continue;
                    if (policyCategory.equals(CATEGORY)) {
                        blacklist.add(policyValue);
                        SLog.d(TAG + " Floating BlackList pkgName : " + policyValue);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on both the normal and the exception path.
            if(c != null)
                c.close();                 
        }             
        return blacklist;
    }
}
