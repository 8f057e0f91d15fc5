/*
 * Declares a Binder interface carrying a JSON string command to a service and registering a
 * callback object with it. `Stub` is the receiving side: it turns incoming transaction codes into
 * calls on `sendCommand` and `setCallback`. `Proxy` is the calling side: it writes the interface
 * token and the argument into a `Parcel`, transacts, and rethrows any exception reported in the
 * reply. `asInterface` hands back the local object when the binder lives in the same process, and
 * otherwise wraps it in a `Proxy`.
 */
package com.samsung.android.app.executormanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IExecutorManagerService extends IInterface {
    void sendCommand(String json) throws RemoteException;

    void setCallback(IExecutorManagerServiceCallback callback) throws RemoteException;

    abstract public static class Stub extends Binder implements IExecutorManagerService {
        /**
         * The token the proxy writes and `enforceInterface` checks; both sides must use the same
         * string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.samsung.android.app.executormanager.IExecutorManagerService";

        public Stub() {
            // Registering this object lets `queryLocalInterface` find it, so in-process callers
            // skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IExecutorManagerService asInterface(IBinder obj) {
            // A null binder yields null instead of a proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IExecutorManagerService))) {
                return ((IExecutorManagerService) iin);
            }
            return new IExecutorManagerService.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a descriptor query with the interface name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_sendCommand: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.sendCommand(_arg0);
                    // Marks success so the proxy's `readException` returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    com.samsung.android.app.executormanager.IExecutorManagerServiceCallback _arg0;
                    // The callback arrives as a raw binder and is wrapped in the callback
                    // interface; a null binder gives a null callback.
                    _arg0 = IExecutorManagerServiceCallback.Stub.asInterface(data.readStrongBinder());
                    this.setCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes fall back to `Binder`'s own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Transaction codes start at `FIRST_CALL_TRANSACTION`; both sides must agree on this
         * numbering (`sendCommand` = +0, `setCallback` = +1) for calls to reach the right method.
         */
        static final int TRANSACTION_sendCommand = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);

        private static class Proxy implements IExecutorManagerService {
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
            public void sendCommand(String json) throws RemoteException {
                // Parcels come from a pool and are recycled in the `finally` block even when the
                // transaction throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    // Flags 0 makes this a two-way call that waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_sendCommand, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCallback(IExecutorManagerServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, which the stub turns back into
                    // null.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
