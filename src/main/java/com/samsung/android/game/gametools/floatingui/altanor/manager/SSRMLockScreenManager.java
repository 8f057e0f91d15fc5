/*
 * Singleton lock-screen manager built on BaseLockScreenManager for a device that is too hot. It
 * marks the SSRM screen-lock status true in AltaNor after the base lock and sets it back to false
 * before unlocking. It shows an overheating message in the inflated layout. When FPS locking is
 * supported and a saved frame rate is known, it caps the target frame rate at mLockFps, which is
 * 15 until setLockFps changes it.
 */
package com.samsung.android.game.gametools.floatingui.altanor.manager;

import android.widget.TextView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.SemGameManagerUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;

public class SSRMLockScreenManager extends BaseLockScreenManager {

    public static SSRMLockScreenManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setLockFps(int lockFps) {
        mLockFps = lockFps;
    }

    public int getLockFps() {
        return mLockFps;
    }

    @Override
    public synchronized void lock(Runnable afterHideView) {
        try {
            // Any exception from the base lock or the status update is logged, not thrown. If
            // super.lock fails, the status flag is left unchanged.
            super.lock(afterHideView);
            AltaNor.get().status().setSSRMScreenLock(true);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    @Override
    protected void doBeforeUnlock(boolean unlockByPward) {
        super.doBeforeUnlock(unlockByPward);
        AltaNor.get().status().setSSRMScreenLock(false);
    }

    private static class InstanceHolder {
        /**
         * The holder class loads on the first getInstance call, and class initialization makes the
         * single instance thread-safe.
         */
        static final SSRMLockScreenManager INSTANCE = new SSRMLockScreenManager();
    }

    @Override
    protected void inflate() {
        super.inflate();

        TextView tv_summary = (TextView) pTextLayout.findViewById(R.id.tv_summary);
        tv_summary.setText(R.string.DREAM_GH_BODY_YOUR_SCREEN_WAS_LOCKED_AUTOMATICALLY_BECAUSE_YOUR_PHONE_IS_TOO_HOT);
    }

    @Override
    protected void lockFPS() {
        // Skips the frame-rate cap when the saved frame rate is -1, because it would not be known.
        if (isSupportFPSLock) {
            // -1 means the saved FPS is unknown
            if (pOnLockSavedFPS == -1) {
                TLog.e(TAG, "lock FPS failed : saved FPS_UNKNOWN");
            } else {
                try {
                    // Error is caught along with Exception, so a failing platform call cannot
                    // crash the lock.
                    SemGameManagerUtil.INSTANCE.setTargetFrameRate(mLockFps);
                    TLog.u(TAG, "LOCK FPS " + mLockFps);
                    // Set only after the frame-rate call returns without throwing.
                    isFPSLocked = true;
                } catch (Exception | Error e) {
                    TLog.e(TAG, e);
                }
            }
        }
    }

    private int mLockFps = 15;
}
