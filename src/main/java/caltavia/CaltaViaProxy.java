/*
 * Client-side binder proxy for ICaltaVia. Each getter obtains a data and a reply Parcel and writes
 * the interface token plus any string argument. It then makes a blocking transact call through
 * remote, rethrows any exception the remote side wrote into the reply, and reads back one string.
 * remote must be set before any call. Both parcels are recycled in finally, so they go back to the
 * pool even when transact or readException throws.
 */
package caltavia;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.android.caltavia.ICaltaVia;

public final class CaltaViaProxy implements ICaltaVia {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final String getAAID(String str) throws RemoteException {
        String result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.caltavia.ICaltaVia");
            data.writeString(str);
            // Transaction codes must match the receiving side's dispatch: getOAID sends 1, getVAID
            // 2 and getAAID 3, each with flags 0.
            remote.transact(3, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public final String getOAID() throws RemoteException {
        String result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.caltavia.ICaltaVia");
            remote.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public final String getVAID(String str) throws RemoteException {
        String result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.caltavia.ICaltaVia");
            data.writeString(str);
            remote.transact(2, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }
}
