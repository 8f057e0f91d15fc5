package com.zenverex.gtouch.device.bluetooth;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;

/** The open serial link to a connected controller; close ends it. */
public class BluetoothListener {
	private final BluetoothSocket socket;

	public BluetoothListener(BluetoothSocket socket) {
		this.socket = socket;
	}

	public void close() throws IOException {
		socket.close();
	}
}
