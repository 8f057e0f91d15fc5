package com.zenverex.gtouch.device.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.zenverex.gtouch.device.bluetooth.entity.FoundDevice;
import com.zenverex.gtouch.device.utils.DeviceLog;

import java.util.UUID;

/**
 * Drives the Bluetooth connection of GamesirService: connects to a known address, or discovers
 * until a controller is found, and opens a serial (SPP) link to it.
 */
public class BluetoothHelper {
	private static final String TAG = "BluetoothHelper";
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static volatile boolean discovering;
	private static volatile boolean connecting;
	private static volatile int generation;

	/** With an address the controller is connected directly; without one a discovery starts. */
	public static void start(Service service, String macAddress) {
		BluetoothInstance.initialize(service);
		BluetoothInstance instance = BluetoothInstance.getInstance();
		if (!instance.initAdapter()) {
			DeviceLog.log(TAG, "no Bluetooth adapter");
			return;
		}
		if (macAddress != null) {
			BluetoothDevice device = instance.getRemoteDevice(macAddress);
			FoundDevice foundDevice = new FoundDevice(device.getName(), device);
			saveFoundDevice(foundDevice);
			setConnecting(true);
			connectDevice(foundDevice, service);
		} else {
			instance.discover();
		}
	}

	public static void setDiscovering(boolean value) {
		discovering = value;
	}

	public static void setConnecting(boolean value) {
		connecting = value;
	}

	public static void saveFoundDevice(FoundDevice foundDevice) {
		BluetoothInstance.getInstance().setFoundDevice(foundDevice);
	}

	/** Opens the serial link on a worker thread; the listener is set once it is connected. */
	public static void connectDevice(FoundDevice foundDevice, Service service) {
		final int gen = generation;
		new Thread(() -> {
			try {
				BluetoothSocket socket = foundDevice.getDevice().createRfcommSocketToServiceRecord(SPP_UUID);
				socket.connect();
				synchronized (BluetoothHelper.class) {
					if (gen == generation) {
						BluetoothInstance.getInstance().setListener(new BluetoothListener(socket));
						return;
					}
				}
				socket.close();
			} catch (Exception e) {
				DeviceLog.error(TAG, "connect failed", e);
			} finally {
				setConnecting(false);
			}
		}).start();
	}

	public static synchronized void disconnect() {
		generation++;
		setConnecting(false);
		BluetoothListener listener = BluetoothInstance.getInstance().getListener();
		if (listener != null) {
			try {
				listener.close();
			} catch (Exception e) {
				DeviceLog.error(TAG, "close failed", e);
			}
			BluetoothInstance.getInstance().setListener(null);
		}
	}
}
