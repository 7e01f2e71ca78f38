package com.renrirex.epass2.util;

/**
 * Loads classes named in configuration files.
 */
public final class ClassUtils {

    private ClassUtils() {
    }

    /**
     * Loads and initializes a class through the thread context class loader, so that classes of a
     * web application or a plug-in are found, and falls back to the loader of this class.
     */
    public static Class forName(String className) throws ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader != null) {
            try {
                return Class.forName(className, true, loader);
            } catch (ClassNotFoundException e) {
                // not visible there: try our own loader below
            }
        }
        return Class.forName(className);
    }
}
