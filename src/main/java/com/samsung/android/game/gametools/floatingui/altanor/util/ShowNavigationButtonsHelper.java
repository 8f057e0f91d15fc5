/*
 * Turns off the global gesture key while a game runs if the user wants navigation buttons shown
 * during games, and turns it back on afterwards. Whenever gesture keys are on at resume, the
 * resumed game's package name is stored as a revert marker. A non-empty marker means the gesture
 * key must be re-enabled: onPause and onShutDown do this at once, and onApplicationOnCreate does
 * it only if that package is no longer in the foreground. A one-time on/off dialog and a one-time
 * toast are also shown, each tracked by a flag in SettingData.
 */
package com.samsung.android.game.gametools.floatingui.altanor.util;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.SemGameManagerUtil;
import com.samsung.android.game.gametools.common.utility.ToastUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.activity.ShowNavigationButtonsDialogActivity;

public class ShowNavigationButtonsHelper {

    public static final boolean ENABLE = true;
    public static final String TAG = ShowNavigationButtonsHelper.class.getSimpleName();

    public static void onApplicationOnCreate(@NonNull Context context) {
        revertIfNotForeground(context);
    }

    public static void onResume(@NonNull Context context, @NonNull String packageName) {
        // The marker is recorded before any decision, even when the gesture key stays on, so
        // isGestureKeyUsedOnResume reports true for this session.
        if (SettingData.isGestureKeyEnabledOnGlobal(context)) {
            SettingData.putRevertToGestureKeyPackageName(context, packageName);
            TLog.u(TAG, "onResume : " + packageName);

            boolean showNavigationBar = SettingData.getShowNavigationBarDuringGame(context);
            if (showNavigationBar) {
                // Turn off gesture key
                SettingData.setGestureKeyEnabledOnGlobal(context, false);
                return;
            } else {
                // With the setting off, the dialog is offered once. If starting it throws, the
                // shown flag is not set and the code falls through to the toast check, so the
                // dialog is tried again on the next resume.
                if(!SettingData.isShowNavigationButtonsNoticeShownOnce(context)) {
                    try {
                        showONOFFDialog(context);
                        return; // return not to invoke checkGestureNoticeToast method
                    } catch (Exception e) {
                        TLog.e(TAG, e);
                    }
                }
            }
        } else {
            // No marker is recorded here, and the toast check below finds the gesture key off and
            // shows nothing.
            TLog.u(TAG, "ignored : not using gesture key");
        }

        checkGestureNoticeToast(context);
    }

    public static boolean isGestureKeyUsedOnResume(@NonNull Context context) {
        // The marker is empty after either revert path clears it, which gives false.
        boolean result = !SettingData.getRevertToGestureKeyPackageName(context).isEmpty();
        TLog.u(TAG, "isGestureKeyUsedOnResume : " + result);
        return result;
    }

    public static void onPause(@NonNull Context context) {
        revertWithNoCondition(context);
    }

    public static void onShutDown(@NonNull Context context) {
        revertWithNoCondition(context);
    }

    private static void revertIfNotForeground(@NonNull Context context) {
        String revertPackageName = SettingData.getRevertToGestureKeyPackageName(context);
        if (!TextUtils.isEmpty(revertPackageName)) {
            // Covers an application restart while the same game is still in the foreground: the
            // marker is kept so that the later onPause restores the gesture key.
            if (SemGameManagerUtil.INSTANCE.getForegroundApp().equals(revertPackageName)) {
                TLog.u(TAG, "revertIfNotForeground : same package is still running");
            } else {
                SettingData.setGestureKeyEnabledOnGlobal(context, true);
                SettingData.putRevertToGestureKeyPackageName(context, "");
                TLog.u(TAG, "revertIfNotForeground : revert completed");
            }
        }
    }

    private static void revertWithNoCondition(@NonNull Context context) {
        TLog.u(TAG, "revertWithNoCondition");
        String basePackageName = SettingData.getRevertToGestureKeyPackageName(context);
        if (!TextUtils.isEmpty(basePackageName)) {
            SettingData.setGestureKeyEnabledOnGlobal(context, true);
            TLog.u(TAG, "revertWithNoCondition completed");
        }
        // The marker is cleared even when already empty, so every pause or shutdown leaves none
        // behind.
        SettingData.putRevertToGestureKeyPackageName(context, "");
    }

    private static void checkGestureNoticeToast(@NonNull Context context) {
        if (SettingData.isGestureKeyEnabledOnGlobal(context) && !SettingData.isGestureNoticeToastShownOnce(context)) {
            ToastUtil.toast(context, R.string.DREAM_GH_TPOP_YOU_CAN_ALSO_DISPLAY_GAME_TOOLS_BY_DRAGGING_DOWN_THE_NOTIFICATION_PANEL);
            TLog.u(TAG, "GestureNoticeToast");
            SettingData.setGestureNoticeToastOnce(context);
        }
    }

    private static void showONOFFDialog(@NonNull Context context) throws RuntimeException {
        TLog.u(TAG, "showONOFFDialog");
        Intent intent = new Intent(context, ShowNavigationButtonsDialogActivity.class);
        // NEW_TASK is needed to start an activity from a non-Activity context; CLEAR_TASK clears
        // any existing task for the dialog before it starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // The dialog is marked as shown only after startActivity returns without throwing.
        SettingData.setShowNavigationButtonsNoticeOnce(context);
    }
}
