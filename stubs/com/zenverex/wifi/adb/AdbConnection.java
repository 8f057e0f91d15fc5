/* Stand-in for the gamepad SDK's adb client connection. The adb protocol code is not in the tree: it behaves as a
 * device without wireless debugging, so connecting fails. */
package com.zenverex.wifi.adb;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AdbConnection {
    public AdbConnection(String host, int port, AdbKey key) { }

    public void connect() throws IOException {
        throw new IOException("wireless debugging not available");
    }

    public void shell(String command, Function1<byte[], Unit> output) throws IOException {
        throw new IOException("not connected");
    }

    public void close() { }
}
