/*
 * Exposes this app's settings to the system settings search as a read-only content provider, so
 * the search can list two of the app's screens and open them. attachInfo maps three search paths
 * to match codes and refuses to attach unless the manifest entry is exported, grants URI
 * permissions and requires the search-read permission. query then sends each matched path to one
 * of three builders. Only the raw-data builder returns rows, and only when the selection names the
 * main settings activity class. Insert, update and delete are rejected.
 */
package com.samsung.android.game.dalrovel.setting.search;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.activity.SettingsActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingSolteZoDefaultActivity;
import com.samsung.android.util.SemLog;
import com.sec.game.gamecast.common.logger.TLog;

public class SettingsSearchProvider extends ContentProvider {
    private final String TAG = "GameSettingsSearchProvider";
    private String mAuthority = "com.samsung.android.game.dalrovel.search";
    private UriMatcher mMatcher;
    /**
     * Column positions for rows served on the XML-resource path; that builder currently returns an
     * empty cursor, so none of these are written.
     */
    public final int COLUMN_INDEX_XML_RES_RANK = 0;
    public final int COLUMN_INDEX_XML_RES_RESID = 1;
    public final int COLUMN_INDEX_XML_RES_CLASS_NAME = 2;
    public final int COLUMN_INDEX_XML_RES_ICON_RESID = 3;
    public final int COLUMN_INDEX_XML_RES_INTENT_ACTION = 4;
    public final int COLUMN_INDEX_XML_RES_INTENT_TARGET_PACKAGE = 5;
    public final int COLUMN_INDEX_XML_RES_INTENT_TARGET_CLASS = 6;
    /**
     * Column positions in a raw-data row, 0 to 13; queryRawData sizes its row array to 14 to cover
     * all of them.
     */
    public final int COLUMN_INDEX_RAW_RANK = 0;
    public final int COLUMN_INDEX_RAW_TITLE = 1;
    public final int COLUMN_INDEX_RAW_SUMMARY_ON = 2;
    public final int COLUMN_INDEX_RAW_SUMMARY_OFF = 3;
    public final int COLUMN_INDEX_RAW_ENTRIES = 4;
    public final int COLUMN_INDEX_RAW_KEYWORDS = 5;
    public final int COLUMN_INDEX_RAW_SCREEN_TITLE = 6;
    public final int COLUMN_INDEX_RAW_CLASS_NAME = 7;
    public final int COLUMN_INDEX_RAW_ICON_RESID = 8;
    public final int COLUMN_INDEX_RAW_INTENT_ACTION = 9;
    public final int COLUMN_INDEX_RAW_INTENT_TARGET_PACKAGE = 10;
    public final int COLUMN_INDEX_RAW_INTENT_TARGET_CLASS = 11;
    public final int COLUMN_INDEX_RAW_KEY = 12;
    public final int COLUMN_INDEX_RAW_USER_ID = 13;
    public final int COLUMN_INDEX_NON_INDEXABLE_KEYS_KEY_VALUE = 0;
    /**
     * These codes equal the literal 1, 2 and 3 that attachInfo registers and query switches on, so
     * a change here must be made in those places too.
     */
    private final int MATCH_RES_CODE = 1;
    private final int MATCH_RAW_CODE = 2;
    private final int MATCH_NON_INDEXABLE_KEYS_CODE = 3;
    /**
     * Same paths that attachInfo registers under the provider's authority.
     */
    public final String INDEXABLES_XML_RES_PATH = "settings/indexables_xml_res";
    public final String INDEXABLES_RAW_PATH = "settings/indexables_raw";
    public final String NON_INDEXABLES_KEYS_PATH = "settings/non_indexables_key";

    public SettingsSearchProvider() {
    }

    /**
     * No MIME type is reported for any URI; the search reads columns through query and needs no
     * type.
     */
    public String getType(Uri uri) {
        TLog.d("GameSettingsSearchProvider", "getType: " + uri.toString());
        return null;
    }

    /**
     * The matcher is built here, not in the constructor, because the real authority is only known
     * from ProviderInfo; query depends on this having run. The three checks run in order and the
     * first that fails throws before super.attachInfo, so a misconfigured manifest entry stops the
     * provider from attaching at all.
     */
    public void attachInfo(Context context, ProviderInfo info) {
        mAuthority = info.authority;
        TLog.d("GameSettingsSearchProvider", "attachInfo: " + mAuthority);
        mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mMatcher.addURI(mAuthority, "settings/indexables_xml_res", 1);
        mMatcher.addURI(mAuthority, "settings/indexables_raw", 2);
        mMatcher.addURI(mAuthority, "settings/non_indexables_key", 3);

        if(!info.exported) {
            TLog.d("GameSettingsSearchProvider", "attachInfo: " + "Provider must be exported");
            throw new SecurityException("Provider must be exported");
        } else if(!info.grantUriPermissions) {
            TLog.d("GameSettingsSearchProvider", "attachInfo: " + "Provider must grantUriPermissions");
            throw new SecurityException("Provider must grantUriPermissions");
        } else if(!"android.permission.READ_SEARCH_INDEXABLES".equals(info.readPermission)) {
            TLog.d("GameSettingsSearchProvider", "attachInfo: " + "Provider must be protected by READ_SEARCH_INDEXABLES");
            throw new SecurityException("Provider must be protected by READ_SEARCH_INDEXABLES");
        } else {
            super.attachInfo(context, info);
        }
    }

    public boolean onCreate() {
        TLog.d("GameSettingsSearchProvider", "onCreate: ");
        return true;
    }

    /**
     * The URI picks the builder: a path ending in settings/indexables_raw under the attached
     * authority matches code 2 and goes to queryRawData, while any path that is not registered
     * throws instead of returning an empty cursor.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SemLog.secI("GameSettingsSearchProvider", "search selection : " + selection);
        TLog.d("GameSettingsSearchProvider", "query: " + selection);
        switch(mMatcher.match(uri)) {
            case 1:
                return this.queryXmlResources(projection, selection);
            case 2:
                return this.queryRawData(projection, selection);
            case 3:
                return this.queryNonIndexableKeys(projection, selection);
            default:
                throw new UnsupportedOperationException("Unknown Uri " + uri);
        }
    }

    /**
     * Returns a cursor with the caller's columns and no rows, so no XML-described settings screens
     * are offered.
     */
    public Cursor queryXmlResources(String[] projection, String selection) {
        MatrixCursor cursor = new MatrixCursor(projection);
        SemLog.secI("GameSettingsSearchProvider", "search selection : " + selection);
        return cursor;
    }

    /**
     * Example: a selection equal to SettingsActivity's fully qualified class name yields two rows,
     * and any other selection, including null, yields an empty cursor. The slots that are never
     * set stay null in both rows.
     */
    public Cursor queryRawData(String[] projection, String selection) {
        MatrixCursor result = new MatrixCursor(projection);
        // One array is reused for both rows; the second row overwrites exactly the five slots the
        // first one set, so both rows fill the same columns.
        Object[] ref = new Object[14];
        SemLog.secI("GameSettingsSearchProvider", "search selection : " + selection + ", " + SettingsActivity.class.getName());
        if(SettingsActivity.class.getName().equals(selection)) {
            // Title, key and keywords all take the same label, so the entry is found by its
            // visible name and identified by that name too.
            ref[COLUMN_INDEX_RAW_TITLE] = getContext().getString(R.string.DREAM_GH_BUTTON_GAME_TOOLS_22);
            ref[COLUMN_INDEX_RAW_KEY] = getContext().getString(R.string.DREAM_GH_BUTTON_GAME_TOOLS_22);
            ref[COLUMN_INDEX_RAW_KEYWORDS] = getContext().getString(R.string.DREAM_GH_BUTTON_GAME_TOOLS_22);
            ref[COLUMN_INDEX_RAW_INTENT_TARGET_PACKAGE] = "com.samsung.android.game.dalrovel";
            // Choosing this entry in search opens SettingSolteZoDefaultActivity in this package.
            ref[COLUMN_INDEX_RAW_INTENT_TARGET_CLASS] = SettingSolteZoDefaultActivity.class.getName();
            result.addRow(ref);

            ref[COLUMN_INDEX_RAW_TITLE] = getContext().getString(R.string.MIDS_GH_TBOPT_GAME_LAUNCHER);
            ref[COLUMN_INDEX_RAW_KEY] = getContext().getString(R.string.MIDS_GH_TBOPT_GAME_LAUNCHER);
            ref[COLUMN_INDEX_RAW_KEYWORDS] = getContext().getString(R.string.MIDS_GH_TBOPT_GAME_LAUNCHER);
            ref[COLUMN_INDEX_RAW_INTENT_TARGET_PACKAGE] = "com.samsung.android.game.dalrovel";
            // The second entry opens the main settings activity itself.
            ref[COLUMN_INDEX_RAW_INTENT_TARGET_CLASS] = SettingsActivity.class.getName();
            result.addRow(ref);
        }
        return result;
    }

    /**
     * Returns no rows, so no keys are reported as excluded from the search index.
     */
    public Cursor queryNonIndexableKeys(String[] projection, String selection) {
        MatrixCursor cursor = new MatrixCursor(projection);
        return cursor;
    }

    /**
     * The provider only answers searches, so every write operation throws.
     */
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Insert not supported");
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete not supported");
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update not supported");
    }
}
