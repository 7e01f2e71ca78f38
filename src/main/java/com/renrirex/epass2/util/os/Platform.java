package com.renrirex.epass2.util.os;

/**
 * The operating system the program runs on.
 */
public final class Platform {

    /** The value of the system property os.name. */
    public static final String OS_NAME = System.getProperty("os.name");

    private Platform() {
    }

    public static boolean isLinux() {
        return OS_NAME != null && OS_NAME.startsWith("Linux");
    }

    public static boolean isHPUX() {
        return OS_NAME != null && OS_NAME.startsWith("HP-UX");
    }

    public static boolean isSolaris() {
        return OS_NAME != null && (OS_NAME.startsWith("Solaris") || OS_NAME.startsWith("SunOS"));
    }
}
