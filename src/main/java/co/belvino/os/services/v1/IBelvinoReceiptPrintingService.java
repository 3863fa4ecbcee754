/*
 * Declares the binder contract for asking a remote service to print a transaction object, a
 * receipt identified by order and receipt ids, an order identified by business and order ids, a
 * receipt object, or a bitmap, each aimed at a printer or record. It also holds the Stub and Proxy
 * that carry those calls. A client obtains an instance through Stub.asInterface. Each Proxy method
 * writes its arguments into a Parcel and sends a one-way transaction, and onTransact reads them
 * back in the same order and calls the implementation. Object arguments travel as a presence flag
 * followed by their parcelled fields, and outcomes return only through the
 * IBelvinoReceiptPrintingServiceListener binder.
 */
package co.belvino.os.services.v1;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.api.model.Transaction;
import co.belvino.os.model.PrintedReceipt;

public interface IBelvinoReceiptPrintingService extends IInterface {
    void printTransaction(String printerId, Transaction transaction, long transactionId, boolean printDup, IBelvinoReceiptPrintingServiceListener listener)
            throws RemoteException;

    void printTransactionReceipt(String orderId, String receiptId, long printJobId, IBelvinoReceiptPrintingServiceListener listener)
            throws RemoteException;

    void printOrderReceipt(String businessUuid, String orderUuid, IBelvinoReceiptPrintingServiceListener listener)
            throws RemoteException;

    void printReceipt(String printerId, PrintedReceipt receipt, IBelvinoReceiptPrintingServiceListener listener)
            throws RemoteException;

    void printBitmap(String printerId, Bitmap printData, IBelvinoReceiptPrintingServiceListener listener)
            throws RemoteException;

    public static abstract class Stub extends Binder implements IBelvinoReceiptPrintingService {
        /**
         * This token is checked by enforceInterface on every request, so both sides must carry the
         * same string.
         */
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoReceiptPrintingService";
        /**
         * There are five codes, numbered 1 to 5, each bound to one method on both Proxy and Stub.
         * Changing a number on one side only would route calls to the wrong method.
         */
        static final int TRANSACTION_printTransaction = 1;
        static final int TRANSACTION_printTransactionReceipt = 2;
        static final int TRANSACTION_printOrderReceipt = 3;
        static final int TRANSACTION_printReceipt = 4;
        static final int TRANSACTION_printBitmap = 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object when the binder lives in this process, so printing calls run
         * synchronously on the caller's thread. Otherwise it returns a Proxy that sends one-way
         * transactions.
         */
        public static IBelvinoReceiptPrintingService asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IBelvinoReceiptPrintingService)
                return (IBelvinoReceiptPrintingService) iin;
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case reads arguments in the Proxy's write order. This works because Java evaluates
         * call arguments left to right.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_printTransaction:
                    data.enforceInterface(DESCRIPTOR);
                    // The layout is: printerId string, int flag (1 followed by the Transaction
                    // fields, or 0 for null), transactionId long, printDup int, listener binder.
                    // For example, printDup true is written as 1 and read as 1 != 0, which gives
                    // true. A null transaction writes 0, the conditional skips CREATOR, and the
                    // next read is the long.
                    printTransaction(data.readString(), data.readInt() != 0 ? Transaction.CREATOR.createFromParcel(data) : null, data.readLong(), data.readInt() != 0, IBelvinoReceiptPrintingServiceListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_printTransactionReceipt:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads two strings, orderId and then receiptId, followed by the printJobId
                    // long and the listener. Swapping the two string reads would swap the ids
                    // without any error.
                    printTransactionReceipt(data.readString(), data.readString(), data.readLong(), IBelvinoReceiptPrintingServiceListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_printOrderReceipt:
                    data.enforceInterface(DESCRIPTOR);
                    printOrderReceipt(data.readString(), data.readString(), IBelvinoReceiptPrintingServiceListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_printReceipt:
                    data.enforceInterface(DESCRIPTOR);
                    // Uses the same presence-flag pattern as printTransaction, so a 0 flag passes
                    // a null receipt to the implementation.
                    printReceipt(data.readString(), data.readInt() != 0 ? PrintedReceipt.CREATOR.createFromParcel(data) : null, IBelvinoReceiptPrintingServiceListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_printBitmap:
                    data.enforceInterface(DESCRIPTOR);
                    // The bitmap is rebuilt through Bitmap.CREATOR from data carried in the
                    // parcel. Binder transactions have a size limit, so a very large bitmap can
                    // make the call fail.
                    printBitmap(data.readString(), data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null, IBelvinoReceiptPrintingServiceListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IBelvinoReceiptPrintingService {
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

            /**
             * The flag int must be written before the object's fields because the receiving side
             * reads the flag first to decide whether to call CREATOR.
             */
            public void printTransaction(String printerId, Transaction t, long transactionId, boolean printDup, IBelvinoReceiptPrintingServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(printerId);
                    if (t != null) {
                        _data.writeInt(1);
                        // Flags of 0 mean the object is written as an argument, not as a return
                        // value.
                        t.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(transactionId);
                    // Binder has no boolean write here, so the flag is sent as 1 or 0 and decoded
                    // by comparing with 0.
                    _data.writeInt((printDup) ? 1 : 0);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_printTransaction, _data, null, FLAG_ONEWAY);
                } finally {
                    // The Parcel is recycled whether or not transact succeeds. Since the call is
                    // one-way, no reply parcel exists to free.
                    _data.recycle();
                }
            }

            public void printTransactionReceipt(String orderId, String receiptId, long printJobId, IBelvinoReceiptPrintingServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(orderId);
                    _data.writeString(receiptId);
                    _data.writeLong(printJobId);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_printTransactionReceipt, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void printOrderReceipt(String businessUuid, String orderUuid, IBelvinoReceiptPrintingServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(businessUuid);
                    _data.writeString(orderUuid);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_printOrderReceipt, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void printReceipt(String printerId, PrintedReceipt receipt, IBelvinoReceiptPrintingServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(printerId);
                    if (receipt != null) {
                        _data.writeInt(1);
                        receipt.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_printReceipt, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Uses the same layout as printReceipt, with a Bitmap in place of the receipt object.
             */
            public void printBitmap(String printerId, Bitmap printData, IBelvinoReceiptPrintingServiceListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(printerId);
                    if (printData != null) {
                        _data.writeInt(1);
                        printData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_printBitmap, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
