// Stand-in for the maker's settings-search contract: the same raw-data columns as the platform's.
package com.samsung.android.settings.search.provider;

import android.provider.SearchIndexablesContract;

public final class SecSearchIndexablesContract {
    public static final String[] INDEXABLES_RAW_COLUMNS = SearchIndexablesContract.INDEXABLES_RAW_COLUMNS;

    private SecSearchIndexablesContract() {
    }
}
