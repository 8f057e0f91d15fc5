// Stand-in for the maker's Settings SDK provider base (ExternalSettingsProvider): an app's provider
// publishes on/off rows that the maker's Settings app shows and toggles. A device without that
// Settings app never queries it: the rows are kept here by key, and a change report reaches nobody.
package com.samsung.android.settings.external;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ExternalSettingsProvider extends ContentProvider {
    private final Map<String, DynamicMenuData> menuData = new LinkedHashMap<>();

    protected abstract void onCreateData();

    protected abstract boolean onCheckedChanged(String key, boolean checked);

    protected void addMenuData(DynamicMenuData data) {
        if (data != null) {
            menuData.put(data.getKey(), data);
        }
    }

    protected void reportDataChange(String key) {
    }

    @Override
    public boolean onCreate() {
        onCreateData();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
