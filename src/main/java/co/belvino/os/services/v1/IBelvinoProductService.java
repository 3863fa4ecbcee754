/*
 * Defines the binder contract a client uses to ask a remote service for catalogs, single products,
 * product lists and categories, with a Stub that a service implementation extends and a Proxy that
 * a client holds. A client gets an instance from Stub.asInterface. Across processes, each Proxy
 * method writes its arguments into a Parcel and sends it under a fixed transaction code, and
 * Stub.onTransact reads them back in the same order and calls the matching abstract method. Every
 * call is one-way and returns void, so results can only come back through the listener binder
 * passed as the last argument. The codes and the argument order form a wire format that both sides
 * must share exactly.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IBelvinoProductService extends IInterface {
    void getCatalog(String merchantId, IBelvinoProductCatalogListener cb)
            throws RemoteException;

    void getRegisterCatalog(IBelvinoProductCatalogListener cb)
            throws RemoteException;

    void getRegisterCatalogWithProducts(IBelvinoProductCatalogWithProductListener cb)
            throws RemoteException;

    void getRegisterCatalogWithProductsFromCloud(IBelvinoProductCatalogWithProductListener cb)
            throws RemoteException;

    void getRegisterCatalogFromCloud(IBelvinoProductCatalogListener cb)
            throws RemoteException;

    void getProduct(String productId, IBelvinoProductListener cb)
            throws RemoteException;

    void getProductBySku(String sku, IBelvinoProductListener cb)
            throws RemoteException;

    void getProductByUpc(String upc, IBelvinoProductListener cb)
            throws RemoteException;

    /**
     * The ids list may be null or empty. A null list crosses the process boundary as a null marker
     * and arrives as null, not as an empty list.
     */
    void getProducts(List<String> ids, IBelvinoProductListListener cb)
            throws RemoteException;

    void getProductsFromCloud(List<String> ids, IBelvinoProductListListener cb)
            throws RemoteException;

    /**
     * The arguments go on the wire in this order: businessId, then parentIds, then the callback.
     * The Proxy and onTransact both follow that order.
     */
    void getCategories(String businessId, List<String> parentIds, IBelvinoProductCategoriesListener cb)
            throws RemoteException;

    /**
     * Server side of the contract: a service implementation extends Stub and supplies the eleven
     * methods, and Binder delivers each incoming call to onTransact.
     */
    public static abstract class Stub extends Binder implements IBelvinoProductService {
        /**
         * This interface token is written first in every request and checked by enforceInterface.
         * If a Proxy and a Stub use different strings, enforceInterface throws SecurityException
         * and the call is rejected.
         */
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoProductService";
        /**
         * The codes start at 1, which equals Binder's FIRST_CALL_TRANSACTION. Each code is tied to
         * one method on both sides, so a peer built with different numbers would invoke the wrong
         * method.
         */
        static final int TRANSACTION_getCatalog = 1;
        static final int TRANSACTION_getRegisterCatalog = 2;
        static final int TRANSACTION_getRegisterCatalogWithProducts = 3;
        static final int TRANSACTION_getRegisterCatalogWithProductsFromCloud = 4;
        static final int TRANSACTION_getRegisterCatalogFromCloud = 5;
        static final int TRANSACTION_getProduct = 6;
        static final int TRANSACTION_getProductBySku = 7;
        static final int TRANSACTION_getProductByUpc = 8;
        static final int TRANSACTION_getProducts = 9;
        static final int TRANSACTION_getProductsFromCloud = 10;
        static final int TRANSACTION_getCategories = 11;

        /**
         * Registers this object under DESCRIPTOR. That lets queryLocalInterface find it in the
         * same process, so asInterface returns it directly instead of building a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder lives in this process and answers to
         * DESCRIPTOR, it returns that object, and calls then run as plain synchronous Java calls
         * on the caller's thread with no parceling. Otherwise it wraps the binder in a new Proxy
         * whose calls are one-way.
         */
        public static IBelvinoProductService asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IBelvinoProductService)
                return (IBelvinoProductService) iin;
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the transaction code. Java evaluates arguments left to right, so each read
         * consumes the Parcel in exactly the order the Proxy wrote it. Reordering the reads would
         * misparse the request. Unknown codes fall through to Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, which is used to identify which
                // interface a remote binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getCatalog:
                    // Fails unless the parcel starts with this interface's token. It also moves
                    // past the token, so the next read gets merchantId.
                    data.enforceInterface(DESCRIPTOR);
                    // If the caller passed no callback, the binder read is null and asInterface
                    // turns it into a null listener. The implementation then receives cb == null.
                    getCatalog(data.readString(), IBelvinoProductCatalogListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_getRegisterCatalog:
                    data.enforceInterface(DESCRIPTOR);
                    getRegisterCatalog(IBelvinoProductCatalogListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_getRegisterCatalogWithProducts:
                    data.enforceInterface(DESCRIPTOR);
                    getRegisterCatalogWithProducts(IBelvinoProductCatalogWithProductListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_getRegisterCatalogWithProductsFromCloud:
                    data.enforceInterface(DESCRIPTOR);
                    getRegisterCatalogWithProductsFromCloud(IBelvinoProductCatalogWithProductListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_getRegisterCatalogFromCloud:
                    data.enforceInterface(DESCRIPTOR);
                    getRegisterCatalogFromCloud(IBelvinoProductCatalogListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_getProduct:
                    data.enforceInterface(DESCRIPTOR);
                    getProduct(data.readString(), IBelvinoProductListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_getProductBySku:
                    data.enforceInterface(DESCRIPTOR);
                    getProductBySku(data.readString(), IBelvinoProductListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_getProductByUpc:
                    data.enforceInterface(DESCRIPTOR);
                    getProductByUpc(data.readString(), IBelvinoProductListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_getProducts:
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArrayList returns null for a list written as null and an empty
                    // list for an empty one, so the implementation sees the same distinction the
                    // caller made.
                    getProducts(data.createStringArrayList(), IBelvinoProductListListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_getProductsFromCloud:
                    data.enforceInterface(DESCRIPTOR);
                    getProductsFromCloud(data.createStringArrayList(), IBelvinoProductListListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_getCategories:
                    data.enforceInterface(DESCRIPTOR);
                    // The three reads follow the Proxy's write order: businessId string, parentIds
                    // list, callback binder.
                    getCategories(data.readString(), data.createStringArrayList(), IBelvinoProductCategoriesListener.Stub.asInterface(data.readStrongBinder()));
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side for a binder in another process. It holds only the remote binder and turns
         * each method call into one outgoing transaction.
         */
        private static class Proxy implements IBelvinoProductService {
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
             * Writes the token, merchantId and the callback binder. It sends them with FLAG_ONEWAY
             * and a null reply parcel, so transact returns without waiting for the service to run
             * the method and never sees exceptions the service throws. A dead remote can still
             * raise RemoteException here.
             */
            public void getCatalog(String merchantId, IBelvinoProductCatalogListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(merchantId);
                    // Only the listener's binder is sent, and a null listener is sent as a null
                    // binder.
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_getCatalog, _data, null, FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }

            /**
             * This is the same one-way pattern with no string argument: the token, then only the
             * callback binder.
             */
            public void getRegisterCatalog(IBelvinoProductCatalogListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_getRegisterCatalog, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void getRegisterCatalogWithProducts(IBelvinoProductCatalogWithProductListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_getRegisterCatalogWithProducts, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void getRegisterCatalogWithProductsFromCloud(IBelvinoProductCatalogWithProductListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_getRegisterCatalogWithProductsFromCloud, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void getRegisterCatalogFromCloud(IBelvinoProductCatalogListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_getRegisterCatalogFromCloud, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * getProduct, getProductBySku and getProductByUpc share one layout (token, one string,
             * callback) and differ only in the transaction code.
             */
            public void getProduct(String productId, IBelvinoProductListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(productId);
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_getProduct, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void getProductBySku(String sku, IBelvinoProductListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sku);
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_getProductBySku, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void getProductByUpc(String upc, IBelvinoProductListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(upc);
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_getProductByUpc, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * writeStringList writes a length followed by each string. A null list gets a null
             * length marker, which createStringArrayList on the receiving side turns back into
             * null.
             */
            public void getProducts(List<String> ids, IBelvinoProductListListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringList(ids);
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_getProducts, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            public void getProductsFromCloud(List<String> ids, IBelvinoProductListListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringList(ids);
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_getProductsFromCloud, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * The write order is businessId, parentIds and then the callback. It must stay in step
             * with the getCategories case of onTransact.
             */
            public void getCategories(String businessId, List<String> parentIds, IBelvinoProductCategoriesListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(businessId);
                    _data.writeStringList(parentIds);
                    _data.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_getCategories, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
