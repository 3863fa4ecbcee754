/*
 * Defines the callback a printing service uses to report back to a client, with two argument-free
 * events: the print was queued, or it failed. The client passes a Stub subclass, and the printing
 * service's onTransact wraps the received binder with Stub.asInterface. Calls through the
 * resulting Proxy send one-way transactions that the client's onTransact dispatches to printQueued
 * or printFailed.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBelvinoReceiptPrintingServiceListener extends IInterface {
    void printQueued() throws RemoteException;

    void printFailed() throws RemoteException;

    public static abstract class Stub extends Binder implements IBelvinoReceiptPrintingServiceListener {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoReceiptPrintingServiceListener";
        /**
         * These two codes must match between the service's Proxy and the client's Stub.
         */
        static final int TRANSACTION_printQueued = 1;
        static final int TRANSACTION_printFailed = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * When client and service share a process, this returns the client's own Stub, so the
         * callback runs directly on the service's calling thread.
         */
        public static IBelvinoReceiptPrintingServiceListener asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IBelvinoReceiptPrintingServiceListener)
                return (IBelvinoReceiptPrintingServiceListener) iin;
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_printQueued:
                    data.enforceInterface(DESCRIPTOR);
                    // Neither event carries data, so the only read is the token check.
                    printQueued();
                    return true;
                case TRANSACTION_printFailed:
                    data.enforceInterface(DESCRIPTOR);
                    printFailed();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IBelvinoReceiptPrintingServiceListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void printQueued() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Being one-way, the call does not block the service while the client handles
                    // it, and the service never sees exceptions the client's handler throws.
                    mRemote.transact(TRANSACTION_printQueued, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void printFailed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_printFailed, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
