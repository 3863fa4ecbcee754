/*
 * Carries one no-argument, one-way notification across Android Binder. The receiving side
 * subclasses Stub and implements onCheckIn. The sending side turns the IBinder it holds into this
 * interface with Stub.asInterface and calls onCheckIn. The Proxy sends that call as transaction
 * code 1 carrying only the interface token, and Stub.onTransact checks the token before calling
 * the receiver's onCheckIn. Because the call is one-way, the sender gets no result back.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBelvinoSecondScreenCheckInListener extends IInterface {
    public void onCheckIn() throws RemoteException;

    public static abstract class Stub extends Binder implements IBelvinoSecondScreenCheckInListener {
        /**
         * The Proxy writes this token and onTransact checks it, so both processes must use the
         * same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoSecondScreenCheckInListener";
        static final int TRANSACTION_onCheckIn = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // return it directly when sender and receiver share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub when one is registered under DESCRIPTOR,
         * and otherwise a new Proxy that forwards over Binder.
         */
        public static IBelvinoSecondScreenCheckInListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            if (iin != null && iin instanceof IBelvinoSecondScreenCheckInListener) {
                return ((IBelvinoSecondScreenCheckInListener) iin);
            }

            return new IBelvinoSecondScreenCheckInListener.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onCheckIn: {
                    // Rejects a transaction whose token does not match before the receiver's code
                    // runs.
                    data.enforceInterface(DESCRIPTOR);
                    this.onCheckIn();

                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IBelvinoSecondScreenCheckInListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public void onCheckIn() throws RemoteException {
                Parcel data = Parcel.obtain();
                // Stays null because a one-way transaction produces no reply.
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // FLAG_ONEWAY makes transact return without waiting for onCheckIn to run on
                    // the other side.
                    mRemote.transact(Stub.TRANSACTION_onCheckIn, data, reply, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
