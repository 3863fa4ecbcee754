package co.belvino.os.util;

import co.belvino.os.model.BelvinoEnv;

/**
 * Reads the environment's name from the system property "belvino.env". LIVE when it is unset or
 * names no environment.
 */
public class BelvinoEnvConfigurationProviderImpl implements BelvinoEnvConfigurationProvider {

    public static final String PROPERTY_BELVINO_ENV = "belvino.env";

    public BelvinoEnvConfigurationProviderImpl() {
    }

    @Override
    public BelvinoEnv getCurrent() {
        BelvinoEnv env = BelvinoEnv.findByEnv(System.getProperty(PROPERTY_BELVINO_ENV));
        return env == null ? BelvinoEnv.LIVE : env;
    }
}
