/*
 * Tests CapabilityProviderServiceHelper against the DeviceServices setup installed on the
 * Robolectric application. The helper binds the capability manager when it is constructed and
 * binds each provider's service on demand, keeping bound providers in a cache that, as one test
 * checks, unbinds the least recently used one when a sixth arrives. Bindings complete only when
 * the main looper is idled, so in these tests calls made before idle() return null and the same
 * calls afterwards return the binder. provider() registers providers with the capability manager,
 * and the shared callback records every connect and disconnect in order so tests can check what
 * the helper reported.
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

import co.belvino.os.model.CapabilityProvider;
import co.belvino.os.model.CapabilityProviderFilter;
import co.belvino.os.model.CapabilityType;
import co.belvino.os.model.EntryMethod;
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
public class CapabilityProviderServiceHelperTest {

    private Application application;
    private DeviceServices services;
    private final List<CapabilityProvider> connected = new ArrayList<>();
    private final List<CapabilityProvider> disconnected = new ArrayList<>();
    /**
     * Appends each reported provider in call order, so tests compare whole lists.
     */
    private final CapabilityProviderServiceHelper.ProviderConnectionCallback callback =
            new CapabilityProviderServiceHelper.ProviderConnectionCallback() {
                @Override
                public void onConnected(CapabilityProvider provider, IBinder service) {
                    connected.add(provider);
                }

                @Override
                public void onDisconnected(CapabilityProvider provider, IBinder service) {
                    disconnected.add(provider);
                }
            };

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        services = DeviceServices.install(application);
    }

    private CapabilityProvider provider(int n, CapabilityType type, EntryMethod... methods) {
        // Provider n gets id urn:aid:n, package com.provider<n> and service class
        // com.provider<n>.Service; tests pass the same package and class to installProviderService
        // so the helper's bind finds that service.
        CapabilityProvider provider = new CapabilityProvider(type, "urn:aid:" + n, "Provider " + n,
                null, "com.provider" + n, "com.provider" + n + ".Service", Arrays.asList(methods), null);
        services.capabilityManager.add(provider);
        return provider;
    }

    private static void idle() {
        // Robolectric delivers onServiceConnected through the main looper, so nothing connects
        // until this runs the queued work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theManagerAnswersThroughTheBinder() throws Exception {
        CapabilityProvider card = provider(1, CapabilityType.TRANSACTION, EntryMethod.CARDREAD);
        provider(2, CapabilityType.TRANSACTION, EntryMethod.QRCODE);
        provider(3, CapabilityType.LOYALTY, EntryMethod.CARDREAD);
        CapabilityProviderServiceHelper helper = new CapabilityProviderServiceHelper(application);
        // Immediately after construction the manager binding has not been delivered yet.
        assertNull(helper.getCapabilityServiceManager());
        idle();

        // Only provider 1 matches: provider 2 takes QRCODE and provider 3 is of type LOYALTY.
        List<CapabilityProvider> found = helper.getCapabilityServiceManager().getCapabilityProviders(
                new CapabilityProviderFilter(CapabilityType.TRANSACTION, EntryMethod.CARDREAD));

        assertEquals(Arrays.asList(card), found);
        assertEquals("Provider 1", found.get(0).getProviderName());
        // A null entry method matches any method, so both TRANSACTION providers (1 and 2) come
        // back; the cast selects the constructor that takes an EntryMethod.
        assertEquals(2, helper.getCapabilityServiceManager().getCapabilityProviders(
                new CapabilityProviderFilter(CapabilityType.TRANSACTION, (EntryMethod) null)).size());
    }

    @Test
    public void aProvidersServiceIsBoundByPackageAndClass() {
        CapabilityProvider provider = provider(1, CapabilityType.DISCOUNT);
        IBinder binder = services.installProviderService("com.provider1", "com.provider1.Service");
        CapabilityProviderServiceHelper helper = new CapabilityProviderServiceHelper(application);

        // The first call only starts the bind; onConnected reaches the callback after idle, and
        // then the helper returns the binder installProviderService created.
        assertNull(helper.getCapabilityService(provider, callback));
        idle();

        assertEquals(Arrays.asList(provider), connected);
        assertSame(binder, helper.getCapabilityService(provider, callback));
    }

    @Test
    public void aSixthProviderUnbindsTheLeastRecentlyUsed() {
        CapabilityProviderServiceHelper helper = new CapabilityProviderServiceHelper(application);
        List<CapabilityProvider> providers = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            providers.add(provider(i, CapabilityType.RECEIPT));
            services.installProviderService("com.provider" + i, "com.provider" + i + ".Service");
        }
        // Providers 0 to 4 fill the cache, with provider 0 used first.
        for (int i = 0; i < 5; i++) {
            helper.getCapabilityService(providers.get(i), callback);
        }
        idle();
        // Using provider 0 again makes provider 1 the least recently used, and nothing has been
        // unbound yet.
        helper.getCapabilityService(providers.get(0), callback);
        assertEquals(0, shadowOf(application).getUnboundServiceConnections().size());

        // The sixth provider pushes one entry out, which shows up as exactly one unbound
        // connection.
        helper.getCapabilityService(providers.get(5), callback);

        assertEquals(1, shadowOf(application).getUnboundServiceConnections().size());
        assertNotNull(helper.getCapabilityService(providers.get(0), callback));
        // Provider 1 was the one evicted, so it is no longer cached and gives null, while provider
        // 0 is still served.
        assertNull(helper.getCapabilityService(providers.get(1), callback));
    }

    @Test
    public void aDroppedProviderLeavesTheCacheAndTellsTheCallback() {
        CapabilityProvider provider = provider(1, CapabilityType.DISCOUNT);
        services.installProviderService("com.provider1", "com.provider1.Service");
        CapabilityProviderServiceHelper helper = new CapabilityProviderServiceHelper(application);
        helper.getCapabilityService(provider, callback);
        idle();
        // The manager's connection is bound first in the constructor, so the last one is the
        // provider's.
        List<ServiceConnection> bound = shadowOf(application).getBoundServiceConnections();

        // Robolectric never drops a service on its own, so the test calls the connection directly.
        bound.get(bound.size() - 1).onServiceDisconnected(null);

        assertEquals(Arrays.asList(provider), disconnected);
        // After the drop the provider is no longer cached, so the helper has no binder to return.
        assertNull(helper.getCapabilityService(provider, callback));
    }

    @Test
    public void theManagerIsBoundAgainAfterADisconnect() {
        CapabilityProviderServiceHelper helper = new CapabilityProviderServiceHelper(application);
        idle();
        // Index 0 is the manager's connection, because the constructor binds it before any
        // provider.
        ServiceConnection managerConnection = shadowOf(application).getBoundServiceConnections().get(0);

        // The disconnect clears the manager at once, and a new bind completes only after the next
        // idle.
        managerConnection.onServiceDisconnected(null);
        assertNull(helper.getCapabilityServiceManager());
        idle();

        assertNotNull(helper.getCapabilityServiceManager());
    }
}
