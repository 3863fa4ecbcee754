/*
 * Maps each environment constant to a lowercase string name and looks a constant up by that name.
 * The lookup returns null when no name matches, including for a null argument.
 */
package co.belvino.os.model;

/**
 * <b>enum</b><br>
 * Belvino environments, each identified by its string name.
 */
public enum BelvinoEnv {
    CI("ci"), LIVE("live"), LOCAL("local"), DEMO("demo");

    private String env;

    BelvinoEnv(final String env) {
        this.env = env;
    }

    public String env() {
        return env;
    }

    public static BelvinoEnv findByEnv(String env) {
        for (BelvinoEnv value : values()) {
            if (value.env().equals(env)) {
                return value;
            }
        }
        return null;
    }
}
