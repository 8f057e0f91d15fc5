package com.samsung.android.game.gametools.common.utility;

import android.content.Intent;

import com.samsung.android.game.gametools.common.extenstions.RunnableExtsKtKt;
import com.samsung.android.game.gametools.common.functions.CommonFuncKt;

import java.util.Locale;

/**
 * The older version's common helpers: those the oldest version's CommonUtil holds are inherited
 * from it, the ones it lacks are here.
 */
public class CommonUtil extends com.sec.game.gamecast.common.utility.CommonUtil {

    /** "50%", or "%50" when the language is Turkish. */
    public static String getPercentageAddedString(int percent) {
        return new Locale("tr").getLanguage().equals(Locale.getDefault().getLanguage()) ? "%" + percent : percent + "%";
    }

    /** The store's detail page of the package. */
    public static Intent getSamsungAppsDeepLinkIntent(String packageName) {
        return CommonFuncKt.getSamsungAppsDeepLinkIntent(packageName, false);
    }

    /** True for the device owner (user 0), not for secondary users or work profiles. */
    public static boolean isUserOwner() {
        return sem.UserHandleSem.semGetMyUserId() == 0;
    }

    public static void runOnUiThread(Runnable runnable) {
        RunnableExtsKtKt.runOnUiThread(runnable);
    }
}
