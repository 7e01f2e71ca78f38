/*
 * A demo that writes 10000 messages at each of five log4j levels when constructed, then prints the
 * object. What appears depends on the active log4j configuration.
 */
package com.renrirex.epass2.log;

import org.apache.log4j.Logger;

public class Sample {
    private static Logger LOG = Logger.getLogger(Sample.class.getName());

    public Sample() {
        for (int i = 0; i < 10000; i++) {
            // The level guards are left out, so every message string is built even when its level
            // is disabled.
            LOG.debug("Sample is created.<" + i + ">");
            LOG.info("Sample is created.<" + i + ">");
            LOG.warn("Sample is created.<" + i + ">");
            LOG.error("Sample is created.<" + i + ">");
            LOG.fatal("Sample is created.<" + i + ">");
        }
    }

    public static final void main(String[] arg) {
        Sample s = new Sample();
        System.out.println("create a sample: " + s);
    }
}
