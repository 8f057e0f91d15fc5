/* Stand-in for the maker's Routines SDK base class of the config-UI templates (not in the tree, not served):
 * a template is the Bundle it was built from, plus the keys the templates share. */
package com.samsung.android.sdk.routines.v3.template;

import android.os.Bundle;

public class UiTemplate {
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_DEFAULT_SLIDER_ITEMS = "KEY_DEFAULT_SLIDER_ITEMS";
    public static final String KEY_SLIDER_TYPES = "KEY_SLIDER_TYPES";

    private final Bundle bundle;

    public UiTemplate(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle toBundle() {
        return bundle;
    }
}
