package co.belvino.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the binder driver between the app's process and the device's. It hides the
 * service's local interface, so the SDK's asInterface hands back its Proxy, and passes each
 * transaction on to the service's Stub as a call from another process would arrive.
 */
public class RemoteBinder extends Binder {

    private final IBinder target;

    public RemoteBinder(IBinder target) {
        this.target = target;
    }

    /**
     * The binder a caller in another process would hold for this interface.
     */
    public static IBinder of(IInterface service) {
        return new RemoteBinder(service.asBinder());
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        return target.transact(code, data, reply, flags);
    }
}
