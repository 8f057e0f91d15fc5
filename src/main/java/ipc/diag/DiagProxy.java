/*
 * Client side of a binder interface that sends diagnostic events to a remote service. Both send
 * methods write the same header, made of the interface token, an int 0 and a service id string,
 * followed by their own arguments. Each makes a synchronous transaction with code 2 or 3 and
 * returns the int the service writes back.
 */
package ipc.diag;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DiagProxy implements DiagInterface {
    /**
     * Must be set before either send method runs; a null binder fails with NullPointerException at
     * transact, and the finally block still recycles both parcels.
     */
    public IBinder remote;

    public final int sendEvent(String feature, String detail) throws RemoteException {
        IBinder remote = this.remote;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.diagmonagent.sa.IDMAInterface");
            data.writeInt(0);
            data.writeString("<DIAGMON_SERVICE_ID>");
            data.writeString(feature);
            data.writeString(detail);
            remote.transact(2, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, before
            // the result int is read.
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final int sendEventWithTime(String feature, long time, String value) throws RemoteException {
        IBinder remote = this.remote;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.diagmonagent.sa.IDMAInterface");
            data.writeInt(0);
            data.writeString("<DIAGMON_SERVICE_ID>");
            data.writeString(feature);
            data.writeLong(time);
            data.writeString(value);
            remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
