/*
 * Declares a one-method Binder interface through which a JSON string response is delivered back to
 * a client. `Stub` receives the transaction and calls `onResponse` on the implementing object.
 * `Proxy` sends that call across processes by writing the interface token and the string into a
 * `Parcel` and waiting for the reply. `asInterface` returns the local object for an in-process
 * binder, or a `Proxy` otherwise.
 */
package com.samsung.android.app.executormanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IExecutorManagerServiceCallback extends IInterface {
    void onResponse(String json) throws RemoteException;

    abstract public static class Stub extends Binder implements IExecutorManagerServiceCallback {
        /**
         * Must match on both sides; the proxy writes it and `enforceInterface` checks it.
         */
        private static final String DESCRIPTOR = "com.samsung.android.app.executormanager.IExecutorManagerServiceCallback";

        public Stub() {
            // Lets `queryLocalInterface` return this object, so in-process callers call it
            // directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IExecutorManagerServiceCallback asInterface(IBinder obj) {
            // A null binder, such as an unset callback, stays null.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IExecutorManagerServiceCallback))) {
                return ((IExecutorManagerServiceCallback) iin);
            }
            return new IExecutorManagerServiceCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Checks the token, reads the string, invokes `onResponse`, then reports success
                // to the caller.
                case TRANSACTION_onResponse: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.onResponse(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Other codes, including unknown ones, are left to `Binder`.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * The only call code; the proxy and the stub must use the same value.
         */
        static final int TRANSACTION_onResponse = (IBinder.FIRST_CALL_TRANSACTION + 0);

        private static class Proxy implements IExecutorManagerServiceCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResponse(String json) throws RemoteException {
                // Parcels are taken from the pool and recycled in the `finally` block.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    // Flags 0 makes this call block until the other side replies.
                    mRemote.transact(Stub.TRANSACTION_onResponse, _data, _reply, 0);
                    // Surfaces a remote exception in this process.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
