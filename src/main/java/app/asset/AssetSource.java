/*
 * Holds a base path, a parameter map and an application context, all fixed at construction. The
 * context comes from the callback only when it is a View and is null otherwise.
 */
package app.asset;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class AssetSource {
    public final Context context;

    public final Map params;

    public final String baseUrl;

    public static final Object lock = new Object();

    public AssetSource(Drawable.Callback callback, String str, HashMap hashMap) {
        // A non-empty base path always ends with a separator
        this.baseUrl = (TextUtils.isEmpty(str) || str.charAt(str.length() + -1) == '/') ? str : str.concat("/");
        // params is the caller's map itself, not a copy.
        this.params = hashMap;
        if (callback instanceof View) {
            this.context = ((View) callback).getContext().getApplicationContext();
        } else {
            this.context = null;
        }
    }
}
