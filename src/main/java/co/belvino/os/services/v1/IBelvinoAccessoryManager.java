/*
 * Binder contract for one two-way call that returns the device's AccessoryProvider list. A client
 * turns its IBinder into this interface with Stub.asInterface. In the service's own process this
 * gives the Stub itself; elsewhere it gives a Proxy that writes the interface token, transacts
 * code 1 and reads the reply. The service subclasses Stub, whose onTransact checks the token,
 * calls getAccessoryProviders, and writes a no-exception header followed by the typed list.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.os.model.AccessoryProvider;

import java.util.List;

/**
 * Lists the accessory providers installed on the device. The call is two-way: the providers come
 * back in the reply.
 */
public interface IBelvinoAccessoryManager extends IInterface {

    public List<AccessoryProvider> getAccessoryProviders() throws RemoteException;

    public static abstract class Stub extends Binder implements IBelvinoAccessoryManager {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoAccessoryManager";
        /**
         * Call codes start at IBinder.FIRST_CALL_TRANSACTION, which is 1, and Proxy and onTransact
         * must use the same value.
         */
        static final int TRANSACTION_getAccessoryProviders = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IBelvinoAccessoryManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            // A local match means the caller and the service share a process, so calls go straight
            // to the Stub without parceling.
            if (iin != null && iin instanceof IBelvinoAccessoryManager) {
                return ((IBelvinoAccessoryManager) iin);
            }

            return new IBelvinoAccessoryManager.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getAccessoryProviders: {
                    // Throws SecurityException if the token written first by the caller is not
                    // this DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    List<AccessoryProvider> _result = this.getAccessoryProviders();
                    reply.writeNoException();
                    // A null list is written as count -1, which createTypedArrayList in the Proxy
                    // turns back into null.
                    reply.writeTypedList(_result);

                    return true;
                }
            }

            // Binder's default handles the other system codes and returns false for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IBelvinoAccessoryManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public List<AccessoryProvider> getAccessoryProviders() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Two-way: waits for the reply, and rethrows an exception the service wrote
                    // into it.
                    mRemote.transact(Stub.TRANSACTION_getAccessoryProviders, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(AccessoryProvider.CREATOR);
                } finally {
                    // Both pooled parcels are recycled in finally, so they are returned even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
