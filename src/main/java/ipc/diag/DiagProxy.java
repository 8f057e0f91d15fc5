package ipc.diag;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DiagProxy implements DiagInterface {
    public IBinder remote;

    /**
     * Writes the token, 0, the service id, the feature and the detail, in that order, under
     * transaction code 2, and returns the int reply.
     */
    public final int sendEvent(String feature, String detail) throws RemoteException {
        IBinder remote = this.remote;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.sec.android.diagmonagent.sa.IDMAInterface");
            obtain.writeInt(0);
            obtain.writeString("<DIAGMON_SERVICE_ID>");
            obtain.writeString(feature);
            obtain.writeString(detail);
            remote.transact(2, obtain, obtain2, 0);
            // Rethrows a remote failure before the result is read.
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    /**
     * Same layout as sendEvent, with the long time written between the feature and the value,
     * under code 3.
     */
    public final int sendEventWithTime(String feature, long time, String value) throws RemoteException {
        IBinder remote = this.remote;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.sec.android.diagmonagent.sa.IDMAInterface");
            obtain.writeInt(0);
            obtain.writeString("<DIAGMON_SERVICE_ID>");
            obtain.writeString(feature);
            obtain.writeLong(time);
            obtain.writeString(value);
            remote.transact(3, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
