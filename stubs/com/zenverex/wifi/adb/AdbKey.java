/* Stand-in for the gamepad SDK's adb key pair (kept in the given key store under the given name); nothing of it
 * is called. */
package com.zenverex.wifi.adb;

public class AdbKey {
    public AdbKey(PreferenceAdbKeyStore store, String name) { }
}
