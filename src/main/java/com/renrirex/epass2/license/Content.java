package com.renrirex.epass2.license;

/**
 * One option of a licence with its value. A shell holds the option only and serves to look
 * the option up in a licence ({@link License#indexOf(Content)}).
 */
public class Content {

    private final LicenseOption myOption;
    private final String myValue;

    private Content(LicenseOption option, String value) {
        myOption = option;
        myValue = value;
    }

    public static Content createShell(LicenseOption option) {
        return new Content(option, null);
    }

    public String getValue() {
        return myValue;
    }
}
