/*
 * Checks each EncryptionProvider that the factory picks from a class name in the epass properties,
 * building a fresh factory for each case through its no-argument constructor by reflection. setUp
 * saves the property and tearDown puts it back, so a case that sets another class name leaves the
 * next test the value it started with. TEXT mixes non-ASCII characters with ':' and '=', so a
 * round trip also covers characters outside plain ASCII.
 */
package com.renrirex.epass2.encrypt;

import com.renrirex.epass2.base.EpassGlobals;

import java.lang.reflect.Constructor;

import junit.framework.TestCase;

/**
 * Each provider as the factory makes it from encryption.provider.className of epass_config.xml.
 * The factory reads that key once, when it is made, so each case makes a factory of its own.
 */
public class EncryptionFactoryTest extends TestCase {

    private static final String KEY = "encryption.provider.className";
    private static final String TEXT = "口令 pass:word=1";

    private String mySavedClassName;

    protected void setUp() {
        mySavedClassName = EpassGlobals.getEpassProperty(KEY);
    }

    protected void tearDown() {
        EpassGlobals.setEpassProperty(KEY, mySavedClassName);
    }

    /**
     * Sets the class name before the constructor runs, since the factory reads it only then;
     * setAccessible lets this work even when the constructor is not public.
     */
    private static EncryptionProvider providerOf(String className) throws Exception {
        EpassGlobals.setEpassProperty(KEY, className);
        Constructor constructor = EncryptionFactory.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return ((EncryptionFactory) constructor.newInstance()).getEncryptionProvider();
    }

    public void testNullProvider() throws Exception {
        EncryptionProvider provider = providerOf(NullProvider.class.getName());
        assertTrue(provider instanceof NullProvider);
        assertEquals(TEXT, provider.decrypt(provider.encrypt(TEXT)));
    }

    public void testBase64Provider() throws Exception {
        EncryptionProvider provider = providerOf(Base64Provider.class.getName());
        assertEquals("5Y+j5LukIHBhc3M6d29yZD0x", provider.encrypt(TEXT));
        assertEquals(TEXT, provider.decrypt("5Y+j5LukIHBhc3M6d29yZD0x"));
    }

    public void testBlowfishProvider() throws Exception {
        EncryptionProvider provider = providerOf(BlowfishProvider.class.getName());
        String coded = provider.encrypt(TEXT);
        assertTrue(coded, coded.matches("[0-9a-f]+"));
        assertEquals(TEXT, provider.decrypt(coded));
        // A second, separately made provider decrypts the same text, so the coded form does not
        // depend on one provider instance.
        assertEquals(TEXT, providerOf(BlowfishProvider.class.getName()).decrypt(coded));
        assertNull("not coded text", provider.decrypt("not coded"));
    }

    public void testUnknownProviderFallsBackToNull() throws Exception {
        assertTrue(providerOf("com.renrirex.epass2.encrypt.NoSuchProvider") instanceof NullProvider);
    }
}
