package com.zenverex.gtouch.device.bluetooth;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zenverex.gtouch.device.utils.DeviceLog;

/**
 * 蓝牙连接服务
 */
public class GamesirService extends Service {
	public static final String TAG = "GamesirService";
	private GamesirBinder binder = new GamesirBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}


	@Override
	public void onCreate() {
		super.onCreate();
		DeviceLog.log(TAG, "onCreate() executed");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DeviceLog.log(TAG, "onDestroy() executed");
		try {
			// Throws when initialize was never called. The catch keeps shutdown going. A connect
			// still in flight is dropped too, so its socket is not stored after the service is gone.
			BluetoothHelper.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DeviceLog.log(TAG, "onStartCommand() executed");

		// intent is null when the system restarts the service, so nothing is started then. A
		// missing blue_mac extra is passed on as null.
		if (intent != null) {
			String macAddress = intent.getStringExtra("blue_mac");
			DeviceLog.log(TAG, "onStartCommand() executed"+macAddress);
			BluetoothHelper.start(this,macAddress);
		}

		return super.onStartCommand(intent, flags, startId);
	}

	public class GamesirBinder extends Binder {
		public void GamesirConnect(Activity activity) {
			DeviceLog.log(TAG,"GamesirConnect() executed");
		}
	}

}
