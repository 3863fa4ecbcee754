/*
 * Binds Android services for capability providers and keeps the capability manager service bound.
 * The manager is bound from the constructor through an action plus package intent and rebound on
 * every disconnect. Each provider request uses a per-provider connection held in an LRU cache of
 * five. The first request for a provider returns null and starts an asynchronous bind, and the
 * binder is then reported through the provider's callback. Eviction and unexpected disconnects
 * both unbind, so a later request binds again.
 */
package co.belvino.os.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.util.LruCache;

import co.belvino.os.model.CapabilityProvider;
import co.belvino.os.model.Intents;
import co.belvino.os.services.v1.IBelvinoCapabilityManager;

public class CapabilityProviderServiceHelper {

    /**
     * When a sixth provider is added, the least recently used entry is evicted and unbound in
     * entryRemoved.
     */
    private static final int MAX_CONNECTIONS = 5;

    private Context context;
    /**
     * Written only by the connection callbacks; null before the first connect and after each
     * disconnect.
     */
    private IBelvinoCapabilityManager capabilityManager;

    public CapabilityProviderServiceHelper(Context context) {
        this.context = context;
        // The connection and cache field initializers have already run at this point, since Java
        // runs initializers before the constructor body.
        bindCapabilityManager();
    }

    public void bindCapabilityManager() {
        Intent bindIntent = new Intent();
        bindIntent.setAction(IBelvinoCapabilityManager.class.getName());
        bindIntent.setPackage(Intents.BELVINO_SERVICES_PACKAGE);

        context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * May return null while the manager is not bound.
     */
    public synchronized IBelvinoCapabilityManager getCapabilityServiceManager() {
        return this.capabilityManager;
    }

    /**
     * Binds on demand and returns the binder only if already connected; otherwise null, with the
     * binder arriving in callback.onConnected once the bind completes.
     */
    public synchronized IBinder getCapabilityService(CapabilityProvider capabilityProvider,
            ProviderConnectionCallback callback) {

        // A hit refreshes the entry's LRU position; a miss yields null since create() is not
        // overridden.
        CustomServiceConnection serviceConnection = cache.get(capabilityProvider);
        if (serviceConnection == null) {
            Intent bindIntent = new Intent();
            // Only the first caller's callback is kept for this provider; later callbacks are
            // ignored while the entry stays cached.
            serviceConnection = new CustomServiceConnection(capabilityProvider, callback);
            // This put may evict and unbind another provider before the new bind starts.
            cache.put(capabilityProvider, serviceConnection);
            bindIntent.setClassName(capabilityProvider.getPackageName(),
                    capabilityProvider.getClassName());
            context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else if (serviceConnection.getService() == null) {
            Intent bindIntent = new Intent();
            bindIntent.setClassName(capabilityProvider.getPackageName(),
                    capabilityProvider.getClassName());
            context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        return serviceConnection.getService();
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            capabilityManager = IBelvinoCapabilityManager.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared before rebinding so callers see null rather than a dead interface.
            capabilityManager = null;
            bindCapabilityManager();
        }
    };

    public interface ProviderConnectionCallback {
        void onConnected(CapabilityProvider provider, IBinder service);
        void onDisconnected(CapabilityProvider provider, IBinder service);
    }

    /**
     * Per-provider connection that holds the binder and relays events to the stored callback.
     */
    private class CustomServiceConnection implements ServiceConnection {
        private static final String TAG = "CustomServiceConnection";

        private IBinder service;
        private CapabilityProvider provider;
        private ProviderConnectionCallback callback;

        CustomServiceConnection(CapabilityProvider provider, ProviderConnectionCallback callback) {
            this.provider = provider;
            this.callback = callback;
        }

        /**
         * Used after eviction unbinds this connection, so getService returns null from then on.
         */
        private synchronized void resetService() {
            service = null;
        }

        private synchronized IBinder getService() {
            return service;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "custom tender Service is now connected for " + provider.toString());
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
     * Lookups rely on CapabilityProvider's equals and hashCode, because providers are the keys.
     */
    private LruCache<CapabilityProvider, CustomServiceConnection> cache = new LruCache<CapabilityProvider, CustomServiceConnection>(MAX_CONNECTIONS ) {

        public static final String TAG = "LruCache";

        @Override
        protected void entryRemoved(boolean evicted, CapabilityProvider key, CustomServiceConnection oldValue, CustomServiceConnection newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            // Only size trimming sets evicted; an explicit remove() does not, and that path
            // unbinds in onServiceDisconnected.
            if(evicted) {
                Log.w(TAG, "custom tender manually disconnected " + key.toString());
                context.unbindService(oldValue);
                oldValue.resetService();
            }
        }
    };
}
