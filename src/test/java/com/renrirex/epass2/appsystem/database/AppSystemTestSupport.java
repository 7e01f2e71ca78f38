package com.renrirex.epass2.appsystem.database;

/**
 * Test support of the application-system and extend-attribute tests: labels of their own for each test.
 */
public final class AppSystemTestSupport {
    private static int ourCount = 0;

    private AppSystemTestSupport() {
    }

    /**
     * @return a label no other test uses
     */
    public static synchronized String label(String prefix) {
        return prefix + "-" + System.currentTimeMillis() + "-" + (++ourCount);
    }
}
