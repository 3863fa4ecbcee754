/*
 * Lets a client ask the token service for a token for an app id, passing a listener that receives
 * the answer. The Proxy parcels the app id and the listener's binder. The service's onTransact
 * unpacks them, turns the binder back into an IBelvinoTokenServiceListener with that interface's
 * asInterface, and calls grantToken. The service then answers through the listener's onResponse,
 * which reaches the client as another one-way transaction.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Single one-way call. The token comes back only through the listener, never as a return value.
 */
public interface IBelvinoTokenService extends IInterface {

    public void grantToken(String appId, IBelvinoTokenServiceListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements IBelvinoTokenService {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoTokenService";
        /**
         * The only transaction code; onTransact sends anything else to the default handler.
         */
        static final int TRANSACTION_grantToken = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IBelvinoTokenService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            // Same-process callers get the service object itself, and their listener is passed
            // along as a plain reference.
            if (iin != null && iin instanceof IBelvinoTokenService) {
                return ((IBelvinoTokenService) iin);
            }

            return new IBelvinoTokenService.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_grantToken: {
                    // Checks the token that Proxy wrote ahead of the arguments.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    IBelvinoTokenServiceListener _arg1;
                    // A listener from another process arrives as a binder and is wrapped in a
                    // listener Proxy, so calling it sends a transaction back to the client. A null
                    // binder gives a null listener.
                    _arg1 = IBelvinoTokenServiceListener.Stub.asInterface(data.readStrongBinder());
                    // Called on a binder thread. Nothing is written to the reply because the call
                    // is one-way.
                    this.grantToken(_arg0, _arg1);

                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IBelvinoTokenService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public void grantToken(String appId, IBelvinoTokenServiceListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    // Sends the listener's binder object rather than a copy, which is what lets
                    // the service call back into the client's process. A null listener is sent as
                    // a null binder.
                    data.writeStrongBinder((listener != null) ? (listener.asBinder()) : null);

                    // The call returns at once, and any token arrives later through the listener.
                    mRemote.transact(Stub.TRANSACTION_grantToken, data, reply, FLAG_ONEWAY);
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
