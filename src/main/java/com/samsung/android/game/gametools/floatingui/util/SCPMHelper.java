/*
 * Fetches string items of one category from a policy content provider and caches them in shared
 * preferences. loadPolicy first checks that the provider resolves. It then queries the provider
 * only when more than Define.GAME_TOOLS_12_HOUR_MS has passed since the stored check time;
 * otherwise it returns the cached list. Storing the list also stamps the current time, which gates
 * the next query.
 */
package com.samsung.android.game.gametools.floatingui.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.game.gametools.common.constant.Define;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.SharedPreferencesUtil;

import java.util.ArrayList;

public class SCPMHelper {
    private static final String TAG = "SCPMHelper";
    private static final String SCPM_NAME = "dalrovel";
    private static final String AUTHORITY = "com.samsung.android.sm.policy";
    private static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
    private static final String POLICY_TABLE = "policy_item/" + SCPM_NAME;
    private static final String CATEGORY = "floatingblacklist";
    private static final Uri POLICY_URI = Uri.withAppendedPath(AUTHORITY_URI, POLICY_TABLE);
    /**
     * Column order here must match POLICY_CATEGORY_IDX (0) and POLICY_VALUE_IDX (1) used when
     * reading the cursor.
     */
    private static final String[] POLICY_PROJECTION = {"category", "item"};
    private static final int POLICY_CATEGORY_IDX = 0;
    private static final int POLICY_VALUE_IDX = 1;
    private Context mContext = null;

    public SCPMHelper(Context context) {
        mContext = context;
    }

    public boolean isSCPMAvailable() {
        PackageManager pm = mContext.getPackageManager();
        // Flags 0 means a plain lookup; a null result means no installed provider claims this
        // authority.
        ProviderInfo info = pm.resolveContentProvider(AUTHORITY, 0);
        return info != null;
    }

    public ArrayList<String> loadPolicy() {
        ArrayList<String> policies;
        TLog.d(TAG, "loadPolicy");
        // Without the provider an empty list is returned, and neither the cache nor the check time
        // is touched.
        if(!isSCPMAvailable()){
            TLog.e(TAG,"SCPMClient is not exist");
            policies = new ArrayList<>();
            return policies;
        }

        boolean update = checkElapsed12HoursAfterLoadPolicy();

        policies = new ArrayList<>();

        if(update) {
            TLog.u(TAG, "update SCPM policy");
            ContentResolver cr = mContext.getContentResolver();
            // The cursor is closed by try-with-resources. If reading fails partway, the items
            // added so far are still saved below.
            try (Cursor cursor = cr.query(POLICY_URI, POLICY_PROJECTION, null, null, null)) {
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String category = cursor.getString(POLICY_CATEGORY_IDX);
                        String value = cursor.getString(POLICY_VALUE_IDX);
                        // Rows with a null column or any other category are skipped.
                        if (category != null && value != null && category.equals(CATEGORY)) {
                            policies.add(value);
                        }
                    }
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }

            try {
                // An empty result also overwrites the cache, and the stamped time then blocks
                // another query until the interval passes again.
                SharedPreferencesUtil.INSTANCE.putStringArray(mContext, "key_scpm_policy_packages", policies);
                SettingData.setLastSCPMPolicyCheckTime(mContext, System.currentTimeMillis());
                TLog.d(TAG, policies.toString());
                TLog.u(TAG, "update SCPM policy completed.");
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        } else {
            try{
                TLog.u(TAG, "load from saved.");
                // If reading the cache throws, the empty list created above is returned.
                policies = SharedPreferencesUtil.INSTANCE.getStringArray(mContext, "key_scpm_policy_packages");
                TLog.d(TAG, policies.toString());
            } catch (Exception e){
                TLog.e(TAG, e);
            }
        }
        return policies;
    }

    private boolean checkElapsed12HoursAfterLoadPolicy() {
        // The comparison is strict: with a stored time T, a query happens only once the clock is
        // past T plus the interval, not at exactly that moment.
        return System.currentTimeMillis() > (SettingData.getLastSCPMPolicyCheckTime(mContext) +
                Define.GAME_TOOLS_12_HOUR_MS);
    }
}
