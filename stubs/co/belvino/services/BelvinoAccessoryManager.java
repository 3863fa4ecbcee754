package co.belvino.services;

import co.belvino.os.model.AccessoryProvider;
import co.belvino.os.services.v1.IBelvinoAccessoryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's accessory manager. It answers with the providers added to it.
 */
public class BelvinoAccessoryManager extends IBelvinoAccessoryManager.Stub {

    private final List<AccessoryProvider> providers = new ArrayList<>();

    public void add(AccessoryProvider provider) {
        providers.add(provider);
    }

    @Override
    public List<AccessoryProvider> getAccessoryProviders() {
        return new ArrayList<>(providers);
    }
}
