/*
 * Looks up the display's mDNIe system service on first use and caches it in the enum singleton.
 * Its night-mode query and toggles report failures as false and log them instead of throwing.
 */
package com.samsung.android.game.gametools.common.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.hardware.display.SemMdnieManager;

public enum SemMdnieManagerUtil {
	INSTANCE;
	private static final String	TAG				= SemMdnieManagerUtil.class.getSimpleName();


	private SemMdnieManager				mManager		= null;

	private static final int			TARGET_INDEX	= 11;

	@SuppressLint("WrongConstant") private void getMdnieManager(@NonNull Context context) {
		if (null == mManager) {
			// A null result is not cached, so the next call tries the lookup again.
			mManager = (SemMdnieManager) context.getSystemService("mDNIe");
		}
	}

	public boolean isNightModeSupported(@NonNull Context context) {
		getMdnieManager(context);
		try {
			if (mManager != null) {
				return mManager.isNightModeSupported();
			}
		} catch (Exception | Error e) {
			TLog.e(TAG, "isNightModeSupported method execution failed");
		}
		return false;
	}

	public boolean enableNightMode(@NonNull Context context) {
		getMdnieManager(context);
		boolean status;

		try {
			// There is no null check here, unlike in isNightModeSupported: a missing manager
			// throws NullPointerException, which the catch turns into false.
			status = mManager.enableNightMode(TARGET_INDEX);
		} catch (Exception | Error e) {
			status = false;
			TLog.e(TAG, e);
		}
		return status;
	}

	public boolean disableNightMode(@NonNull Context context) {
		getMdnieManager(context);
		boolean status;

		try {
			status = mManager.disableNightMode();
		} catch (Exception | Error e) {
			status = false;
			TLog.e(TAG, e);
		}
		return status;
	}
}
