package com.renrirex.epass2.license;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Loads the licence file (EPASS_HOME/epass.lic).
 * <p>
 * No licence can be verified in this build: the licence format and the key that signs
 * licences are not part of the project. So every licence this class returns is invalid
 * ({@link License#isValid()} false, {@link License#isExpired()} false), whether the file is
 * missing, unreadable or anything else, and every licence check of the system refuses.
 * {@link #loadLicense(String)} never returns null and throws no checked exception.
 */
public class LicenseManager {

    private static final Logger ourLogger = Logger.getLogger(LicenseManager.class);

    private LicenseManager() {
    }

    public static License loadLicense(String path) {
        return loadLicense(new File(path));
    }

    public static License loadLicense(File file) {
        if (!file.isFile()) {
            ourLogger.warn("license file [" + file + "] not found, the license is NOT valid");
        } else {
            ourLogger.warn("license file [" + file + "] cannot be verified, the license is NOT valid");
        }
        return new License();
    }
}
