package com.renrirex.epass2.util.env;

/**
 * Access to the environment of the process.
 */
public final class EnvUtil {

    private EnvUtil() {
    }

    /**
     * @return the value of the environment variable, or null when it is not set
     */
    public static String getEnvironmentVariable(String name) {
        return System.getenv(name);
    }
}
