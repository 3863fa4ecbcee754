/*
 * Tests AccessoryProviderServiceHelper under Robolectric, where DeviceServices.install supplies
 * the accessory manager and the provider services the helper binds to. A bind completes only when
 * the main looper runs, so each test calls idle() before checking anything that depends on a
 * connection. The tests cover listing providers through the manager binder, binding a provider's
 * service by package and class, dropping the least recently used binding once a sixth is made, and
 * rebinding the manager after a disconnect.
 */
package co.belvino.os.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import co.belvino.os.model.AccessoryProvider;
import co.belvino.os.model.AccessoryType;
import co.belvino.services.DeviceServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccessoryProviderServiceHelperTest {

    private Application application;
    private DeviceServices services;
    /**
     * Providers passed to onConnected, in order; these tests ignore disconnects.
     */
    private final List<AccessoryProvider> connected = new ArrayList<>();
    private final AccessoryProviderServiceHelper.ProviderConnectionCallback callback =
            new AccessoryProviderServiceHelper.ProviderConnectionCallback() {
                @Override
                public void onConnected(AccessoryProvider provider, IBinder service) {
                    connected.add(provider);
                }

                @Override
                public void onDisconnected(AccessoryProvider provider, IBinder service) {
                }
            };

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        services = DeviceServices.install(application);
    }

    /**
     * Package, class and id come from n, e.g. n=1 gives "com.accessory1" and
     * "com.accessory1.Service", the same names installProviderService is given.
     */
    private AccessoryProvider provider(int n, AccessoryType type) {
        AccessoryProvider provider = new AccessoryProvider(type, "Accessory " + n,
                "com.accessory" + n, "com.accessory" + n + ".Service", "urn:aid:" + n);
        services.accessoryManager.add(provider);
        return provider;
    }

    /**
     * Runs the queued main-looper tasks, which delivers pending service connections.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theManagerAnswersThroughTheBinder() throws Exception {
        AccessoryProvider drawer = provider(1, AccessoryType.CASH_DRAWER);
        AccessoryProvider scale = provider(2, AccessoryType.SCALE);
        AccessoryProviderServiceHelper helper = new AccessoryProviderServiceHelper(application);
        // Creating the helper starts binding the manager; idling lets that connection arrive
        // before the query.
        idle();

        // Providers are expected back in the order they were added.
        List<AccessoryProvider> found = helper.getAccessoryServiceManager().getAccessoryProviders();

        assertEquals(Arrays.asList(drawer, scale), found);
        assertEquals("Accessory 2", found.get(1).getProviderName());
    }

    @Test
    public void anAccessorysServiceIsBoundByPackageAndClass() {
        AccessoryProvider provider = provider(1, AccessoryType.PRINTER);
        IBinder binder = services.installProviderService("com.accessory1", "com.accessory1.Service");
        AccessoryProviderServiceHelper helper = new AccessoryProviderServiceHelper(application);

        // The first request only starts the bind, so it returns null; after idle the callback has
        // fired and the helper returns the installed binder.
        assertNull(helper.getAccessoryService(provider, callback));
        idle();

        assertEquals(Arrays.asList(provider), connected);
        assertSame(binder, helper.getAccessoryService(provider, callback));
    }

    @Test
    public void aSixthAccessoryUnbindsTheLeastRecentlyUsed() {
        AccessoryProviderServiceHelper helper = new AccessoryProviderServiceHelper(application);
        List<AccessoryProvider> providers = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            providers.add(provider(i, AccessoryType.CASH_REGISTER));
            services.installProviderService("com.accessory" + i, "com.accessory" + i + ".Service");
            helper.getAccessoryService(providers.get(i), callback);
        }
        idle();

        // Exactly one connection is unbound: provider 0, the least recently used, no longer has a
        // binder, while provider 5 still does.
        assertEquals(1, shadowOf(application).getUnboundServiceConnections().size());
        assertNull(helper.getAccessoryService(providers.get(0), callback));
        assertNotNull(helper.getAccessoryService(providers.get(5), callback));
    }

    @Test
    public void theManagerIsBoundAgainAfterADisconnect() {
        AccessoryProviderServiceHelper helper = new AccessoryProviderServiceHelper(application);
        idle();
        // The manager's is the only connection bound so far, so it is at index 0.
        ServiceConnection managerConnection = shadowOf(application).getBoundServiceConnections().get(0);

        // A disconnect clears the manager at once; the helper is expected to bind it again, and
        // the new connection arrives on the next idle.
        managerConnection.onServiceDisconnected(null);
        assertNull(helper.getAccessoryServiceManager());
        idle();

        assertNotNull(helper.getAccessoryServiceManager());
    }
}
