package com.samsung.android.game.gametools.common.utility;

import android.content.Context;

/** The older version's static entry to the context log: a feature-use log in the app's name. */
public final class ContextProviderUtil {
    private ContextProviderUtil() {
    }

    public static void insertFeatureLog(Context context, String feature, String extra, long value) {
        com.sec.game.gamecast.common.utility.ContextProviderUtil.getinstance(context)
                .insertFeatureLog(context.getPackageName(), feature, extra, value);
    }

    /** The context log itself, for its instance calls. */
    public static com.sec.game.gamecast.common.utility.ContextProviderUtil getInstance(Context context) {
        return com.sec.game.gamecast.common.utility.ContextProviderUtil.getinstance(context);
    }
}
