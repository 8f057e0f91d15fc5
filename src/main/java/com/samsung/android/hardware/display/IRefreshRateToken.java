/*
 * Binder interface with a single call, release, which may throw RemoteException across the process
 * boundary.
 */
package com.samsung.android.hardware.display;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRefreshRateToken extends IInterface {
    public static final String DESCRIPTOR = "com.samsung.android.hardware.display.IRefreshRateToken";

    void release() throws RemoteException;
}
