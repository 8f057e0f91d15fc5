package com.samsung.android.game.gametools.common.utility;

import android.os.IBinder;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.lang.reflect.Method;

/**
 * util class to look up the framework's ServiceManager.getService method once by reflection.<br>
 * use this as a singleton class
 */
@Deprecated
public class ServiceGetter {
	private static final String TAG = ServiceGetter.class.getSimpleName();

	private Class   mServiceManagerClass = null;
	private Method  mGetServiceMethod    = null;

	/**
	 * Reflection runs once. On failure the fields stay null and getService always throws.
	 */
	private ServiceGetter() {
		try {
			mServiceManagerClass = Class.forName("android.os.ServiceManager");
		} catch (ClassNotFoundException e) {
			TLog.e(TAG, e);
			// Without the class, the method lookup is skipped.
			return;
		}

		try {
			mGetServiceMethod = mServiceManagerClass.getMethod("getService", String.class);
		} catch (NoSuchMethodException e) {
			TLog.e(TAG, e);
		}
	}

	/**
	 * Holder idiom: the instance is built on the first getInstance call, and class initialisation
	 * makes that thread-safe.
	 */
	private static class InstanceHolder {
		static final ServiceGetter INSTANCE = new ServiceGetter();
	}

	public static ServiceGetter getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * get {@link IBinder} object retrieved from Android framework
	 * @param name name of the service
	 * @return {@link IBinder} main binder service object
	 * @throws Exception if anything goes wrong
	 */
	private IBinder getService(String name) throws Exception {
		if (mServiceManagerClass == null || mGetServiceMethod == null) {
			throw new Exception("ServiceGetter not working : reflection failed");
		}

		// The result is cast to IBinder. A null return gives null.
		return (IBinder) mGetServiceMethod.invoke(mServiceManagerClass, name);
	}

	/**
	 * The operator route-policy (URSP) service of the maker's framework, or null on a device
	 * without it.
	 */
	public IBinder getUrspService() {
		try {
			return getService("ursp");
		} catch (Exception e) {
			TLog.e(e);
			return null;
		}
	}
}
