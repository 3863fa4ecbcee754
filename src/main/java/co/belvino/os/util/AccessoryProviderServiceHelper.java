/*
 * Keeps Android service bindings to accessory providers and to the accessory manager service in
 * the services package. The manager is bound once at construction and rebound whenever it
 * disconnects. Each provider gets its own connection object, stored in a size-limited LRU cache.
 * Callers first get null while a bind is pending, then receive the binder through their callback
 * or on a later call. Eviction from the cache and unexpected disconnects both unbind the provider,
 * so the next request binds it again.
 */
package co.belvino.os.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.util.LruCache;

import co.belvino.os.model.AccessoryProvider;
import co.belvino.os.model.Intents;
import co.belvino.os.services.v1.IBelvinoAccessoryManager;

public class AccessoryProviderServiceHelper {

    /**
     * Cap on cached provider connections: adding a sixth provider evicts the least recently used
     * one, and entryRemoved unbinds it.
     */
    private static final int MAX_CONNECTIONS = 5;

    private Context context;
    /**
     * Null until the manager connection reports connected, and null again after a disconnect until
     * the rebind completes.
     */
    private IBelvinoAccessoryManager accessoryManager;

    public AccessoryProviderServiceHelper(Context context) {
        this.context = context;
        // Binding from the constructor works because the field initializers for connection and
        // cache run before this body, even though they are declared further down.
        bindAccessoryManager();
    }

    public void bindAccessoryManager() {
        Intent bindIntent = new Intent();
        bindIntent.setAction(IBelvinoAccessoryManager.class.getName());
        bindIntent.setPackage(Intents.BELVINO_SERVICES_PACKAGE);

        // Targets the service by its interface name as action, limited to one package; the binder
        // arrives asynchronously in connection.
        context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
    }

    public synchronized IBelvinoAccessoryManager getAccessoryServiceManager() {
        return this.accessoryManager;
    }

    /**
     * Returns the provider's binder only if its connection is already live; otherwise it starts or
     * repeats a bind and returns null, and the binder reaches the caller through
     * ProviderConnectionCallback.onConnected.
     */
    public synchronized IBinder getAccessoryService(AccessoryProvider accessoryProvider,
            ProviderConnectionCallback callback) {

        // A hit also marks the provider as most recently used; a miss returns null because
        // create() is not overridden.
        CustomServiceConnection serviceConnection = cache.get(accessoryProvider);
        if (serviceConnection == null) {
            Intent bindIntent = new Intent();
            // The callback is kept only when the entry is created; later calls for the same
            // provider with another callback do not replace it.
            serviceConnection = new CustomServiceConnection(accessoryProvider, callback);
            // Adding the entry can evict another provider, which unbinds that provider before this
            // one is bound.
            cache.put(accessoryProvider, serviceConnection);
            bindIntent.setClassName(accessoryProvider.getPackageName(),
                    accessoryProvider.getClassName());
            context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else if (serviceConnection.getService() == null) {
            Intent bindIntent = new Intent();
            bindIntent.setClassName(accessoryProvider.getPackageName(),
                    accessoryProvider.getClassName());
            context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        // Binding is asynchronous, so on the first request for a provider this is null.
        return serviceConnection.getService();
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            accessoryManager = IBelvinoAccessoryManager.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            accessoryManager = null;
            // Rebinds right away so that getAccessoryServiceManager recovers without any caller
            // action.
            bindAccessoryManager();
        }
    };

    public interface ProviderConnectionCallback {
        void onConnected(AccessoryProvider provider, IBinder service);
        void onDisconnected(AccessoryProvider provider, IBinder service);
    }

    /**
     * One instance per cached provider; it holds the live binder and forwards connect and
     * disconnect events to the callback.
     */
    private class CustomServiceConnection implements ServiceConnection {
        private static final String TAG = "CustomServiceConnection";

        private IBinder service;
        private AccessoryProvider provider;
        private ProviderConnectionCallback callback;

        CustomServiceConnection(AccessoryProvider provider, ProviderConnectionCallback callback) {
            this.provider = provider;
            this.callback = callback;
        }

        /**
         * Called after an evicted entry is unbound, so a stale reference to this object no longer
         * reports a binder.
         */
        private synchronized void resetService() {
            service = null;
        }

        private synchronized IBinder getService() {
            return service;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, " Accessory Service is now connected for " + provider.toString());
            this.service = service;

            if(null != callback) {
                callback.onConnected(provider, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "custom tender has unexpectedly disconnected for " + provider.toString());
            service = null;
            cache.remove(provider);
            // remove() leaves the binding in place, so it is released here; the next request binds
            // the provider again.
            context.unbindService(this);

            if(null != callback) {
                callback.onDisconnected(provider, service);
            }
        }
    }

    /**
     * Provider objects serve as map keys, so lookups depend on AccessoryProvider's equals and
     * hashCode.
     */
    private LruCache<AccessoryProvider, CustomServiceConnection> cache = new LruCache<AccessoryProvider, CustomServiceConnection>(MAX_CONNECTIONS ) {

        public static final String TAG = "LruCache";

        @Override
        protected void entryRemoved(boolean evicted, AccessoryProvider key, CustomServiceConnection oldValue, CustomServiceConnection newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            // evicted is true only when the cache trims itself for size; remove() passes false, so
            // onServiceDisconnected unbinds for itself.
            if(evicted) {
                Log.w(TAG, "custom tender manually disconnected " + key.toString());
                context.unbindService(oldValue);
                oldValue.resetService();
            }
        }
    };
}
