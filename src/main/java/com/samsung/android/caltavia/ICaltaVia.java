package com.samsung.android.caltavia;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Every call crosses a process boundary and can throw RemoteException, so callers must handle it.
 */
public interface ICaltaVia extends IInterface {
    
    // Binder interface descriptor
    public static final String DESCRIPTOR = "com.samsung.android.caltavia.ICaltaVia";
    
    // Fetches the AAID
    String getAAID(String str) throws RemoteException;
    
    // Fetches the VAID
    String getVAID(String str) throws RemoteException;
    
    // Fetches the OAID
    String getOAID() throws RemoteException;
    
}
