package com.samsung.android.game.gametools.common.utility;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.StatusBarManager;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Enum singleton, so one binder token is shared by every restriction call made through INSTANCE.
 */
public enum NoAlertsUtil {
	INSTANCE;

	private static final String					TAG					= NoAlertsUtil.class.getSimpleName();

	/**
	 * The same token is passed both when setting and when clearing the restriction, so both calls
	 * carry one identity.
	 */
	private final IBinder	mToken = new Binder();
	private ArrayList<String>					mBlackList			= null;

	/**
	 * Set flag for game packages to prevent default dialogs for phone call from being shown in silent mode.<br>
	 * If true is set, it means the prevention is activated and default call UI will NOT be seen during gaming.<br>
	 * 
	 * @param context {@link Context}
	 * @param status {@link Boolean}
	 */
	public void setCallUIBlockOnRuntime(@NonNull Context context, boolean status) {
		TLog.u(TAG, "setCallUIBlockOnRuntime : " + status);
		SettingData.setCallUIBlockOnSystemSettings(context, status);
	}

	/**
	 * Set flag to prevent system popups from overlapping the running app.<br>
	 * If true is set, it means the prevention is activated and anything that has been set to be shown in HUN during gaming will NOT be shown.<br>
	 * 
	 * @param context {@link Context}
	 * @param status {@link Boolean}
	 * @param packageName {@link String} target app to take care(will be written to changed settings)
	 */
	public void setNoAlertsOnRuntime(@NonNull Context context, boolean status, @Nullable String packageName) {
		TLog.u(TAG, "setNoAlertsOnRuntime : " + status);
		if (status) {
			disableNotifications(context);
			SettingData.setNoAlertsOnSystemSettings(context, true);

			// needs two packages : target game and Game Tools itself
			SettingData.setNoAlertsGameList(context, packageName + "|" + context.getPackageName());

			// Exception packages are collected only when enabling. Disabling passes null.
			setUserRestriction(context, true, getExceptionPackages(context));
		} else {
			enableNotifications(context);
			SettingData.setNoAlertsOnSystemSettings(context, false);
			SettingData.setNoAlertsGameList(context, null);

			setUserRestriction(context, false, null);
		}
	}

	/**
	 * set floating notification blacklist to exclude from setting SystemAlertWindow restricted on SEP 10+
	 * @param _list {@link ArrayList}
	 */
	public synchronized void setFloatingBlackList(ArrayList<String> _list) {
		mBlackList = _list;
	}

	private Context mContext = null;

	/** The floating tools' entry: keeps the application context for the calls below. */
	public static NoAlertsUtil getInstance(@NonNull Context context) {
		INSTANCE.mContext = context.getApplicationContext();
		return INSTANCE;
	}

	/** Turns no-alerts on or off for the app in front; false when the system setting did not follow. */
	public boolean requestNoAlertsOnRuntime(boolean status, @Nullable String packageName, boolean isGameApp) {
		setNoAlertsOnRuntime(mContext, status, packageName);
		return getNoAlertsOnRuntime() == status;
	}

	public boolean getNoAlertsOnRuntime() {
		return SettingData.isNoAlertsOnSystemSettings(mContext);
	}

	/** The floating black list is loaded once, when none is set. */
	public synchronized boolean isNeedRefreshBlackListPolicy() {
		return mBlackList == null;
	}

	private void disableNotifications(@NonNull Context context) {
		SemStatusBarManagerUtil.INSTANCE.disable(context, StatusBarManager.DISABLE_NOTIFICATION_ALERTS);
		TLog.u(TAG, "disableNotifications");
	}

	private void enableNotifications(@NonNull Context context) {
		SemStatusBarManagerUtil.INSTANCE.enable(context);
		TLog.u(TAG, "enableNotifications");
	}

	/**
	 * Returns null when no installed package requests SYSTEM_ALERT_WINDOW. Otherwise it returns
	 * the requesters minus any on the black list. For example, requesters [a, b, c] with black
	 * list [b] give [a, c]. Synchronized with setFloatingBlackList so the list is not swapped
	 * during filtering.
	 */
	private synchronized String[] getExceptionPackages(@NonNull Context context) {
		LinkedList<String> exceptionList = PackageManagerWrapper.INSTANCE.getPermissionRequestedPackages(context, Manifest.permission.SYSTEM_ALERT_WINDOW);

		String[] ss;
		if (null == exceptionList || exceptionList.size() < 1) {
			ss = null;
		} else {
			// With no black list, every requester is passed through unchanged.
			if(null == mBlackList || mBlackList.size() < 1) {
				ss = exceptionList.toArray(new String[exceptionList.size()]);
			} else {
				try {
					Iterator<String> iter = exceptionList.iterator();
					while (iter.hasNext()) {
						String alertPackage = iter.next();
						if (mBlackList.contains(alertPackage)) {
							iter.remove();
							TLog.u(TAG, "remove package in exception list : " + alertPackage);
						}
					}
				} catch (Exception e) {
					TLog.e(TAG, e);
				}
				ss = exceptionList.toArray(new String[exceptionList.size()]);
			}
		}
		return ss;
	}

	private void setUserRestriction(@NonNull Context context, boolean restricted, String[] exceptionPackages) {
		// The AppOps call is made only when Sep.has("10") is true. Otherwise the settings above
		// still change but no restriction is applied.
		if (Sep.has("10")) {
			TLog.u(TAG, "setUserRestriction " + restricted);
			try {
				AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
				if (appOpsManager != null)
					sem.AppOpsManagerSem.semSetSystemAlertWindowRestricted(appOpsManager, restricted, mToken, exceptionPackages);
			} catch (Exception | Error e) {
				TLog.e(TAG, e);
			}
		}
	}
}
