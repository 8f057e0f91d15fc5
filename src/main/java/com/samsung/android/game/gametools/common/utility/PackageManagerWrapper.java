package com.samsung.android.game.gametools.common.utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.util.Base64;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.KTGameOnData;
import com.samsung.android.game.gametools.common.model.KTInstalledGameInfo;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * wrapper(or utility) to help get needed information. <br>
 * use {@link com.samsung.android.game.gametools.common.model.DalroVelFileInfo} to store and keep them.
 */
public enum PackageManagerWrapper {
	/**
	 * Enum singleton. It caches the PackageManager from the first Context it receives.
	 */
	INSTANCE;

	private static final String	TAG								= PackageManagerWrapper.class.getSimpleName();

	private static final String	METADATA_KEY_DALROVEL_RECORDING_FORBIDDEN	= "dalrovel.recording.forbidden";
	private static final String	METADATA_KEY_GOS_GPP_SUPPORT		= "gpp.available";
	private static final String	METADATA_KEY_MAX_ASPECT			= "android.max_aspect";

	/**
	 * Values returned by getAppStatus. 2 and 3 mean an app with FLAG_SYSTEM set.
	 */
	public static final int		UNINSTALLED					= 0;
	public static final int		INSTALLED_DOWNLOADABLE		= 1;
	public static final int		INSTALLED_DISABLED_PRIV_APP	= 2;
	public static final int		INSTALLED_ENABLED_PRIV_APP	= 3;

	private static final String	INSTALLER_UNKNOWN				= "UNKNOWN";

	private PackageManager mPackageManager						= null;

	/** The carrier's free-data games found installed and verified by the last getVerifiedKTGameList, by package. */
	private final HashMap<String, KTInstalledGameInfo> mKTGameCache	= new HashMap<>();


	/**
	 * Keeps the first context's PackageManager. Later calls reuse it whatever context they pass.
	 */
	private void getPackageManager(@NonNull Context context) {
		if (null == mPackageManager) {
			mPackageManager = context.getPackageManager();
		}
	}

	/**
	 * get application's display name with filter for use in File Name
	 * @param context {@link Context}
	 * @param pkgName application package name
	 * @return app's display name, or "(unknown)" value
	 */
	public String getAlbumName(@NonNull Context context, String pkgName) {
		getPackageManager(context);
		// If the package is not found, result stays empty. "(unknown)" is used only when
		// getApplicationInfo returns null.
		String result = "";
		try {
			ApplicationInfo appInfo = mPackageManager.getApplicationInfo(pkgName, 0);
			result = appInfo != null ? (String) mPackageManager.getApplicationLabel(appInfo) : "(unknown)";
		} catch (PackageManager.NameNotFoundException e) {
			TLog.e(TAG, e);
		}
		return DalroVelFileInfoHelper.getProperFileName(result);
	}

	/**
	 * get application's metadata regarding maximum supported aspect ratio
	 * @param context {@link Context}
	 * @param pkgName application package name
	 * @return max ratio application support or 0f if no aspect ratio info found
	 */
	public float getMaxRatio(@NonNull Context context, String pkgName) {
		getPackageManager(context);
		float ratio = 0f;
		try {
			ApplicationInfo appInfo = mPackageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
			// Without any meta-data the bundle is null. The exception is caught and 0f is
			// returned.
			ratio = appInfo.metaData.getFloat(METADATA_KEY_MAX_ASPECT, 0f);
		} catch (Exception e) {
			TLog.w(TAG, "failed to get metadata " + METADATA_KEY_MAX_ASPECT);
		}
		return ratio;
	}

	/**
	 * check if this application is the default launcher app.
	 * @param context {@link Context}
	 * @param packageName target app's package name
	 */
	public boolean isDefaultLauncher(@NonNull Context context, String packageName) {
		getPackageManager(context);
		try {
			final Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			// Any failure, including a null resolution or a null packageName, yields false.
			final ResolveInfo res = mPackageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			String currentHomePackage = res.activityInfo.packageName;
			TLog.i("currentHomePackage", currentHomePackage);
			if(packageName.equals(currentHomePackage)){
				return true;
			}
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
		return false;
	}

	/**
	 * get package's installer package name.
	 * @param context {@link Context}
	 */
	public String getInstallerPackageName(@NonNull Context context, String packageName) {
		getPackageManager(context);
		String installerPackageName = null;
		try {
			// Any exception or a null installer becomes INSTALLER_UNKNOWN, so this never returns
			// null.
			installerPackageName = mPackageManager.getInstallerPackageName(packageName);
		} catch (Exception e) {}

		if(installerPackageName == null)
			installerPackageName = INSTALLER_UNKNOWN;
		return installerPackageName;
	}

	/**
	 * 
	 * @param context {@link Context}
	 * @param permissionName targetPermission e.g. {@link Manifest.permission#SYSTEM_ALERT_WINDOW}
	 * @return list of packages which has requested the provided permission
	 */
	public LinkedList<String> getPermissionRequestedPackages(@NonNull Context context, @NonNull String permissionName) {
		getPackageManager(context);
		LinkedList<String> resultList = new LinkedList<String>();
		try {
			List<PackageInfo> installedPackages = mPackageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
			for (PackageInfo pi : installedPackages) {
				if (pi.requestedPermissions != null) {
					if(ArrayUtils.contains(pi.requestedPermissions, permissionName)) {
						resultList.add(pi.packageName);
					}
				}
			}
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
		return resultList;
	}

	/**
	 * package state qualification based on package's "Enable/Disable" state
	 * @param context {@link Context}
	 * @param packageName target app's package name
	 * @return boolean result of the package state whether it is "Disabled" or not.
	 */
	public boolean isPackageEnabled(@NonNull Context context, @NonNull String packageName) {
		getPackageManager(context);
		boolean result;
		try {
			int appState = mPackageManager.getApplicationEnabledSetting(packageName);
			switch (appState) {
			case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
			case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
				result = true;
				TLog.u(TAG, "isPackageEnabled : " + packageName);
				break;
			default:
				//COMPONENT_ENABLED_STATE_DISABLED , COMPONENT_ENABLED_STATE_DISABLED_USER, COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED,
				result = false;
				TLog.u(TAG, "!isPackageEnabled : " + packageName);
				break;
			}
		} catch (IllegalArgumentException e) {
			TLog.u(TAG, "isPackageEnabled::package not exist : " + packageName);
			result = false;
		} catch (Exception e) {
			TLog.e(TAG, e);
			result = false;
		}
		return result;
	}

	/**
	 * package state qualification based on preloaded or downloaded
	 * @param context {@link Context}
	 * @param packageName target app's package name
	 * @return boolean result of the package state whether it is Preloaded or not.
	 */
	public boolean isPreloadedApp(@NonNull Context context, @NonNull String packageName) {
		getPackageManager(context);
		boolean result;
		try {
			PackageInfo appInfo = mPackageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
			// "Preloaded" means FLAG_SYSTEM is set. Enabled state is not considered here.
			if ((appInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
					// The application is installed as preloaded
					result = true;
					TLog.u(TAG, "isPreloadedApp : " + packageName);
				} else {
					// The application is NOT installed as preloaded but downloadable
					result = false;
					TLog.u(TAG, "!isPreloadedApp : " + packageName);
				}
		} catch (PackageManager.NameNotFoundException e) {
			TLog.u(TAG, "isPreloadedApp::package not exist : " + packageName);
			result = false;
		} catch (Exception e) {
			TLog.e(TAG, e);
			result = false;
		}
		return result;
	}

	/**
	 * check whether target app is installed or not(enabed/disabled, preloaded/downloadable)
	 * @param context {@link Context}
	 * @param packageName target app's package name
	 * @return boolean representing whether the target package is installed or not
	 */
	public boolean isAppInstalled(@NonNull Context context, @NonNull String packageName) {
		getPackageManager(context);
		boolean result;
		try {
			// Only NameNotFoundException is caught. Other exceptions reach the caller.
			mPackageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
			result = true;
		} catch (PackageManager.NameNotFoundException e) {
			//case : target app is not installed
			result = false;
		}
		return result;
	}

	/**
	 * get application state. if app is NOT installed at all, it will return 0
	 * @param context {@link Context}
	 * @param packageName target app's package name
	 * @return final app status
	 */
	public int getAppStatus(@NonNull Context context, @NonNull String packageName) {
		getPackageManager(context);
		int status;
		if (isAppInstalled(context, packageName)) {
			try {
				PackageInfo appInfo = mPackageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
				if ((appInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
					// The application is installed as preloaded
					int appState = mPackageManager.getApplicationEnabledSetting(packageName);
					switch (appState) {
					case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
					case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
						status = PackageManagerWrapper.INSTALLED_ENABLED_PRIV_APP;
						break;
					default:
						//COMPONENT_ENABLED_STATE_DISABLED , COMPONENT_ENABLED_STATE_DISABLED_USER, COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED,
						status = PackageManagerWrapper.INSTALLED_DISABLED_PRIV_APP;
						break;
					}
				} else {
					// The application is NOT installed as preloaded but downloadable
					status = PackageManagerWrapper.INSTALLED_DOWNLOADABLE;
				}
			} catch (PackageManager.NameNotFoundException e) {
				//case : app is uninstalled
				status = PackageManagerWrapper.UNINSTALLED;
				TLog.e(TAG, e);
			}
		} else {
			//case : app is uninstalled
			status = PackageManagerWrapper.UNINSTALLED;
		}
		return status;
	}

	/**
	 * get app's metadata which determine game recording permission
	 * @param context {@link Context}
	 * @param pkgName application package name
	 * @return true if target app forbids game recording
	 */
	public boolean isDalroVelRecordingForbiddenApp(@NonNull Context context, String pkgName) {
		getPackageManager(context);
		boolean result = false;
		try {
			ApplicationInfo appInfo = mPackageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
			// Missing meta-data or key reads as false, meaning recording is allowed.
			result = appInfo.metaData.getBoolean(METADATA_KEY_DALROVEL_RECORDING_FORBIDDEN, false);
		} catch (Exception e) {
			TLog.u(TAG, "failed to get metadata METADATA_KEY_DALROVEL_RECORDING_FORBIDDEN");
		}
		return result;
	}


	/**
	 * check if current game optimization service support GPP(game performance protection)
	 * @param context {@link Context}
	 * @return true if current GOS is GPP-supporting one
	 */
	public boolean hasGOSMetadataGPP(@NonNull Context context) {
		getPackageManager(context);
		boolean result = false;
		try {
			ApplicationInfo appInfo = mPackageManager.getApplicationInfo("com.samsung.android.game.gos",
					PackageManager.GET_META_DATA);
			result = appInfo.metaData.getBoolean(METADATA_KEY_GOS_GPP_SUPPORT, false);
		} catch (Exception e) {
			TLog.u(TAG, "failed to get metadata METADATA_KEY_GOS_GPP_SUPPORT");
		}
		return result;
	}

	/**
	 * check if GOS version and metadata allow system to manage GPP(game performance protection)
	 * @param context {@link Context}
	 * @return true if current GOS is GPP-supporting one
	 */
	public boolean hasGPPSupportedGOS(@NonNull Context context) {
		boolean result;
		// existing status is enabled, which has metadata into
		result = getAppStatus(context, "com.samsung.android.game.gos") == INSTALLED_ENABLED_PRIV_APP;

		if (result) {
			result = hasGOSMetadataGPP(context);
		}
		return result;
	}

	public boolean hasFPSControlSupportedGOS(@NonNull Context context) {
		boolean supported = false;
		// getAppStatus initialises mPackageManager, which the call below relies on.
		if(getAppStatus(context, "com.samsung.android.game.gos") == INSTALLED_ENABLED_PRIV_APP) {
			try {
				PackageInfo appInfo = mPackageManager.getPackageInfo("com.samsung.android.game.gos", 0);

				// getLongVersionCode needs API 28 or later. A failure leaves supported false.
				if (appInfo.getLongVersionCode() >= 210_000_000) {
					supported = true;
				}
			} catch (Exception e) {
				TLog.e(TAG, "failed to get gos versionCode");
			}
		}
		return supported;
	}

	/**
	 * check component's enabled state and enables it when it is not "ENABLED" state
	 * @param context {@link Context}
	 * @param componentName target component for state change
	 * @return true if the component has been enabled by this call.<br>
	 * return false if it had already been enabled or something goes wrong.
	 */
	public boolean enableComponentIfNotEnabled(@NonNull Context context, @NonNull ComponentName componentName) {
		getPackageManager(context);
		try {
			int componentState = mPackageManager.getComponentEnabledSetting(componentName);
			if (componentState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
				mPackageManager.setComponentEnabledSetting(componentName,
						PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
				return true;
			}
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
		return false;
	}

	/**
	 * check component's enabled state and disables it when it is not "DISABLED" state
	 * @param context {@link Context}
	 * @param componentName target component for state change
	 * @return true if the component has been disabled by this call.<br>
	 * return false if it had already been disabled or something goes wrong.
	 */
	public boolean disableComponentIfNotDisabled(@NonNull Context context, @NonNull ComponentName componentName) {
		getPackageManager(context);
		try {
			int componentState = mPackageManager.getComponentEnabledSetting(componentName);
			if (componentState != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
				mPackageManager.setComponentEnabledSetting(componentName,
						PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
				return true;
			}
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
		return false;
	}

	/**
	 * The carrier's free-data game from the last verified list, or null when the package is not one of them.
	 */
	public KTInstalledGameInfo getCachedKTGameInfo(String packageName) {
		synchronized (mKTGameCache) {
			return mKTGameCache.get(packageName);
		}
	}

	/**
	 * The games of the carrier's valid list that are installed and signed with the key the carrier gave for
	 * them, with installer and APN life time. The list also replaces the cache that getCachedKTGameInfo reads.
	 */
	public ArrayList<KTInstalledGameInfo> getVerifiedKTGameList(@NonNull Context context, KTGameOnData kt) {
		getPackageManager(context);
		ArrayList<KTInstalledGameInfo> result = new ArrayList<>();
		for (int i = 0; kt != null && i < kt.getAppDataListSize(); i++) {
			KTGameOnData.App app = kt.getAppData(i);
			try {
				PackageInfo packageInfo = mPackageManager.getPackageInfo(app.getPackageName(),
						PackageManager.GET_SIGNING_CERTIFICATES);
				if (!isSignedWithKey(packageInfo, app.getPublicKey())) {
					TLog.u(TAG, "getVerifiedKTGameList: key mismatch " + app.getPackageName());
					continue;
				}
				KTInstalledGameInfo info = new KTInstalledGameInfo(packageInfo);
				info.installerName = getInstallerPackageName(context, app.getPackageName());
				info.apnLifeTimeFrom = app.getApnLifeTimeFrom();
				info.apnLifeTimeTo = app.getApnLifeTimeTo();
				result.add(info);
			} catch (PackageManager.NameNotFoundException e) {
				// not installed
			} catch (Exception e) {
				TLog.e(TAG, e);
			}
		}
		synchronized (mKTGameCache) {
			mKTGameCache.clear();
			for (KTInstalledGameInfo info : result) {
				mKTGameCache.put(info.getPackageName(), info);
			}
		}
		return result;
	}

	// The carrier's "PublicKey" is the Base64 of the public key of the game's signing certificate
	private boolean isSignedWithKey(PackageInfo packageInfo, String publicKey) throws Exception {
		if (packageInfo.signingInfo == null) {
			return false;
		}
		CertificateFactory factory = CertificateFactory.getInstance("X.509");
		for (Signature signature : packageInfo.signingInfo.getApkContentsSigners()) {
			byte[] key = factory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()))
					.getPublicKey().getEncoded();
			if (Base64.encodeToString(key, Base64.NO_WRAP).equals(publicKey)) {
				return true;
			}
		}
		return false;
	}
}
