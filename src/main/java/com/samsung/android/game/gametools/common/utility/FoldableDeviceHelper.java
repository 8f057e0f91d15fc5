package com.samsung.android.game.gametools.common.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.util.Optional;

/**
 * This enum class should only be used for Flip model.
 */
public enum FoldableDeviceHelper {
    /**
     * Enum singleton, so the cached flags and receiver are shared across the whole process.
     */
    INSTANCE;

    private static final String TAG = FoldableDeviceHelper.class.getSimpleName();

    // This action string represent state of a Flip model.
    public static final String ACTION_FLIP = "dalrovel.action.flip";

    // It is broadcast by receiving intent with action of com.samsung.flipfolder.OPEN
    public static final String ACTION_FLIP_OPEN = ACTION_FLIP + ".open";

    // It is broadcast by receiving intent with action of com.samsung.flipfolder.OPEN
    public static final String ACTION_FLIP_CLOSE = ACTION_FLIP + ".close";

    private Boolean isFoldableType = null; // Cached after the first check.
    private Boolean isFlipOpen = null; // The initial value must be null.
    private BroadcastReceiver mReceiver = null;

    public boolean isFoldableDevice(@NonNull final Context context) {
        if (isFoldableType == null) {
            try {
                // A failure here returns false without caching, so the next call tries again.
                isFoldableType = DeviceUtil.FOLDABLE_DEVICE;
                TLog.u(TAG, "isFoldableDevice : " + isFoldableType);
            } catch (Exception e) {
                TLog.e(TAG, e);
                return false;
            }
        }

        return isFoldableType;
    }

    /**
     * Check whether the current state is folded or unfolded.
     * @return true if the Flip model is open false it is not.
     *         false if isFlipOpen property had the null value.
     */
    public boolean isFlipOpen() {
        // Reports false until checkFolderType() has run and a flip broadcast has arrived.
        boolean openState = false;
        if (isFlipOpen != null) {
            TLog.u(TAG, "isFlipOpen : " + isFlipOpen);
            openState = isFlipOpen;
        } else {
            TLog.e(TAG, "checkFolderType first");
        }
        return openState;
    }

    /**
     * Receive state of device from framework.
     */
    public void checkFolderType(@NonNull final Context context) {
        if (isFoldableDevice(context)) {
            if (mReceiver == null) {
                // Registered once and kept for the lifetime of this instance.
                mReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // A null intent or action becomes "", so the comparison below cannot
                        // throw.
                        String action = Optional.ofNullable(intent)
                                .map(Intent::getAction)
                                .orElse("");
                        if ("com.samsung.flipfolder.OPEN".equals(action)) {
                            // A missing extra counts as closed.
                            Boolean flipOpen = intent.getBooleanExtra("flipOpen", false);
                            if (flipOpen) {
                                isFlipOpen = true;
                                // Re-sent under this app's own action, so other components only
                                // need to listen for ACTION_FLIP_OPEN or ACTION_FLIP_CLOSE.
                                context.sendBroadcast(new Intent(ACTION_FLIP_OPEN));
                                TLog.u(TAG, "sendBroadCast : ACTION_FLIP_OPEN");
                            } else {
                                isFlipOpen = false;
                                context.sendBroadcast(new Intent(ACTION_FLIP_CLOSE));
                                TLog.u(TAG, "sendBroadCast : ACTION_FLIP_CLOSE");
                            }
                        }
                    }
                };

                context.registerReceiver(mReceiver, new IntentFilter("com.samsung.flipfolder.OPEN"));
            }
        } else {
            // On non-foldable devices both flags are fixed to false, so isFlipOpen() returns false
            // without logging an error.
            isFoldableType = false;
            isFlipOpen = false;
        }
    }
}
