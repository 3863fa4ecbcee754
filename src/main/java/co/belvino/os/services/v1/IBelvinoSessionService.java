/*
 * Lets a client ask a service, through Android Binder, for the current user. The only method,
 * getCurrentUser, takes a listener and returns nothing. The Proxy sends the listener binder under
 * transaction code 1 as a one-way call. Stub.onTransact checks the interface token, wraps the
 * binder with IBelvinoSessionServiceListener.Stub.asInterface and calls the implementation. Any
 * answer can therefore only arrive through the listener, not as a return value.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBelvinoSessionService extends IInterface {

    public void getCurrentUser(IBelvinoSessionServiceListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements IBelvinoSessionService {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoSessionService";
        static final int TRANSACTION_getCurrentUser = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR lets asInterface hand it back directly
            // inside the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub when one is registered under DESCRIPTOR,
         * and otherwise a Proxy.
         */
        public static IBelvinoSessionService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            if (iin != null && iin instanceof IBelvinoSessionService) {
                return ((IBelvinoSessionService) iin);
            }

            return new IBelvinoSessionService.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getCurrentUser: {
                    // Rejects the call when the sender's token does not match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    IBelvinoSessionServiceListener _arg0;
                    // A null binder becomes a null listener, so getCurrentUser may receive null.
                    _arg0 = IBelvinoSessionServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.getCurrentUser(_arg0);

                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IBelvinoSessionService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public void getCurrentUser(IBelvinoSessionServiceListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder.
                    data.writeStrongBinder((listener != null) ? (listener.asBinder()) : null);

                    // FLAG_ONEWAY makes transact return without waiting, which is why reply stays
                    // null.
                    mRemote.transact(Stub.TRANSACTION_getCurrentUser, data, reply, FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even if transact throws.
                    data.recycle();
                }
            }

            /**
             * Returns the token written by getCurrentUser, without a Binder round trip.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

    }
}
