package co.belvino.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import co.belvino.os.model.Intents;
import co.belvino.os.services.v1.IBelvinoAccessoryManager;
import co.belvino.os.services.v1.IBelvinoCapabilityManager;
import co.belvino.os.services.v1.IBelvinoSessionService;

/**
 * Stand-in for the device side of binding: starts the stand-in services and registers them with
 * Robolectric for the intents the SDK binds with, each behind a RemoteBinder so that calls cross
 * the SDK's Proxy and the service's Stub. Binding delivers onServiceConnected on the main looper.
 */
public class DeviceServices {

    public final BelvinoSessionService session;
    public final BelvinoTokenService token = new BelvinoTokenService();
    public final BelvinoCapabilityManager capabilityManager = new BelvinoCapabilityManager();
    public final BelvinoAccessoryManager accessoryManager = new BelvinoAccessoryManager();
    private final Application application;

    private DeviceServices(Application application) {
        this.application = application;
        this.session = new BelvinoSessionService(application);
    }

    public static DeviceServices install(Application application) {
        DeviceServices services = new DeviceServices(application);
        // As on a device, unbindService does not call the connection's onServiceDisconnected.
        shadowOf(application).setUnbindServiceCallsOnServiceDisconnected(false);
        services.register(Intents.getComponentIntent(Intents.COMPONENT_BELVINO_TOKEN_SERVICE),
                RemoteBinder.of(services.token));
        services.register(byAction(IBelvinoSessionService.class.getName()),
                RemoteBinder.of(services.session));
        services.register(byAction(IBelvinoCapabilityManager.class.getName()),
                RemoteBinder.of(services.capabilityManager));
        services.register(byAction(IBelvinoAccessoryManager.class.getName()),
                RemoteBinder.of(services.accessoryManager));
        return services;
    }

    /**
     * Installs a provider app's service under its package and class; its binder is a plain Binder.
     */
    public IBinder installProviderService(String packageName, String className) {
        IBinder binder = new Binder();
        register(new Intent().setClassName(packageName, className), binder);
        return binder;
    }

    private static Intent byAction(String action) {
        return new Intent(action).setPackage(Intents.BELVINO_SERVICES_PACKAGE);
    }

    private void register(Intent intent, IBinder binder) {
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : new ComponentName(Intents.BELVINO_SERVICES_PACKAGE, intent.getAction());
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, component,
                binder);
    }
}
