package co.belvino.services;

import co.belvino.os.model.CapabilityProvider;
import co.belvino.os.model.CapabilityProviderFilter;
import co.belvino.os.services.v1.IBelvinoCapabilityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's capability manager. It answers from the providers added to it: those
 * of the filter's type and, when the filter names one, with the filter's entry method.
 */
public class BelvinoCapabilityManager extends IBelvinoCapabilityManager.Stub {

    private final List<CapabilityProvider> providers = new ArrayList<>();

    public void add(CapabilityProvider provider) {
        providers.add(provider);
    }

    @Override
    public List<CapabilityProvider> getCapabilityProviders(CapabilityProviderFilter filter) {
        List<CapabilityProvider> matches = new ArrayList<>();
        for (CapabilityProvider provider : providers) {
            if (filter == null || (provider.getCapabilityType() == filter.getType()
                    && (filter.getEntryMethod() == null || (provider.getEntryMethods() != null
                    && provider.getEntryMethods().contains(filter.getEntryMethod()))))) {
                matches.add(provider);
            }
        }
        return matches;
    }
}
