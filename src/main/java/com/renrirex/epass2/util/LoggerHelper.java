package com.renrirex.epass2.util;

import org.apache.log4j.Logger;

/**
 * Small logging shortcuts.
 */
public final class LoggerHelper {

    private LoggerHelper() {
    }

    /**
     * Logs the message at INFO when the logger has INFO enabled.
     */
    public static void logInfo(Logger logger, String message) {
        if (logger.isInfoEnabled()) {
            logger.info(message);
        }
    }
}
