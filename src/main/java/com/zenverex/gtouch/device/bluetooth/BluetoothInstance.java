/*
 * Keeps one process-wide Bluetooth helper that owns the default adapter and four broadcast
 * receivers, and registers those receivers on the Service passed to initialize. initialize creates
 * the instance once, stores the Service statically and then registers the receivers, filling any
 * empty receiver slot with the matching inner listener class. initAdapter fetches the adapter
 * lazily, and enableBluetooth and cancelDiscovery call it, but the other adapter getters expect it
 * to be fetched already. Adapter broadcasts drive the flow: turning on restarts discovery, a found
 * device with one exact name is bonded and passed to BluetoothHelper for connecting, and
 * disconnect events go to BluetoothHelper.
 */
package com.zenverex.gtouch.device.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenverex.gtouch.device.bluetooth.entity.FoundDevice;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

public class BluetoothInstance {

	/**
	 * BUSY comes back only when startDiscovery is called with false, and neither discover nor
	 * rediscover does that.
	 */
	public static final int DISCOVERY_BUSY = 1;
	public static final int DISCOVERY_STARTED = 2;
	public static final int DISCOVERY_RESTARTED = 3;
	public static final int DISCOVERY_UNAVAILABLE = 0;
	private Context context;
	/**
	 * enableBluetooth sets enablePending only when the adapter was already on, so
	 * enableBluetoothIfPending can turn the adapter back on if it has since gone off.
	 */
	private boolean connected = false, enablePending = false;
	private static BluetoothInstance instance;
	private BluetoothListener listener;
	/**
	 * This is set on every initialize call, even when the instance already exists, and the
	 * found-device listener passes it to BluetoothHelper.connectDevice.
	 */
	public static Service service;
	BluetoothAdapter adapter;
	private BroadcastReceiver stateReceiver, discoveryReceiver, foundReceiver, disconnectReceiver;
	private FoundDevice foundDevice;

	/**
	 * getInstance returns null until this runs, so receiver setters only work after it, and a
	 * receiver set afterwards is registered only by a later setupInstance or registerReceivers
	 * call.
	 */
	public static void initialize(Service context) {
		if (BluetoothInstance.instance == null) {
			BluetoothInstance.instance = new BluetoothInstance(context);
		}

		BluetoothInstance.service = context;

		setupInstance();
	}

	public static BluetoothInstance getInstance() {
		return instance;
	}

	public void setAdapterName(String name) {
		adapter.setName(name);
	}

	public void setDiscoveryReceiver(BroadcastReceiver discoveryReceiver) {
		this.discoveryReceiver = discoveryReceiver;
	}

	public void setFoundReceiver(BroadcastReceiver foundReceiver) {
		this.foundReceiver = foundReceiver;
	}

	public void setDisconnectReceiver(BroadcastReceiver disconnectReceiver) {
		this.disconnectReceiver = disconnectReceiver;

	}

	public BluetoothListener getListener() {
		return listener;
	}

	public int discover() {
		return startDiscovery(true);
	}

	/**
	 * With no adapter this reports true. With enable it returns false after requesting enable for
	 * a pending adapter that is still off, and otherwise leaves the adapter and receivers alone and
	 * returns true. Disabling unregisters the receivers and returns the result of disable().
	 */
	private boolean setBluetoothEnabled(boolean enable) {

		BluetoothAdapter adapter = this.adapter;
		if (adapter == null) {
			return true;
		}

		if (enable) {
			if (this.enablePending && !adapter.isEnabled()) {
				this.adapter.enable();

				return false;
			}

			return true;
		} else if (adapter.isDiscovering()) {
			this.adapter.cancelDiscovery();
		}

		this.unregisterReceivers();

		return this.adapter.disable();
	}

	public void setStateReceiver(BroadcastReceiver stateReceiver) {
		this.stateReceiver = stateReceiver;
	}

	/**
	 * Returns false when the device has no Bluetooth adapter; once the adapter is fetched it is
	 * kept and not looked up again.
	 */
	public boolean initAdapter() {

		if (this.adapter == null) {
			this.adapter = BluetoothAdapter.getDefaultAdapter();
		}

		return this.adapter != null;
	}

	/**
	 * Like getBondedDevices and the name and address getters, this uses the adapter directly, so
	 * initAdapter must have returned true first.
	 */
	public BluetoothDevice getRemoteDevice(String string) {

		return this.adapter.getRemoteDevice(string);

	}

	/**
	 * Example: when no scan is running it starts one and gives 2; when a scan is running and bl is
	 * true it cancels and restarts, giving 3; with bl false it gives 1 and leaves the scan alone.
	 * The result reports the path taken, not the boolean that startDiscovery returns.
	 */
	private int startDiscovery(boolean bl) {

		BluetoothAdapter adapter = this.adapter;
		if (adapter == null) {
			return 0;
		}

		int result;

		if (adapter.isDiscovering()) {
			if (!bl) {
				return 1;

			}

			this.adapter.cancelDiscovery();

			result = 3;
		} else {
			result = 2;
		}

		this.adapter.startDiscovery();

		return result;
	}

	public void setFoundDevice(FoundDevice foundDevice) {
		this.foundDevice = foundDevice;
	}

	public void setListener(BluetoothListener listener) {
		this.listener = listener;
	}

	public BluetoothInstance(Context context) {
		super();

		this.context = context;
	}

	public static void setupInstance() {
		BluetoothInstance bi = BluetoothInstance.instance;

		if (bi != null) {
			bi.createReceivers();
		}
	}

	/**
	 * Only empty slots get the default listeners, so receivers set beforehand are kept, and
	 * registration follows in the same call.
	 */
	private void createReceivers() {
		if (this.stateReceiver == null) {
			this.stateReceiver = new NBluetoothStateListener();
		}

		if (this.discoveryReceiver == null) {
			this.discoveryReceiver = new NDiscoveryStateListener();
		}

		if (this.foundReceiver == null) {
			this.foundReceiver = new NDeviceFoundListener();
		}

		if (this.disconnectReceiver == null) {
			this.disconnectReceiver = new NDisconnectStateListener();
		}

		this.registerReceivers();
	}

	public Set<BluetoothDevice> getBondedDevices() {
		return this.adapter.getBondedDevices();
	}

	public String getAdapterAddress() {
		return this.adapter.getAddress();
	}

	public String getAdapterName() {
		return this.adapter.getName();
	}

	public FoundDevice getFoundDevice() {
		return this.foundDevice;
	}

	/**
	 * Returns true as soon as enable is requested, because enable() only starts the switch and the
	 * result arrives later as a STATE_CHANGED broadcast.
	 */
	public boolean enableBluetooth() {
		if (!this.initAdapter()) {
			return false;
		}

		if (!this.adapter.isEnabled()) {
			this.adapter.enable();
		} else {
			this.enablePending = true;
		}

		return true;
	}

	public boolean isDiscovering() {
		return this.adapter.isDiscovering();
	}

	public boolean isConnected() {
		return this.connected;
	}

	public boolean isEnabled() {
		BluetoothAdapter adapter = this.adapter;
		return adapter != null && adapter.isEnabled();
	}

	/**
	 * The discovery and disconnect receivers are each registered twice, once per action, and their
	 * onReceive tells the two actions apart. Any failure falls through to unregisterReceivers,
	 * whose own errors are swallowed.
	 */
	public void registerReceivers() {
		try {
			this.context.registerReceiver(this.stateReceiver,
					new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
			this.context.registerReceiver(this.discoveryReceiver,
					new IntentFilter("android.bluetooth.adapter.action.DISCOVERY_STARTED"));
			this.context.registerReceiver(this.discoveryReceiver,
					new IntentFilter("android.bluetooth.adapter.action.DISCOVERY_FINISHED"));
			this.context.registerReceiver(this.foundReceiver, new IntentFilter("android.bluetooth.device.action.FOUND"));
			this.context.registerReceiver(this.disconnectReceiver,
					new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECT_REQUESTED"));
			this.context.registerReceiver(this.disconnectReceiver,
					new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED"));
		} catch (Exception localException) {
			this.unregisterReceivers();
		}
	}

	public int rediscover() {
		return startDiscovery(true);
	}

	/**
	 * initAdapter fetches the default adapter first if needed, so cancelling can come before any
	 * other adapter call.
	 */
	public boolean cancelDiscovery() {
		this.initAdapter();
		return this.adapter.cancelDiscovery();
	}

	public boolean disableBluetooth() {
		return setBluetoothEnabled(false);
	}

	public boolean enableBluetoothIfPending() {
		return setBluetoothEnabled(true);
	}

	/**
	 * All four calls share one try, so the first call that throws skips the rest.
	 */
	public void unregisterReceivers() {
		try {
			context.unregisterReceiver(stateReceiver);
			context.unregisterReceiver(discoveryReceiver);
			context.unregisterReceiver(foundReceiver);
			context.unregisterReceiver(disconnectReceiver);
		} catch (Exception localException) {
		}
	}

	// 蓝牙状态改变接收器
	public class NBluetoothStateListener extends BroadcastReceiver {

		/**
		 * Holds the last handled BluetoothAdapter state constant and stays 0 until the first
		 * handled broadcast arrives.
		 */
		private int state = 0;

		public int getState() {
			return state;
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			// The -1 default or any other value leaves state unchanged.
			switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1)) {

				case BluetoothAdapter.STATE_OFF: {
					this.state = BluetoothAdapter.STATE_OFF;

					break;
				}
				case BluetoothAdapter.STATE_TURNING_ON: {
					this.state = BluetoothAdapter.STATE_TURNING_ON;

					break;
				}
				case BluetoothAdapter.STATE_ON: {
					// getInstance is non-null here because only the instance registers this
					// receiver, and rediscover restarts a scan that is already running.
					BluetoothInstance.getInstance().rediscover();
					this.state = BluetoothAdapter.STATE_ON;

					break;
				}
				case BluetoothAdapter.STATE_TURNING_OFF: {
					this.state = BluetoothAdapter.STATE_TURNING_OFF;
					break;
				}
			}
		}
	}

	// 蓝牙发现和扫描状态改变接收器
	public class NDiscoveryStateListener extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Copies the adapter's discovery state into BluetoothHelper; any other action is
			// ignored.
			if (intent.getAction().equals("android.bluetooth.adapter.action.DISCOVERY_STARTED")) {
				BluetoothHelper.setDiscovering(true);
			} else if (intent.getAction().equals("android.bluetooth.adapter.action.DISCOVERY_FINISHED")) {
				BluetoothHelper.setDiscovering(false);
			}

		}
	}

	// 蓝牙发现接收器
	public class NDeviceFoundListener extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String deviceName = intent.getStringExtra("android.bluetooth.device.extra.NAME");
			BluetoothDevice device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");

			if ((deviceName == null) || (device == null))
				return;

			FoundDevice foundDevice = new FoundDevice(deviceName, device);

			// Only an exact, case-sensitive name match starts pairing; every other device is
			// ignored.
			if (deviceName.equals("Gamesir-G2")) {

				BluetoothHelper.saveFoundDevice(foundDevice);

				BluetoothHelper.setConnecting(true);

				// Discovery is cancelled before bonding and connecting, so the scan does not keep
				// running beside them.
				BluetoothInstance.getInstance().cancelDiscovery();

				// 通过反射发起配对
				try {
					// createBond is called through reflection. If the method cannot be found or
					// called, the handler returns without connecting, but an exception thrown by
					// createBond itself, wrapped in InvocationTargetException, still lets the
					// connect go ahead.
					BluetoothDevice.class.getMethod("createBond").invoke(device);
				} catch (Exception e) {
					if (!(e instanceof InvocationTargetException))
						return;
				}

				// Uses the static Service stored by initialize rather than the receiver's context.
				BluetoothHelper.connectDevice(foundDevice, service);
			}
		}
	}

	// 断开连接接收器
	public class NDisconnectStateListener extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A disconnect request and a finished disconnect are handled the same way.
			if (intent.getAction().equals("android.bluetooth.device.action.ACL_DISCONNECT_REQUESTED")) {
				BluetoothHelper.disconnect();
			} else if (intent.getAction().equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
				BluetoothHelper.disconnect();
			}

		}
	}
}
