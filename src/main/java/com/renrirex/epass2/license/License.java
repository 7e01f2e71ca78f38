package com.renrirex.epass2.license;

/**
 * A licence as returned by {@link LicenseManager}. No licence can be verified in this build
 * (see LicenseManager), so a licence is never valid, carries no option that may be trusted,
 * and has therefore no contents: {@link #indexOf(Content)} finds nothing and
 * {@link #getContent(int)} always throws.
 */
public final class License {

    License() {
    }

    /**
     * Whether the licence has been verified. Never, here.
     */
    public boolean isValid() {
        return false;
    }

    /**
     * Whether the licence has expired. The expiry date of an unverified licence cannot be
     * trusted, so this is false: the licence is refused as not valid instead.
     */
    public boolean isExpired() {
        return false;
    }

    /**
     * Returns the index of the content with the option of the given shell, or -1: there is none.
     */
    public int indexOf(Content shell) {
        return -1;
    }

    public Content getContent(int index) {
        throw new LicenseException("license has no content at index " + index);
    }
}
