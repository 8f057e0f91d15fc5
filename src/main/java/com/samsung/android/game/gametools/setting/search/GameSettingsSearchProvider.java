/*
 * Supplies the settings search index with up to two raw entries, one for Game Launcher and one for
 * the game booster, each added only when its own device and user checks pass. Each entry points at
 * the settings app's advanced-features screen. A fingerprint built from the app version code and
 * the default locale is reported alongside the entries. The XML-resource and non-indexable-key
 * queries only log and return null.
 */
package com.samsung.android.game.gametools.setting.search;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.CommonUtil;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.VersionUtil;
import com.samsung.android.settings.search.provider.SecSearchIndexablesContract;
import com.samsung.android.settings.search.provider.SecSearchIndexablesProvider;

import java.util.Arrays;
import java.util.Locale;

public class GameSettingsSearchProvider extends SecSearchIndexablesProvider {
    private String TAG = this.getClass().getSimpleName();

    /**
     * Joins the version code string and the locale with one space, so a version "100" under en_US
     * gives "100 en_US"; without a context nothing is appended.
     */
    @Override @NonNull public String secQueryGetFingerprint() {
        String fingerPrint = "";
        Context context = getContext();
        if (context != null) {
            fingerPrint += VersionUtil.getVersionCodeString(context) + " ";
            fingerPrint += Locale.getDefault().toString();
        }
        return fingerPrint;
    }

    @Override public boolean onCreate() {
        TLog.d(TAG, "onCreate: ");
        return false;
    }

    @Override public Cursor queryXmlResources(String[] projection) {
        TLog.d(TAG, "queryXmlResources: " + Arrays.toString(projection));
        return null;
    }

    @Override public Cursor queryRawData(String[] projection) {
        TLog.d(TAG, "queryRawData: " + Arrays.toString(projection));

        Context context = getContext();
        // Without a context no labels can be resolved, so null is returned instead of a cursor.
        if (context == null) {
            return null;
        }

        // Columns come from the contract, so every row must follow the layout of
        // INDEXABLES_RAW_COLUMNS.
        MatrixCursor cursor = new MatrixCursor(SecSearchIndexablesContract.INDEXABLES_RAW_COLUMNS);
        if (CommonUtil.isGameLauncherPreloadVersion(context) && CommonUtil.isUserOwner()) {
            TLog.u(TAG, "queryRawData: Game Launcher`s data is set!");
            // Slots are positions in INDEXABLES_RAW_COLUMNS; only five are filled, and the rest
            // stay null.
            Object[] ref = new Object[SecSearchIndexablesContract.INDEXABLES_RAW_COLUMNS.length];
            ref[1] = getContext().getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB);
            ref[12] = "game_launcher";
            ref[6] = getContext().getString(R.string.IDS_ST_HEADER_ADVANCED_FEATURES);
            ref[9] = "com.samsung.settings.USEFUL_FEATURE_MAIN_SETTINGS";
            ref[10] = "com.android.settings";
            cursor.addRow(ref);
        }

        // Checked independently of the first entry, so the cursor may hold zero, one or two rows,
        // and an empty cursor is still returned rather than null.
        if (!DeviceUtil.SOFTWARE_KEY_DEVICE && CommonUtil.isUserOwner()) {
            TLog.u(TAG, "queryRawData: Game Tool`s data is set!");
            Object[] ref = new Object[SecSearchIndexablesContract.INDEXABLES_RAW_COLUMNS.length];
            ref[1] = getContext().getString(R.string.DREAM_GH_HEADER_GAME_BOOSTER);
            ref[12] = "game_tools";
            ref[6] = getContext().getString(R.string.IDS_ST_HEADER_ADVANCED_FEATURES);
            ref[9] = "com.samsung.settings.USEFUL_FEATURE_MAIN_SETTINGS";
            ref[10] = "com.android.settings";
            cursor.addRow(ref);
        }
        return cursor;
    }

    @Override public Cursor queryNonIndexableKeys(String[] projection) {
        TLog.d(TAG, "queryNonIndexableKeys: " + Arrays.toString(projection));
        return null;
    }
}
