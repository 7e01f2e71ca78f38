package com.renrirex.epass2.junitextensions.framework;

import java.util.Map;

/**
 * The machine and Java runtime a test or a server start runs on. Subclasses add the CPU
 * description and their own name/value pairs; XMLOperationBridge writes it all to a file.
 */
public abstract class TestEnvironment {

    /**
     * @return the processor description, as far as it is known
     */
    public abstract String getCPUInformation();

    /**
     * @return further name/value pairs (String to String) of the subclass
     */
    public abstract Map getCustomInformation();

    public String getOSName() {
        return System.getProperty("os.name");
    }

    public String getOSVersion() {
        return System.getProperty("os.version");
    }

    public String getOSArchitecture() {
        return System.getProperty("os.arch");
    }

    public String getJavaVersion() {
        return System.getProperty("java.version");
    }

    public String getJavaVendor() {
        return System.getProperty("java.vendor");
    }

    public int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * @return the most memory the Java runtime will use, in bytes
     */
    public long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }
}
