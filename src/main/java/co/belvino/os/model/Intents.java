package co.belvino.os.model;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Explicit intents for the device's services, which Android 5 and later require for binding.
 */
public class Intents {

    /**
     * The package that holds the device's services.
     */
    public static final String BELVINO_SERVICES_PACKAGE = "co.belvino.services";

    public static final ComponentName COMPONENT_BELVINO_TOKEN_SERVICE =
            new ComponentName(BELVINO_SERVICES_PACKAGE, BELVINO_SERVICES_PACKAGE + ".BelvinoTokenService");

    private Intents() {
    }

    public static Intent getComponentIntent(ComponentName component) {
        return new Intent().setComponent(component);
    }
}
