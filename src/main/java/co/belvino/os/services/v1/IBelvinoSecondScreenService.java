/*
 * Lets a client drive a second screen through Android Binder. Its seven requests show order items
 * with a total and currency, collect a tip, phone number, email address or free text, scan a code,
 * or show a welcome message with an optional image. Each request is one-way: the Proxy writes the
 * interface token and arguments, then sends a fixed transaction code. Stub.onTransact checks the
 * token, reads the arguments back in the same order and calls the implementation. The methods
 * return nothing, and six of the seven also pass a listener binder, which the receiving side wraps
 * with that listener's own Stub.asInterface.
 */
package co.belvino.os.services.v1;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.api.model.OrderItem;
import co.belvino.api.model.Transaction;

import java.util.List;

public interface IBelvinoSecondScreenService extends IInterface {
    public void showItem(List<OrderItem> belvinoOrderItems, long totalAmount, String currency) throws RemoteException;

    public void collectTip(Transaction transaction, IBelvinoSecondScreenTipEntryListener listener) throws RemoteException;

    public void collectPhoneNumber(IBelvinoSecondScreenPhoneEntryListener listener) throws RemoteException;

    public void collectEmailAddress(String msg, IBelvinoSecondScreenEmailEntryListener listener) throws RemoteException;

    public void collectTextEntry(String msg, IBelvinoSecondScreenTextEntryListener listener) throws RemoteException;

    public void scanCode(IBelvinoSecondScreenCodeScanListener listener) throws RemoteException;

    public void displayWelcome(String msg, Bitmap image, IBelvinoSecondScreenCheckInListener checkInListener) throws RemoteException;

    public static abstract class Stub extends Binder implements IBelvinoSecondScreenService {
        /**
         * Interface token that each Proxy call writes first and each onTransact case enforces;
         * both peers must agree on it exactly.
         */
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoSecondScreenService";
        /**
         * Both processes must share these codes. Changing one sends a peer's call to a different
         * method or to Binder's default handling.
         */
        static final int TRANSACTION_showItem = 1;
        static final int TRANSACTION_collectTip = 2;
        static final int TRANSACTION_collectPhoneNumber = 3;
        static final int TRANSACTION_collectEmailAddress = 4;
        static final int TRANSACTION_collectTextEntry = 5;
        static final int TRANSACTION_scanCode = 6;
        static final int TRANSACTION_displayWelcome = 7;

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find it
         * when the client runs in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub itself when one is registered under
         * DESCRIPTOR (so calls skip parceling), and otherwise a new Proxy.
         */
        public static IBelvinoSecondScreenService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            if (iin != null && iin instanceof IBelvinoSecondScreenService) {
                return ((IBelvinoSecondScreenService) iin);
            }

            return new IBelvinoSecondScreenService.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query by writing DESCRIPTOR into the reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_showItem: {
                    // Rejects the call when the token written by the sender does not match
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    List<OrderItem> _arg0 = null;
                    // Rebuilds each OrderItem with its CREATOR. The result is null when the sender
                    // passed a null list, because writeTypedList marks that case.
                    _arg0 = data.createTypedArrayList(OrderItem.CREATOR);
                    long _arg1 = 0L;
                    _arg1 = data.readLong();
                    String _arg2 = null;
                    _arg2 = data.readString();
                    this.showItem(_arg0, _arg1, _arg2);

                    return true;
                }
                case TRANSACTION_collectTip: {
                    data.enforceInterface(DESCRIPTOR);
                    Transaction _arg0;
                    // A leading 0 means the sender passed no Transaction. Any other value means a
                    // parcelled Transaction follows, matching the 1/0 marker the Proxy writes.
                    if ((0 != data.readInt())) {
                        _arg0 = Transaction.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    IBelvinoSecondScreenTipEntryListener _arg1;
                    // A null binder becomes a null listener, so collectTip may receive null here.
                    _arg1 = IBelvinoSecondScreenTipEntryListener.Stub.asInterface(data.readStrongBinder());
                    this.collectTip(_arg0, _arg1);

                    return true;
                }
                case TRANSACTION_collectPhoneNumber: {
                    data.enforceInterface(DESCRIPTOR);
                    IBelvinoSecondScreenPhoneEntryListener _arg0;
                    _arg0 = IBelvinoSecondScreenPhoneEntryListener.Stub.asInterface(data.readStrongBinder());
                    this.collectPhoneNumber(_arg0);

                    return true;
                }
                case TRANSACTION_collectEmailAddress: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = null;
                    _arg0 = data.readString();
                    IBelvinoSecondScreenEmailEntryListener _arg1;
                    _arg1 = IBelvinoSecondScreenEmailEntryListener.Stub.asInterface(data.readStrongBinder());
                    this.collectEmailAddress(_arg0, _arg1);

                    return true;
                }
                case TRANSACTION_collectTextEntry: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = null;
                    _arg0 = data.readString();
                    IBelvinoSecondScreenTextEntryListener _arg1;
                    _arg1 = IBelvinoSecondScreenTextEntryListener.Stub.asInterface(data.readStrongBinder());
                    this.collectTextEntry(_arg0, _arg1);

                    return true;
                }
                case TRANSACTION_scanCode: {
                    data.enforceInterface(DESCRIPTOR);
                    IBelvinoSecondScreenCodeScanListener _arg0;
                    _arg0 = IBelvinoSecondScreenCodeScanListener.Stub.asInterface(data.readStrongBinder());
                    this.scanCode(_arg0);

                    return true;
                }
                case TRANSACTION_displayWelcome: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = null;
                    // Reads follow displayWelcome's write order: message, image marker with
                    // optional Bitmap, then the listener binder.
                    _arg0 = data.readString();
                    Bitmap _arg1 = null;
                    // For example, a null image arrives as the single int 0, and displayWelcome
                    // then gets null.
                    if ((0 != data.readInt())) {
                        _arg1 = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    IBelvinoSecondScreenCheckInListener _arg2;
                    _arg2 = IBelvinoSecondScreenCheckInListener.Stub.asInterface(data.readStrongBinder());
                    this.displayWelcome(_arg0, _arg1, _arg2);

                    return true;
                }
            }

            // Codes not handled above fall to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation that parcels each call and sends it to mRemote. It keeps no
         * other state.
         */
        private static class Proxy implements IBelvinoSecondScreenService {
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

            public void showItem(List<OrderItem> belvinoOrderItems, long totalAmount, String currency) throws RemoteException {
                Parcel data = Parcel.obtain();
                // Stays null because one-way transactions produce no reply.
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // The write order here (list, amount, currency) must match the reads in the
                    // TRANSACTION_showItem case of onTransact.
                    data.writeTypedList(belvinoOrderItems);
                    data.writeLong(totalAmount);
                    data.writeString(currency);

                    // FLAG_ONEWAY makes transact return without waiting for showItem to run on the
                    // other side, so nothing the implementation does comes back to this caller.
                    mRemote.transact(Stub.TRANSACTION_showItem, data, reply, FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws a RemoteException.
                    data.recycle();
                }
            }

            public void collectTip(Transaction belvinoTransaction, IBelvinoSecondScreenTipEntryListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Writes the 1/0 presence marker that onTransact reads before rebuilding a
                    // Transaction. The object's own fields follow it.
                    if (belvinoTransaction != null) {
                        data.writeInt(1);
                        belvinoTransaction.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null listener is sent as a null binder, which the receiver turns back into
                    // a null listener.
                    data.writeStrongBinder((listener != null) ? (listener.asBinder()) : null);

                    mRemote.transact(Stub.TRANSACTION_collectTip, data, reply, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            public void collectPhoneNumber(IBelvinoSecondScreenPhoneEntryListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((listener != null) ? (listener.asBinder()) : null);

                    mRemote.transact(Stub.TRANSACTION_collectPhoneNumber, data, reply, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            public void collectEmailAddress(String msg, IBelvinoSecondScreenEmailEntryListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(msg);
                    data.writeStrongBinder((listener != null) ? (listener.asBinder()) : null);

                    mRemote.transact(Stub.TRANSACTION_collectEmailAddress, data, reply, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            public void collectTextEntry(String msg, IBelvinoSecondScreenTextEntryListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(msg);
                    data.writeStrongBinder((listener != null) ? (listener.asBinder()) : null);

                    mRemote.transact(Stub.TRANSACTION_collectTextEntry, data, reply, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            public void scanCode(IBelvinoSecondScreenCodeScanListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((listener != null) ? (listener.asBinder()) : null);

                    mRemote.transact(Stub.TRANSACTION_scanCode, data, reply, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            public void displayWelcome(String msg, Bitmap image, IBelvinoSecondScreenCheckInListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(msg);
                    // Uses the same 1/0 presence marker as collectTip, read back by the
                    // TRANSACTION_displayWelcome case.
                    if (image != null) {
                        data.writeInt(1);
                        image.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((listener != null) ? (listener.asBinder()) : null);

                    mRemote.transact(Stub.TRANSACTION_displayWelcome, data, reply, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            /**
             * Returns the token the calls write, without a Binder round trip.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
