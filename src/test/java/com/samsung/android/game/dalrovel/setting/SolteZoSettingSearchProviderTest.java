/*
 * Queries the settings search provider through the content resolver at its authority, on two paths
 * of the search indexables contract. The raw path lists the indexed rows, and the non-indexable
 * keys path lists keys that search hides. buildContentProvider().create() registers the provider
 * so that resolver queries reach it. The tests check the row count, each row's intent action and
 * target class, and that every hidden key names an existing row.
 */
package com.samsung.android.game.dalrovel.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.SearchIndexablesContract;

import com.samsung.android.game.dalrovel.setting.ui.SettingSolteZoDefaultActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SolteZoSettingSearchProviderTest {
    /**
     * Must match the authority the provider is registered under, or the queries reach no provider.
     */
    private static final String AUTHORITY = "com.samsung.android.game.dalrovel.setting.SolteZoSettingSearchProvider";

    @Test
    public void settingsSearchRowsOpenTheToolsSettings() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(SolteZoSettingSearchProvider.class).create();
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + SearchIndexablesContract.INDEXABLES_RAW_PATH);
        try (Cursor rows = app.getContentResolver().query(uri, SearchIndexablesContract.INDEXABLES_RAW_COLUMNS, null, null, null)) {
            // The raw path returns exactly six rows.
            assertEquals(6, rows.getCount());
            while (rows.moveToNext()) {
                // In the contract's raw column order, index 9 is the intent action and 11 is the
                // intent target class. Every row must open the default tools-settings activity
                // with this action.
                assertEquals("com.samsung.android.game.dalrovel.action.TOOLSSETTING", rows.getString(9));
                assertEquals(SettingSolteZoDefaultActivity.class.getName(), rows.getString(11));
            }
        }
    }

    @Test
    public void eachKeyTheSearchHidesIsTheKeyOfARow() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(SolteZoSettingSearchProvider.class).create();
        Uri base = Uri.parse("content://" + AUTHORITY + "/");
        // Filled from column 12, the row key, so that hidden keys can be checked against it.
        Set<String> rowKeys = new HashSet<>();
        try (Cursor rows = app.getContentResolver().query(Uri.withAppendedPath(base, SearchIndexablesContract.INDEXABLES_RAW_PATH), SearchIndexablesContract.INDEXABLES_RAW_COLUMNS, null, null, null)) {
            while (rows.moveToNext()) rowKeys.add(rows.getString(12));
        }
        try (Cursor hidden = app.getContentResolver().query(Uri.withAppendedPath(base, SearchIndexablesContract.NON_INDEXABLES_KEYS_PATH), SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS, null, null, null)) {
            // At least one hidden key is required, so the membership loop below cannot pass
            // without checking anything. A failure names the missing key.
            assertTrue(hidden.getCount() > 0);
            while (hidden.moveToNext()) assertTrue(hidden.getString(0), rowKeys.contains(hidden.getString(0)));
        }
    }
}
