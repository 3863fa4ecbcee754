/*
 * Delivers free text typed on the second screen back to the caller over Binder. asInterface
 * returns the local Stub when the listener is in this process, or else a Proxy around the remote
 * binder. The Proxy parcels the interface token, the text and an optional error and fires a
 * one-way transaction. The Stub's onTransact verifies the token, reads the text and then the
 * error, and hands both to onResponse, which each receiver implements.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.os.model.BelvinoError;

/**
 * One-way answer of the second screen with the text the customer entered, or an error.
 */
public interface IBelvinoSecondScreenTextEntryListener extends IInterface {

    public void onResponse(String text, BelvinoError error) throws RemoteException;

    public static abstract class Stub extends Binder implements IBelvinoSecondScreenTextEntryListener {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoSecondScreenTextEntryListener";
        /**
         * The only call this interface defines; onTransact dispatches on this value.
         */
        static final int TRANSACTION_onResponse = 1;

        public Stub() {
            // Binds DESCRIPTOR to this object, which is what lets asInterface skip the Proxy in
            // the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IBelvinoSecondScreenTextEntryListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            if (iin != null && iin instanceof IBelvinoSecondScreenTextEntryListener) {
                return ((IBelvinoSecondScreenTextEntryListener) iin);
            }

            // Reached for binders from other processes, and also for any local binder whose
            // queryLocalInterface gives no match.
            return new IBelvinoSecondScreenTextEntryListener.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResponse: {
                    // Verifies the token before anything else is read, so that the reads below
                    // line up with what Proxy wrote.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads mirror the Proxy's writes: the result, then the error behind its
                    // presence flag.
                    String _arg0 = data.readString();
                    // The error follows the text. For example, a sender with text and no error
                    // writes the token, the text and then 0, and this line turns that 0 into null.
                    BelvinoError _arg1 = (0 != data.readInt()) ? BelvinoError.CREATOR.createFromParcel(data) : null;
                    this.onResponse(_arg0, _arg1);

                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IBelvinoSecondScreenTextEntryListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public void onResponse(String text, BelvinoError error) throws RemoteException {
                Parcel data = Parcel.obtain();
                // A one-way transaction has no reply parcel to read.
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(text);
                    // The presence flag lets a null error cross the process and arrive as null
                    // rather than as an empty object.
                    if (error != null) {
                        data.writeInt(1);
                        error.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Returns as soon as the transaction is queued; the receiver runs onResponse
                    // later on its own binder thread.
                    mRemote.transact(Stub.TRANSACTION_onResponse, data, reply, FLAG_ONEWAY);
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
