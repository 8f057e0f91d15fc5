package com.samsung.android.game.gametools.common.utility;

import com.samsung.android.game.SemGameManager;
import com.samsung.android.game.gametools.common.logger.TLog;

/**
 * Enum singleton. SemGameManager is created on first use and then reused.
 */
public enum SemGameManagerUtil {
	INSTANCE;

	private static final String	TAG							= SemGameManagerUtil.class.getSimpleName();

	public static final int		FPS_UNKNOWN					= -1;
	public static final int		FPS_MAX						= 60;

	private SemGameManager		mGameManager				= null;


	private void getSemGameManager() {
		if (null == mGameManager) {
			mGameManager = new SemGameManager();
		}
	}

	/**
	 * Any failure reports false.
	 */
	public boolean identifyGamePackageOnForeground() {
		getSemGameManager();
		boolean result = false;
		try {
			result = mGameManager.isForegroundGame();
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
		return result;
	}

	/**
	 * Returns null on failure.
	 */
	public String getForegroundApp() {
		getSemGameManager();
		String result = null;
		try {
			result = mGameManager.getForegroundApp();
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
		return result;
	}

	/**
	 * gets the FPS value.
	 * @return the FPS value.
	 */
	public int getTargetFrameRate() {
		// Returns FPS_UNKNOWN if the call throws, including Errors.
		getSemGameManager();
		int targetFrameRate = FPS_UNKNOWN;
		try {
			targetFrameRate = mGameManager.getTargetFrameRate();
		} catch (Exception | Error e) {
			TLog.e(TAG, e);
		}
		return targetFrameRate;
	}

	/**
	 * sets the FPS value.
	 * @param fps {@link Integer} targeting fps
	 * @throws RuntimeException if not allowed
	 * @throws Error if not allowed
	 */
	public void setTargetFrameRate(int fps) throws RuntimeException, Error {
		// Nothing is caught here. The log line is written only after the call succeeds.
		getSemGameManager();
		mGameManager.setTargetFrameRate(fps);
		TLog.u(TAG, "setTargetFrameRate : " + fps);
	}

	/**
	 * sets the FPS value to {@link #FPS_MAX}
	 */
	public void setTargetFrameRateMax() {
		// Failures are logged and swallowed, so callers cannot tell whether the rate was applied.
		try {
			setTargetFrameRate(FPS_MAX);
		} catch (RuntimeException | Error e) {
			TLog.e(TAG, e);
		}
	}
}
