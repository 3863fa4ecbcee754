/*
 * Binder contract for one two-way call that returns the capability providers matching an optional
 * CapabilityProviderFilter. Stub.asInterface gives the local Stub when the service runs in the
 * caller's process, and a Proxy otherwise. The Proxy writes the interface token, then a presence
 * flag and the filter, transacts code 1 and reads back the list. The service side reads the same
 * items in the same order before calling getCapabilityProviders. It replies with a no-exception
 * header and then the typed list.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.os.model.CapabilityProvider;
import co.belvino.os.model.CapabilityProviderFilter;

import java.util.List;

/**
 * Lists the capability providers installed on the device. The call is two-way: the providers come
 * back in the reply.
 */
public interface IBelvinoCapabilityManager extends IInterface {

    public List<CapabilityProvider> getCapabilityProviders(CapabilityProviderFilter filter) throws RemoteException;

    public static abstract class Stub extends Binder implements IBelvinoCapabilityManager {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoCapabilityManager";
        /**
         * Must equal the code the Proxy sends; it is IBinder.FIRST_CALL_TRANSACTION, which is 1.
         */
        static final int TRANSACTION_getCapabilityProviders = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IBelvinoCapabilityManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            // The same process finds the Stub attached by its constructor, so the filter is passed
            // as a Java reference without parceling.
            if (iin != null && iin instanceof IBelvinoCapabilityManager) {
                return ((IBelvinoCapabilityManager) iin);
            }

            return new IBelvinoCapabilityManager.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getCapabilityProviders: {
                    data.enforceInterface(DESCRIPTOR);
                    CapabilityProviderFilter _arg0;
                    // The 1 or 0 flag from the Proxy tells whether a filter follows; with 0, the
                    // service receives a null filter.
                    if ((0 != data.readInt())) {
                        _arg0 = CapabilityProviderFilter.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    List<CapabilityProvider> _result = this.getCapabilityProviders(_arg0);
                    reply.writeNoException();
                    // writeTypedList writes the count first, and -1 for a null result, which the
                    // client reads back as null.
                    reply.writeTypedList(_result);

                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IBelvinoCapabilityManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public List<CapabilityProvider> getCapabilityProviders(CapabilityProviderFilter filter) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The flag is written before the filter's own bytes, which is the order
                    // onTransact reads them in.
                    if (filter != null) {
                        data.writeInt(1);
                        filter.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Two-way: waits for the reply, and rethrows an exception the service wrote
                    // into it.
                    mRemote.transact(Stub.TRANSACTION_getCapabilityProviders, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(CapabilityProvider.CREATOR);
                } finally {
                    // Recycling in finally returns both parcels to the pool even when the remote
                    // call throws.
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
