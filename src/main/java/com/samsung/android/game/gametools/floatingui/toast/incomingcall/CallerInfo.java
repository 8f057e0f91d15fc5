/*
 * Resolves the text to show for a caller by looking the number up in the contacts provider. The
 * result carries flags for whether a contact matched and whether no number was given at all.
 */
package com.samsung.android.game.gametools.floatingui.toast.incomingcall;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.R;

public class CallerInfo {

    private static final String TAG = CallerInfo.class.getSimpleName();

    public String callerName;
    public boolean isExistOnAddress;
    public boolean isUnknown;

    public CallerInfo(String name, boolean isOnAddress, boolean isUnknown) {
        callerName = name;
        isExistOnAddress = isOnAddress;
        this.isUnknown = isUnknown;
    }

    /**
     * There are three outcomes. A null or empty address gives the localized unknown string with
     * isUnknown true. A contact match gives its display name with isExistOnAddress true. No match,
     * a null cursor or any exception falls back to the raw number with both flags false.
     */
    public static CallerInfo getCallerInfo(@NonNull Context context, String address) {
        CallerInfo callerInfo;
        if (address == null || address.isEmpty()) {
            callerInfo = new CallerInfo(context.getString(R.string.MIDS_GH_POP_UNKNOWN), false, true);
        } else {
            String number = address;
            try {
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,  Uri.encode(number));
                String[] projection = new String[] {ContactsContract.Data.DISPLAY_NAME};

                Cursor c = context.getContentResolver().query(uri, projection,null,null,null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        // Only the first matching row is used, and the cursor is closed before
                        // this early return.
                        number = c.getString(0);
                        c.close();
                        return new CallerInfo(number, true, false);
                    }

                    c.close();
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }

            callerInfo = new CallerInfo(number, false, false);
        }

        return callerInfo;
    }
}
