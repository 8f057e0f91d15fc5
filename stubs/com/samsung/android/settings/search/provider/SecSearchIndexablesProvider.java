// Stand-in for the maker's settings-search provider base (the Settings app's SDK): the platform's
// search-indexables provider plus the fingerprint query by which the maker's Settings app tells
// whether the index must be rebuilt. A device without it queries the platform columns only.
package com.samsung.android.settings.search.provider;

import android.provider.SearchIndexablesProvider;

public abstract class SecSearchIndexablesProvider extends SearchIndexablesProvider {
    public abstract String secQueryGetFingerprint();
}
