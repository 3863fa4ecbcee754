package co.belvino.os.util;

import co.belvino.os.model.BelvinoEnv;

/**
 * Tells which Belvino environment the device runs in.
 */
public interface BelvinoEnvConfigurationProvider {

    BelvinoEnv getCurrent();
}
