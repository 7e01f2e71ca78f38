package com.renrirex.epass2.license;

/**
 * The name of an option a licence may carry, for example "HostID" or "MaxUserNumber".
 */
public class LicenseOption {

    private final String myName;

    private LicenseOption(String name) {
        myName = name;
    }

    public static LicenseOption create(String name) {
        return new LicenseOption(name);
    }
}
