/*
 * Bridges Java callers to a native library and a remote event endpoint. The static block loads the
 * libraries once, get hands out a single shared instance, and the public wrappers for starting,
 * stopping, orientation and locking each pass their native call to ThreadRunner.execute under the
 * name "jni". readNotify takes text notifications, routes input data to InputDataDispatcher and
 * records host details in InjectRegistry and ProcessInfoHelper. Alog sends a scrambled event
 * report over HTTPS and prints any exception it catches instead of throwing it.
 */
package com.zenverex.InjectServer;

import android.util.Base64;
import android.util.Log;

import com.zenverex.inject.InjectRegistry;
import com.zenverex.socket.InputDataDispatcher;
import com.zenverex.thread.ThreadRunner;
import com.zenverex.utility.NativeLoader;
import com.zenverex.utility.ProcessInfoHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

public final class DeviceHelper {
	static final String TAG = "DeviceHelper";
	static String[] mArgs;
	static DeviceHelper base;

	int mNextArg;

	static {
		// A failure here propagates out of class initialization; only exceptions from
		// NativeLoader.load are caught and printed.
		System.loadLibrary("DeviceHelper");
		try {
			NativeLoader.load();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private DeviceHelper() {}

	public static DeviceHelper get() {
		// Locking on the class makes concurrent first calls share a single instance.
		synchronized (DeviceHelper.class) {
			if (base == null) {
				base = new DeviceHelper();
			}
		}
		return base;
	}

	public void exit() {
		ThreadRunner.execute("jni", new Runnable() {
			@Override
			public void run() {
				stop();
			}
		});
	}

	private native int setOrientation(int sorientation);// 方向控制
	private native int run(boolean rotationLock, int rotationDirection);//启动设备开启服务线程
	private native int stop();//停止
	private native int lockDevice(boolean lock, int touchSpeed);//关闭设备输入
	public  void  settOrientation(final int sorientation)
	{
		ThreadRunner.execute("jni", new Runnable() {
			@Override
			public void run() {
				DeviceHelper.this.setOrientation(sorientation);
			}
		});
	}
	public void init()
	{
		ThreadRunner.execute("jni", new Runnable() {
			@Override
			public void run() {
				// Starts the native service with rotation lock off and direction 0, through the
				// same runner name as the other native calls.
				DeviceHelper.this.run(false, 0);
			}
		});
	}
	public void lock(final boolean lock, final int touchSpeed) {
		ThreadRunner.execute("jni", new Runnable() {
			@Override
			public void run() {
				DeviceHelper.this.lockDevice(lock, touchSpeed);
			}
		});
	}


    // Notifications have the form "<type>/<payload>".
    public static void readNotify(final String notify) {
		Log.e("devlog", "readNotify: " + notify);
		if (!notify.contains("/")) {
			return;
		}
		final String[] split = notify.split("/");
		if (split.length < 1) {
			return;
		}
		final String dataType = split[0];
		try {
			if (dataType.equals("hiddata")) {
				// hiddata receives the whole original string, while touchdata receives the split
				// pieces with the type still at index 0.
				InputDataDispatcher.dispatchHidData(notify);
			} else if (dataType.equals("touchdata")) {
				InputDataDispatcher.dispatchTouchData(split);
			} else if (dataType.equals("hostinfo")) {
				InjectRegistry.entries.add("SERVICE_VERSION:" + 43);
				// Takes the first comma-separated field of the payload, so "hostinfo/com.app,x"
				// records "TOP_PACKAGE:com.app" and sets it as the top package; "hostinfo/" has no
				// second piece and throws, which the catch below prints.
				final String[] split2 = split[1].split(",");
				InjectRegistry.entries.add("TOP_PACKAGE:" + split2[0]);
				ProcessInfoHelper.setTopPackage(split2[0]);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public native int getHostInfoOrientation();
	public native boolean getHostInfoScreenLocked();
	public native String getHostInfoPackname();
	public native int[] getHostInfoScreenSize();

	// Sends an event report; the query is XOR-scrambled, Base64-encoded and posted as ALOG_DATA.
	public void Alog(String param1, String param2, String param3) {
		Log.d("DeviceHelper", param1+"\t"+param2+"\t"+param3);
		BufferedReader reader = null;
		HttpsURLConnection connection = null;
		try {
			try {
				String value1 = param1.trim();
				String value2 = param2.trim();
				String value3 = param3.trim();
				String query = "platform=xjActivator&event=activatorEvent&param1=" + value1 + "&param2=" + value2 + "&param3=" + value3;
				byte[] scrambled = xor_encryption_decryption(query, "XOR_KEY_PLACEHOLDER").getBytes("utf-8");
				// Base64 flag 0 is DEFAULT, which adds line breaks, and URL encoding then escapes
				// them along with '+' and '='.
				String body = "ALOG_DATA=" + URLEncoder.encode(Base64.encodeToString(scrambled, 0), "utf-8");
				URL url = new URL("https://events.example/api/event.php");

				connection = (HttpsURLConnection) url.openConnection();
				connection.setDoOutput(true);
				connection.setDoInput(true);
				connection.setRequestMethod("GET");
				// Connect and read each give up after 5000 ms, and the resulting exception lands
				// in the catch below.
				connection.setConnectTimeout(5000);
				connection.setReadTimeout(5000);
				connection.getOutputStream().write(body.getBytes());
				int responseCode = connection.getResponseCode();
				if (HttpsURLConnection.HTTP_OK == responseCode) {
					reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					// The response body is read to the end and discarded.
					while (reader.readLine() != null) {}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private String xor_encryption_decryption(String strContent, String strKey) {
		byte[] bufBytes = strContent.getBytes();
		byte[] keyBytes = strKey.getBytes();

		// Key bytes repeat cyclically: j returns to 0 after the last key byte, so with a 3-byte
		// key, content byte 3 uses key byte 0 again; XOR with the same key twice restores the
		// bytes.
		for (int i = 0, j = 0; i < strContent.length(); i++, j++) {
			if (j == keyBytes.length) {
				j = 0;
			}
			bufBytes[i] ^= keyBytes[j];
		}
		return new String(bufBytes);
	}
}
