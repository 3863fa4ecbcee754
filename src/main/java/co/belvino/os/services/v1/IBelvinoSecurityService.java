/*
 * Carries three one-way requests to a service through Android Binder. encryptDukpt sends a
 * DukptData object, updateSessionKey sends an int type and three byte arrays, and collectNewPin
 * sends only a listener. The Proxy writes the interface token, the arguments and a listener
 * binder, then sends a fixed transaction code. Stub.onTransact checks the token, reads the
 * arguments back in the same order and calls the implementation. Nothing is returned to the
 * caller, so any outcome can only reach it through the listener passed with the request.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.os.model.DukptData;

public interface IBelvinoSecurityService extends IInterface {

    public void encryptDukpt(DukptData data, IBelvinoDataEncryptionListener listener) throws RemoteException;

    public void updateSessionKey(int type, byte[] clear, byte[] keyHolder, byte[] keyValue, IBelvinoKeyUpdateListener listener) throws RemoteException;

    public void collectNewPin(IBelvinoNewPINListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements IBelvinoSecurityService {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoSecurityService";
        /**
         * Both processes must share these codes. Renumbering one makes a peer's call reach a
         * different method.
         */
        static final int TRANSACTION_encryptDukpt = 1;
        static final int TRANSACTION_updateSessionKey = 2;
        static final int TRANSACTION_collectNewPin = 3;

        public Stub() {
            // Registering this object under DESCRIPTOR lets asInterface return it directly to
            // callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub when one is registered under DESCRIPTOR,
         * and otherwise a Proxy that forwards over Binder.
         */
        public static IBelvinoSecurityService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            if (iin != null && iin instanceof IBelvinoSecurityService) {
                return ((IBelvinoSecurityService) iin);
            }

            return new IBelvinoSecurityService.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_encryptDukpt: {
                    data.enforceInterface(DESCRIPTOR);
                    DukptData _arg0 = null;
                    // A 0 marker means the sender passed no DukptData, so encryptDukpt receives
                    // null. Any other value means a parcelled DukptData follows.
                    if ((0 != data.readInt())) {
                        _arg0 = DukptData.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    IBelvinoDataEncryptionListener _arg1;
                    _arg1 = IBelvinoDataEncryptionListener.Stub.asInterface(data.readStrongBinder());
                    this.encryptDukpt(_arg0, _arg1);

                    return true;
                }
                case TRANSACTION_updateSessionKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = 0;
                    // Reads mirror updateSessionKey's writes: type, then the arrays in the order
                    // clear, keyHolder, keyValue. All three are byte[], so swapping two writes on
                    // either side would hand each array to the wrong parameter without any error.
                    _arg0 = data.readInt();
                    byte[] _arg1 = null;
                    // createByteArray yields null when the sender wrote a null array, so any of
                    // the three may arrive as null.
                    _arg1 = data.createByteArray();
                    byte[] _arg2 = null;
                    _arg2 = data.createByteArray();
                    byte[] _arg3 = null;
                    _arg3 = data.createByteArray();
                    IBelvinoKeyUpdateListener _arg4;
                    // A null binder becomes a null listener here.
                    _arg4 = IBelvinoKeyUpdateListener.Stub.asInterface(data.readStrongBinder());
                    this.updateSessionKey(_arg0, _arg1, _arg2, _arg3, _arg4);

                    return true;
                }
                case TRANSACTION_collectNewPin: {
                    data.enforceInterface(DESCRIPTOR);
                    IBelvinoNewPINListener _arg0;
                    _arg0 = IBelvinoNewPINListener.Stub.asInterface(data.readStrongBinder());
                    this.collectNewPin(_arg0);

                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation that parcels each call and sends it to mRemote. It holds no
         * other state.
         */
        private static class Proxy implements IBelvinoSecurityService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so passing this proxy along in another call sends the
                // original remote object.
                return mRemote;
            }

            public void encryptDukpt(DukptData dukptData, IBelvinoDataEncryptionListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the 1/0 presence marker that the TRANSACTION_encryptDukpt case reads
                    // before rebuilding the object.
                    if (dukptData != null) {
                        data.writeInt(1);
                        dukptData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((listener != null) ? (listener.asBinder()) : null);
                    // FLAG_ONEWAY makes transact return without waiting for the service, and reply
                    // stays null because no reply is produced.
                    mRemote.transact(Stub.TRANSACTION_encryptDukpt, data, reply, FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even if transact throws.
                    data.recycle();
                }
            }

            public void updateSessionKey(int type, byte[] clearKeyValue, byte[] keyHolder, byte[] keyValue, IBelvinoKeyUpdateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Write order must stay type, then the arrays in parameter order, to match the
                    // reads in onTransact.
                    data.writeInt(type);
                    data.writeByteArray(clearKeyValue);
                    data.writeByteArray(keyHolder);
                    data.writeByteArray(keyValue);
                    data.writeStrongBinder((listener != null) ? (listener.asBinder()) : null);

                    mRemote.transact(Stub.TRANSACTION_updateSessionKey, data, reply, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            public void collectNewPin(IBelvinoNewPINListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((listener != null) ? (listener.asBinder()) : null);
                    mRemote.transact(Stub.TRANSACTION_collectNewPin, data, reply, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            /**
             * Returns the token written by each call, without contacting the remote side.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
