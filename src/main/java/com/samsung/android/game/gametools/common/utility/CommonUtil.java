package com.samsung.android.game.gametools.common.utility;

import android.content.Context;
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

    /** Opens the terms (disclaimer) screen that must be accepted before the tools start. */
    public static void startTNCActivity(Context context) {
        Intent intent = new Intent(context, com.samsung.android.game.gametools.common.activity.DreamTNCActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /* The two recommendation bubbles of the main panel (launcher, settings): each stays closed once its X is tapped. */

    public static boolean isCloseInnerBubbleLauncher(Context context) {
        return SharedPreferencesUtil.INSTANCE.getBoolean(context, "inner_bubble_launcher_closed", false);
    }

    public static void setCloseInnerBubbleLauncher(Context context, boolean closed) {
        SharedPreferencesUtil.INSTANCE.putBoolean(context, "inner_bubble_launcher_closed", closed);
    }

    public static boolean isCloseInnerBubbleSettings(Context context) {
        return SharedPreferencesUtil.INSTANCE.getBoolean(context, "inner_bubble_settings_closed", false);
    }

    public static void setCloseInnerBubbleSettings(Context context, boolean closed) {
        SharedPreferencesUtil.INSTANCE.putBoolean(context, "inner_bubble_settings_closed", closed);
    }

    /** A bubble can still be shown while at least one of the two has not been closed. */
    public static boolean isPossibleShowInnerBubble(Context context) {
        return !isCloseInnerBubbleLauncher(context) || !isCloseInnerBubbleSettings(context);
    }

    /** Opens the gallery's album of the folder (the album id is the hash of the lower-cased folder path). */
    public static Intent getGalleryFolderActivityIntent(String directory) {
        Intent intent = new Intent("com.android.gallery.action.SHORTCUT_ALBUM_VIEW");
        intent.setComponent(new android.content.ComponentName("com.sec.android.gallery3d",
                "com.samsung.android.gallery.app.activity.external.GalleryExternalActivity"));
        intent.putExtra("ALBUM_ID", directory == null ? 0 : directory.toLowerCase(Locale.US).hashCode());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
