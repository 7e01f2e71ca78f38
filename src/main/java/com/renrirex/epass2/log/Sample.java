package com.renrirex.epass2.log;

import org.apache.log4j.Logger;

/**
 * Exercises the logger at every level: 10000 iterations × 5 levels gives up to 50000 calls, and
 * the configured level decides which calls are output.
 */
public class Sample {
    static Class sampleClass;
    private static Logger LOG = Logger.getLogger((sampleClass == null ? (sampleClass = classForName("com.renrirex.epass2.log.Sample")) : sampleClass).getName());

    public Sample() {
        for (int i = 0; i < 10000; i++) {
            LOG.debug("Sample is created.<" + i + ">");
            LOG.info("Sample is created.<" + i + ">");
            LOG.warn("Sample is created.<" + i + ">");
            LOG.error("Sample is created.<" + i + ">");
            LOG.fatal("Sample is created.<" + i + ">");
        }
    }

    /**
     * Building the Sample performs all the logging before anything is printed.
     */
    public static final void main(String[] arg) {
        Sample s = new Sample();
        System.out.println("create a sample: " + s);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }

        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
